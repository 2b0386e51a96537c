/*
 * Reacts to an app-open ad's full-screen lifecycle by updating shared AppOpenManager state.
 * Showing the ad sets the static showingAd flag. Dismissing it clears the stored ad and the flag,
 * then requests a new ad.
 */
package net.melsalia.mahjong;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

final class AppOpenContentCallback extends FullScreenContentCallback {
    final AppOpenManager manager;

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // The dismissed ad is dropped before fetchAd starts loading a replacement.
        this.manager.appOpenAd = null;
        AppOpenManager.showingAd = false;
        this.manager.fetchAd();
        Log.d("123","Will onAdDismissedFullScreenContent ad." );
    }

    @Override
    public void onAdShowedFullScreenContent() {
        AppOpenManager.showingAd = true;
        Log.d("123","Will onAdShowedFullScreenContent ad." );
    }

    AppOpenContentCallback(AppOpenManager appOpenManager) {
        this.manager = appOpenManager;
    }
}
