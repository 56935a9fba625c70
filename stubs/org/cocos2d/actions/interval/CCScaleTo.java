// Stand-in for cocos2d-android's CCScaleTo: ends at the given scale.
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;

public
class CCScaleTo extends CCIntervalAction {
    private final float scale;

    private
    CCScaleTo(float scale) {
        this.scale = scale;
    }

    public static
    CCScaleTo action(float duration, float scale) {
        // Ignores duration; cocos2d scales gradually over it.
        return new CCScaleTo(scale);
    }

    @Override
    public
    void finish(CCNode target) {
        target.setScale(scale);
    }
}
