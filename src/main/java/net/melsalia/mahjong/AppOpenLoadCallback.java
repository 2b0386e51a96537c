/*
 * Receives the result of an app-open ad load. On success it stores the ad and the load time on the
 * AppOpenManager; on failure it only logs.
 */
package net.melsalia.mahjong;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

final class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    final AppOpenManager manager;

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.i("123","onAppOpenAdLoaded:failed============== ");
    }

    @Override
    public void onAdLoaded(AppOpenAd appOpenAd) {
        this.manager.appOpenAd = appOpenAd;
        // Load time is in milliseconds since the epoch, as returned by Date.getTime.
        this.manager.loadTime = new Date().getTime();
        Log.i("123","onAppOpenAdLoaded:success============== ");
    }

    AppOpenLoadCallback(AppOpenManager appOpenManager) {
        this.manager = appOpenManager;
    }
}
