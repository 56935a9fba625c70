// Stand-in for cocos2d-android's CGPoint.
package org.cocos2d.types;

public
class CGPoint {
    /**
     * Final here; cocos2d's are mutable.
     */
    public final float x;
    public final float y;

    private
    CGPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public static
    CGPoint ccp(float x, float y) {
        return new CGPoint(x, y);
    }
}
