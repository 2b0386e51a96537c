package net.melsalia.mahjong;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Both ending paths clear interstitialAd, unpause the engine and call newgg, so a show attempt
 * never leaves the game paused.
 */
final class AdContentCallback extends FullScreenContentCallback {
    final InterstitialLoadCallback adLoadCallback;
    AdContentCallback(InterstitialLoadCallback adloadcallback) {
        super();
        adLoadCallback = adloadcallback;
    }

    public void onAdClicked() {
        // Called when a click is recorded for an ad.
        Log.d("123", "Ad was clicked.");
    }

    public void onAdDismissedFullScreenContent() {
        // Called when ad is dismissed.
        Log.v("123", "Ad dismissed fullscreen content.");
        fhmjActivity fhmjactivity = adLoadCallback.activity;
        // An interstitial can be shown only once, so the reference is dropped after it closes.
        fhmjactivity.interstitialAd = null;
        fhmjactivity.gameEngine.paused = false;
        fhmjactivity.newgg();
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {

        // Called when ad fails to show.
        Log.e("123", "Ad failed to show fullscreen content.");

        fhmjActivity fhmjactivity = adLoadCallback.activity;

        // Cleared so code 21 will not try to show this failed ad again.
        fhmjactivity.interstitialAd = null;

        fhmjactivity.gameEngine.paused = false;
        fhmjactivity.newgg();
    }

    public void onAdImpression(){
        // Called when an impression is recorded for an ad.
        Log.v("123","Ad recorded an impression.");
    }

    public void onAdShowedFullScreenContent(){
        // Called when ad is shown.
        Log.v("123","Ad showed fullscreen content.");
    }

}
