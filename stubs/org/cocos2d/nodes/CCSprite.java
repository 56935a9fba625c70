// Stand-in for cocos2d-android's CCSprite: opens its image from the app's assets, failing as the
// engine does when the image is missing. Nothing is drawn.
package org.cocos2d.nodes;

import java.io.IOException;

public
class CCSprite extends CCNode {

    public static
    CCSprite sprite(String path) {
        try {
            CCDirector.sharedDirector().getActivity().getAssets().open(path).close();
        } catch (IOException e) {
            throw new RuntimeException("Image not found: " + path, e);
        }
        return new CCSprite();
    }
}
