/*
 * Stores the interstitial load result on the activity. On success it keeps the ad, sets
 * adRetryCount to 1 and attaches an AdContentCallback. On failure it clears the ad and sets
 * adRetryCount to 2, which message 21 in ActivityMessageHandler2 treats as a failed load.
 */
package net.melsalia.mahjong;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    final fhmjActivity activity;

    InterstitialLoadCallback(fhmjActivity fhmjactivity) {
        super();
        activity = fhmjactivity;
    }

    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
        fhmjActivity fhmjactivity = activity;
        fhmjactivity.interstitialAd = interstitialAd;
        Log.v("123", "onAdLoaded");
        fhmjactivity.adRetryCount = 1;
        // This is called on the stored field, so it must follow the assignment above; the new
        // AdContentCallback reaches the activity through this object's activity field.
        fhmjactivity.interstitialAd.setFullScreenContentCallback(new AdContentCallback(this));
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        // Handle the error
        Log.d("123", loadAdError.toString());

        fhmjActivity fhmjactivity = activity;
        fhmjactivity.interstitialAd = null;

        fhmjactivity.adRetryCount = 2;
    }
}
