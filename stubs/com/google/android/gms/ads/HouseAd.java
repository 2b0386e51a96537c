// Stand-in for the ad SDK (com.google.android.gms.ads): no ad network is reachable here, so every
// load is answered like a service holding one house ad: it succeeds on the main looper, and a
// full-screen ad reports shown, then dismissed a second later.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public class HouseAd {
    private FullScreenContentCallback contentCallback;

    protected static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        contentCallback = callback;
    }

    public void show(android.app.Activity activity) {
        final FullScreenContentCallback callback = contentCallback;
        if (callback == null) {
            return;
        }
        callback.onAdShowedFullScreenContent();
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            public void run() {
                callback.onAdDismissedFullScreenContent();
            }
        }, 1000);
    }
}
