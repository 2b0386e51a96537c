/*
 * Hosts the game in one fullscreen landscape activity that swaps its whole content view between
 * menu, RullView, help, input and game screens, each built around the GameEngine created in
 * onCreate. Every screen switch first destroys the current banner; the RullView and game screens
 * add a new one, and the game screen also starts an interstitial load through newgg, while
 * MayShowAd decides when one may be shown. Banner pause, resume and destroy follow the activity
 * lifecycle, and onDestroy also frees the shared sounds and bitmaps.
 */
package net.melsalia.mahjong;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Point;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.melsalia.sounds.ChinaMjSoundPool;
import com.melsalia.utils.TLog;

import java.util.Calendar;

public class fhmjActivity extends Activity {
    FrameLayout gameLayout;
    GameEngine gameEngine;
    public ChinaMjSoundPool soundPool;
    FrameLayout contentLayout;
    InterstitialAd interstitialAd = null;
    long lastAdTime = 0; //開頭初始值
    boolean firstAdPending = true; //第一次廣告尚未顯示
    /**
     * Counts MayShowAd calls; it matters only until the first approval.
     */
    int adCounter = 0;
    AdView bannerView = null; //目前顯示中的橫幅廣告
    /**
     * Handed to the GameEngine in onCreate.
     */
    Handler handler = new ActivityMessageHandler2(this);

    public fhmjActivity() {
        new ActivityMessageHandler(this);
    }

    /**
     * Shows the RullView screen with an anchored adaptive banner whose width is the screen width
     * in dp. For example, 2400 px at density 3.0 gives an adWidth of 800.
     */
    public void initRullView() {
        releaseBanner();
        // busy is false on every screen except the game screen, where initGameView sets it true.
        gameEngine.busy = false;
        contentLayout = new FrameLayout(this);
        setContentView(contentLayout);
        RullView rullView = new RullView(this, gameEngine);
        contentLayout.addView(rullView);
        AdView adView = new AdView(this);
        adView.setAdUnitId("YOUR_RULL_BANNER_AD_UNIT_ID");
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        int adWidth = (int) (widthPixels / density);
        AdSize adSize = AdSize.getLandscapeAnchoredAdaptiveBannerAdSize(this, adWidth);
        adView.setAdSize(adSize);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        contentLayout.addView(adView, params);
        bannerView = adView;

        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad.
        adView.loadAd(adRequest);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must precede any setContentView, and initMenuView makes that call at the end of this
        // method.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        Display display = getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();
        // Swaps the values so the stored width is the longer side even if the display reports
        // portrait dimensions.
        if (width < height) {
            int temp = width;
            width = height;
            height = temp;
        }
        Point screenSize = new Point();
        getWindowManager();
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager WM = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        WM.getDefaultDisplay().getMetrics(metrics);
        MelsaliaApplication.getInstance().screenWidth = width;  //螢幕寬度
        MelsaliaApplication.getInstance().screenHeight = height;  //螢幕高度
        MelsaliaApplication.getInstance().density = metrics.densityDpi;  //螢幕密度
        TLog.e("screen info", width + "," + height + "," + metrics.density);
        // The engine must exist before the preference values below are written into it and before
        // initMenuView hands it to MenuView.
        gameEngine = new GameEngine(this, handler);
        SharedPreferences prefs = getSharedPreferences("twmj", MODE_PRIVATE);
        // Defaults to 34 for tileKinds and 0 for banker when no entry is stored; a tileKinds of -1
        // suppresses the game-screen ads in initGameView.
        gameEngine.tileKinds = prefs.getInt("adType", 34);
        gameEngine.banker = prefs.getInt("rullstart", 0);
        MelsaliaApplication.getInstance().initCommonSound();
        MelsaliaApplication.getInstance().initBmp();
        soundPool = MelsaliaApplication.getInstance().soundPool;

        initMenuView();

        MobileAds.initialize(this, new AdInitListener());
    }

    /**
     * Back asks for confirmation to quit; the volume keys step the music stream by maxVolume/7
     * (integer division), clamped to the range 0 to max. Example: with a max of 15 the step is 2,
     * so volume 14 goes to 15 rather than 16. With a max below 7 the step is 0 and the keys change
     * nothing.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                MyClose();
                return true;
            case KeyEvent.KEYCODE_VOLUME_UP: {
                AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                if (currentVolume + (int) (maxVolume / 7) <= maxVolume) {
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume + (int) (maxVolume / 7), 0);
                } else {
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, maxVolume, 0);
                }
                return true;
            }
            case KeyEvent.KEYCODE_VOLUME_DOWN: {
                AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                if (currentVolume - (int) (maxVolume / 7) >= 0) {
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume - (int) (maxVolume / 7), 0);
                } else {
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
                }
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Counts each call and returns true when an interstitial may be shown: first on the second
     * call, then only once at least 300 seconds have passed since the last true. Example: after a
     * true at time t, a call at t+299 s returns false and one at t+300 s returns true, which
     * restarts the wait.
     */
    public boolean MayShowAd() {
        //插廣告邏輯判斷
        adCounter = adCounter + 1;  //count ++
        if(firstAdPending) {
            if(adCounter >= 2) { //至少第二次才顯示
                lastAdTime = Calendar.getInstance().getTime().getTime();
                firstAdPending = false; //顯示後
                return true;
            }
            return false;
        }
        //達到指定時間
        Calendar date = Calendar.getInstance();
        long diff = date.getTime().getTime() - lastAdTime;
        long second = diff / 1000;
        if (second >= (300)) { //秒
            lastAdTime = date.getTime().getTime();
            return true;
        }
        return false;
    }

