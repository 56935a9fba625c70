/*
 * Inflates fragment_main as the fragment's view. Once that view exists, it sets up the controls
 * through initUI and then has the shared director run the spirit level scene.
 */
package com.pelmetec.spiritlevel.lib;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelmetec.spritlevel.R;

import org.cocos2d.nodes.CCDirector;

public
class SpiritLevelMainFragment extends UIComponentsLayer {

    @Override
    public
    View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main, container, false);
    }

    @Override
    public
    void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUI();
        CCDirector.sharedDirector().runWithScene(SceneSpiritLevel.scene());
    }
}
