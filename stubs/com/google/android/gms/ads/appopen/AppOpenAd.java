// Stand-in for the ad SDK: an app-open ad holding the house ad; a load succeeds.
package com.google.android.gms.ads.appopen;

import android.content.Context;
import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.HouseAd;

public class AppOpenAd extends HouseAd {
    public static final int APP_OPEN_AD_ORIENTATION_LANDSCAPE = 2;

    public static abstract class AppOpenAdLoadCallback extends AdLoadCallback<AppOpenAd> {
    }

    public static void load(Context context, String adUnitId, AdRequest request, int orientation, final AppOpenAdLoadCallback callback) {
        post(new Runnable() {
            public void run() {
                callback.onAdLoaded(new AppOpenAd());
            }
        });
    }
}
