// Stand-in for cocos2d-android's CCDirector: knows the activity and the running scene. Nothing is
// drawn, so the display settings change nothing.
package org.cocos2d.nodes;

import android.app.Activity;

import org.cocos2d.layers.CCScene;
import org.cocos2d.opengl.CCGLSurfaceView;

public
class CCDirector {
    private static final CCDirector sharedDirector = new CCDirector();
    private Activity activity;
    private CCScene runningScene;

    public static
    CCDirector sharedDirector() {
        return sharedDirector;
    }

    public
    void attachInView(CCGLSurfaceView view) {
        activity = (Activity) view.getContext();
    }

    public
    Activity getActivity() {
        return activity;
    }

    /**
     * These four setters do nothing here; cocos2d applies orientation, FPS display, frame interval
     * and screen size.
     */
    public
    void setDeviceOrientation(int orientation) {
    }

    public
    void setDisplayFPS(boolean displayFPS) {
    }

    public
    void setAnimationInterval(double interval) {
    }

    public
    void setScreenSize(int width, int height) {
    }

    public
    void runWithScene(CCScene scene) {
        runningScene = scene;
    }

    public
    CCScene getRunningScene() {
        return runningScene;
    }
}
