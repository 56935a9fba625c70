// Stand-in for cocos2d-android's CCSequence: ends where the last of its actions ends.
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;

public
class CCSequence extends CCIntervalAction {
    private final CCIntervalAction[] actions;

    private
    CCSequence(CCIntervalAction[] actions) {
        this.actions = actions;
    }

    public static
    CCSequence actions(CCIntervalAction... actions) {
        return new CCSequence(actions);
    }

    @Override
    public
    void finish(CCNode target) {
        for (CCIntervalAction action : actions) {
            action.finish(target);
        }
    }
}