    /**
     * Quit confirmation: cancel goes to CancelDialogListener, and confirm goes to
     * QuitDialogListener built with this activity.
     */
    public void MyClose() {
        new AlertDialog.Builder(this)
                .setIcon(R.drawable.ggl)   //圖示
                .setTitle(R.string.app_quit)   //標題
                .setMessage("要退出遊戲嗎?")
                .setNegativeButton("取消", new CancelDialogListener())
                .setPositiveButton("確定", new QuitDialogListener(this))
                .show();
    }

    /**
     * Shows msg in an alert with a single confirm button.
     */
    public void ShowMessage(String msg) {
        new AlertDialog.Builder(this)
                .setIcon(R.drawable.ggl)   //圖示
                .setTitle("信息")   //標題
                .setMessage(msg)     //內容
                .setPositiveButton("確定", new NoOpClickListener2())
                .show();
    }

    /**
     * Selects the game view from joymjtype: the values 0, 2, 3, 4, 5 and 6 map to specific views,
     * and any other value, including 1, falls back to GameView.
     */
    public void initGameView() {
        releaseBanner();
        gameEngine.busy = true;
        gameLayout = new FrameLayout(this);
        setContentView(gameLayout);
        Log.e("1234", "type=" + Integer.toString(gameEngine.joymjtype));
        FrameLayout.LayoutParams params;
        if (gameEngine.joymjtype == 0) {
            gameLayout.addView(new ChinaMjGameView(this, gameEngine));
        } else if (gameEngine.joymjtype == 2) {
            gameLayout.addView(new ScGameView(this, gameEngine));
        } else if (gameEngine.joymjtype == 3) {
            gameLayout.addView(new GdGameView(this, gameEngine));
        } else if (gameEngine.joymjtype == 4) {
            gameLayout.addView(new GyGameView(this, gameEngine));
        } else if (gameEngine.joymjtype == 5) {
            gameLayout.addView(new HkGameView(this, gameEngine));
        } else if (gameEngine.joymjtype == 6) {
            gameLayout.addView(new TwGameView(this, gameEngine));
        } else {
            gameLayout.addView(new GameView(this, gameEngine));
        }

        // With tileKinds -1 the method returns before any banner or interstitial is loaded, so
        // bannerView stays null on this screen.
        if (gameEngine.tileKinds == -1) //删除廣告
            return;

        AdView adView = new AdView(this);
        adView.setAdUnitId("YOUR_GAME_BANNER_AD_UNIT_ID");
        adView.setAdSize(AdSize.BANNER);

        params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.TOP | Gravity.LEFT;
        gameLayout.addView(adView, params);
        bannerView = adView;

        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad.
        adView.loadAd(adRequest);
        // Keeps the banner's child views from taking focus.
        adView.setDescendantFocusability(FrameLayout.FOCUS_BLOCK_DESCENDANTS);
        // Starts a fresh interstitial load each time the game screen opens.
        newgg();
    }

    public void initHelpView() {
        releaseBanner();
        gameEngine.busy = false;
        setContentView(new HelpView(this, gameEngine));
    }


    public void initInputView() {
        releaseBanner();
        gameEngine.busy = false;
        setContentView(new InputView(this, gameEngine));
    }

    public void initMenuView() {
        releaseBanner();
        gameEngine.busy = false;
        setContentView(new MenuView(this, gameEngine));
    }

    /**
     * Resets adRetryCount and starts an interstitial load whose result is delivered to an
     * InterstitialLoadCallback built with this activity.
     */
    public void newgg(){
        adRetryCount = 0; //重試數歸零
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, "YOUR_INTERSTITIAL_AD_UNIT_ID", adRequest, new InterstitialLoadCallback(this));
    }

    int adRetryCount = 0;

    /**
     * Destroys the current banner and clears the reference so that later pause and resume calls
     * skip it; with no banner it does nothing.
     */
    private void releaseBanner() {
        if (bannerView != null) {
            bannerView.destroy();
            bannerView = null;
        }
    }

    /**
     * Re-requests landscape on every configuration change.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onConfigurationChanged(newConfig);
    }
    @Override
    public void onPause() {
        // The banner is paused before the activity pauses and resumed after it resumes.
        if (bannerView != null) {
            bannerView.pause();
        }
        super.onPause();
    }
    @Override
    public void onResume() {
        super.onResume();
        if (bannerView != null) {
            bannerView.resume();
        }
    }
    /**
     * Releases the banner and the application's shared common sounds and bitmaps; any exception
     * here is swallowed so that super.onDestroy always runs.
     */
    @Override
    protected final void onDestroy() {
        try {
            releaseBanner();
            MelsaliaApplication.getInstance().destroycommonSound();
            MelsaliaApplication.getInstance().FreeBmp();
            TLog.v("123", "ondestroy");
        } catch (Exception e) {
        } finally {
            super.onDestroy();
        }
    }


}
