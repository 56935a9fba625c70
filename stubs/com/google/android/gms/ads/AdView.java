// Stand-in for AdMob's AdView banner: keeps its ad unit id and loads no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public
class AdView extends View {
    private String adUnitId;

    public
    AdView(Context context) {
        super(context);
    }

    public
    void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public
    String getAdUnitId() {
        return adUnitId;
    }
}
