// Stand-in for the ad SDK: an interstitial holding the house ad; a load succeeds.
package com.google.android.gms.ads.interstitial;

import android.content.Context;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.HouseAd;

public class InterstitialAd extends HouseAd {
    public static void load(Context context, String adUnitId, AdRequest request, final InterstitialAdLoadCallback callback) {
        post(new Runnable() {
            public void run() {
                callback.onAdLoaded(new InterstitialAd());
            }
        });
    }
}
