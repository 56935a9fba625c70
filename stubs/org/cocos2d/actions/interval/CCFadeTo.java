// Stand-in for cocos2d-android's CCFadeTo: ends at the given opacity.
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;

public
class CCFadeTo extends CCIntervalAction {
    private final int opacity;

    private
    CCFadeTo(int opacity) {
        this.opacity = opacity;
    }

    public static
    CCFadeTo action(float duration, int opacity) {
        // Duration is ignored here; cocos2d fades gradually.
        return new CCFadeTo(opacity);
    }

    @Override
    public
    void finish(CCNode target) {
        target.setOpacity(opacity);
    }
}
