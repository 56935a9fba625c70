/*
 * Hosts the spirit level screen. On creation it puts a new SpiritLevelMainFragment, given an empty
 * argument bundle, into the fragmentLayout container. It answers the BaseActivity hooks with a
 * layout id, a layout type and an ad unit id.
 */
package com.pelmetec.spiritlevel;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;

import com.pelmetec.spiritlevel.lib.SpiritLevelMainFragment;
import com.pelmetec.spritlevel.R;

import lib_com.pelmetec.libsem.BaseActivity;

public
class MainActivity extends BaseActivity {
    SpiritLevelMainFragment fragment;

    @Override
    public
    void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentManager fragmentManager = getFragmentManager();
        Bundle bundle = new Bundle();
        fragment = new SpiritLevelMainFragment();
        fragment.setArguments(bundle);

        // replace removes whatever fragment the container already holds before adding this one, so
        // running onCreate again leaves a single fragment there instead of stacking them.
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace( R.id.fragmentLayout, fragment );
        fragmentTransaction.commit();
    }

    @Override
    public
    void onStart() {
        super.onStart();
    }

    @Override
    public
    int interfaceLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public
    BaseActivity.LayoutType interfaceLayoutType() {
        return LayoutType.DETACHED;
    }

    @Override
    public
    String interfaceAdUnitId() {
        return "ca-app-pub-0000000000000000/0000000000";
    }
}
