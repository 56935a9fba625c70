// Stand-in for cocos2d-android's interval actions: with no frames drawn, an action only gives its
// target the state it ends in.
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;

public abstract
class CCIntervalAction {

    public abstract
    void finish(CCNode target);
}
