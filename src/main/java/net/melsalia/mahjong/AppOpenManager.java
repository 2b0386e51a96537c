/*
 * Loads and shows a full-screen app-open ad for the whole process. The constructor registers this
 * object for activity callbacks and as an observer of the process lifecycle, so it learns which
 * activity is in front and when the app comes to the foreground. On each process ON_START,
 * showAdIfAvailable shows the held ad on the tracked activity, or starts a new load if no usable
 * ad is held. The static showingAd flag and the appOpenAd/loadTime pair are the shared state that
 * decides whether an ad may be shown or loaded.
 */
package net.melsalia.mahjong;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    private static final String TAG = "123";
    /**
     * Static, so it is shared by every instance; it is set true when the ad reports it is on
     * screen and false on dismissal, which stops a second show from starting on top of the first.
     */
    static boolean showingAd = false;
    private final MelsaliaApplication application;
    /**
     * Holds the most recently started or resumed activity, which is the activity the ad is shown
     * on; onActivityDestroyed sets it to null.
     */
    private Activity currentActivity;
    AppOpenAd appOpenAd = null;
    /**
     * Epoch milliseconds, compared with new Date().getTime() in isAdAvailable.
     */
    long loadTime = 0 ;
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;
    /**
     * Returns at once while a still-valid ad is held, so only one ad is kept at a time; otherwise
     * it builds a default request and starts an asynchronous landscape load whose outcome goes to
     * an AppOpenLoadCallback bound to this manager.
     */
    public void fetchAd(){
        if (isAdAvailable()){
            Log.i(TAG, "fetchAd: =================null");
            return;
        }
        loadCallback = new AppOpenLoadCallback(this);
        AdRequest request= new AdRequest.Builder().build();
        Log.i(TAG, "fetchAd: =================");
        AppOpenAd.load(application,"ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",request, AppOpenAd.APP_OPEN_AD_ORIENTATION_LANDSCAPE, loadCallback);
    }

    // A loaded ad is considered valid for four hours.
    public boolean isAdAvailable(){
        // The limit is 1000*60*60*4 = 14,400,000 ms, so an ad with loadTime t counts as available
        // until t + 14,399,999 and not from t + 14,400,000 on.
        return appOpenAd != null && (new Date().getTime() -loadTime < 1000* 60*60*4);

    }
    /**
     * The process-lifecycle observer makes onStart fire when the app as a whole comes to the
     * foreground, not each time a single activity starts.
     */
    public AppOpenManager(MelsaliaApplication app) {
        this.application = app;
        this.application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }
    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        Log.i(TAG, "onActivityCreated: ");
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Log.i(TAG, "onActivityDestroyed: ");
        currentActivity = null;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Log.i(TAG, "onActivityPaused: ");
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Both started and resumed events update the reference, so the ad targets whichever
        // activity came to the front last.
        currentActivity = activity;
        Log.i(TAG, "onActivityResumed: ");
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        Log.i(TAG, "onActivitySaveInstanceState: ");
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
        Log.i(TAG, "onActivityStarted: ");
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Log.i(TAG, "onActivityStopped: ");
    }
    /**
     * Reached through AppOpenManager_LifecycleAdapter when the process lifecycle emits ON_START.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        showAdIfAvailable();
        Log.d(TAG, "onStart");
    }







    /**
     * Shows only when no ad is currently on screen and the held ad is still within its time
     * window; in every other case it calls fetchAd, which itself does nothing while a valid ad is
     * held.
     */
    public void showAdIfAvailable() {
        if (!showingAd && isAdAvailable()) {
            Log.d(TAG, "Will show ad.");
            FullScreenContentCallback fullScreenContentCallback =
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Set the reference to null so isAdAvailable() returns false.
                            AppOpenManager.this.appOpenAd = null;
                            showingAd = false;
                            // Loads a replacement right away so an ad can be ready by the next
                            // time the app comes to the foreground.
                            fetchAd();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {}

                        @Override
                        public void onAdShowedFullScreenContent() {
                            showingAd = true;
                        }
                    };

            // The callback is attached before show so that the showed and dismissed events, which
            // drive showingAd and the reload, are received.
            appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
            appOpenAd.show(currentActivity);
        } else {
            Log.d(TAG, "Can not show ad.");

            fetchAd();

        }
    }

}
