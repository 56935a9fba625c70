/*
 * Base for activities whose screen is the subclass's layout stacked above an ad banner, built in
 * code rather than set straight from the layout file. onCreate wraps the layout named by
 * interfaceLayoutId in a vertical LinearLayout and adds an AdView, set to interfaceAdUnitId,
 * beneath it.
 */
package lib_com.pelmetec.libsem;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;

public abstract
class BaseActivity extends Activity {

    public
    enum LayoutType {
        /**
         * The ad banner has its own strip under the layout.
         */
        DETACHED
    }

    public abstract
    int interfaceLayoutId();

    public abstract
    LayoutType interfaceLayoutType();

    public abstract
    String interfaceAdUnitId();

    @Override
    public
    void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(getLayoutInflater().inflate(interfaceLayoutId(), root, false),
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        AdView adView = new AdView(this);
        adView.setAdUnitId(interfaceAdUnitId());
        root.addView(adView);
        setContentView(root);
    }
}
