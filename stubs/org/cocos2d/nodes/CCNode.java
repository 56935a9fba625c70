// Stand-in for cocos2d-android's CCNode: keeps the node tree and each node's state, and runs its
// scheduled selectors on the main thread. Nothing is drawn.
package org.cocos2d.nodes;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.cocos2d.actions.interval.CCIntervalAction;
import org.cocos2d.types.CGPoint;

public
class CCNode {
    private final List<CCNode> children = new ArrayList<CCNode>();
    private CGPoint position = CGPoint.ccp(0, 0);
    private float scale = 1f;
    private float rotation = 0f;
    private int opacity = 255;

    public
    void addChild(CCNode child) {
        children.add(child);
    }

    public
    List<CCNode> getChildren() {
        return children;
    }

    public
    void setPosition(float x, float y) {
        position = CGPoint.ccp(x, y);
    }

    public
    CGPoint getPosition() {
        return position;
    }

    public
    void setScale(float scale) {
        this.scale = scale;
    }

    public
    float getScale() {
        return scale;
    }

    public
    void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public
    void setOpacity(int opacity) {
        this.opacity = opacity;
    }

    /**
     * With no frames drawn, the node takes the action's end state at once.
     */
    public
    void runAction(CCIntervalAction action) {
        action.finish(this);
    }

    /**
     * Calls this node's public method named selector, taking a float, every interval seconds.
     */
    public
    void schedule(String selector, final float interval) {
        final Method method;
        try {
            method = getClass().getMethod(selector, float.class);
        } catch (NoSuchMethodException e) {
            throw new IllegalArgumentException(selector, e);
        }
        final long delayMillis = (long) (interval * 1000);
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public
            void run() {
                try {
                    method.invoke(CCNode.this, interval);
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException(e);
                }
                handler.postDelayed(this, delayMillis);
            }
        }, delayMillis);
    }
}
