// Stand-in for the ad SDK: a banner is a plain view group that shows one house banner once loaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private AdSize adSize = AdSize.BANNER;
    String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String id) {
        adUnitId = id;
    }

    public void setAdSize(AdSize size) {
        adSize = size;
    }

    public void loadAd(AdRequest request) {
        setBackgroundColor(Color.rgb(40, 40, 120));
    }

    // A house banner neither refreshes nor plays, so pausing and resuming leave it as it is.
    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        setBackground(null);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        float d = getResources().getDisplayMetrics().density;
        setMeasuredDimension((int) (adSize.width * d), (int) (adSize.height * d));
    }
}
