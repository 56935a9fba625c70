// Stand-in for cocos2d-android's CCMoveTo: ends at the given position.
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;

public
class CCMoveTo extends CCIntervalAction {
    private final CGPoint position;

    private
    CCMoveTo(CGPoint position) {
        this.position = position;
    }

    public static
    CCMoveTo action(float duration, CGPoint position) {
        // Ignores duration; cocos2d moves there gradually over it.
        return new CCMoveTo(position);
    }

    @Override
    public
    void finish(CCNode target) {
        target.setPosition(position.x, position.y);
    }
}
