/*
 * Drives the app through Host to check three things about ads. Banners must show on the rule
 * choice and table screens. An interstitial must pause the engine only while it shows, and another
 * ad object must replace it afterwards. Coming back to the app must show an app-open ad for about
 * a second.
 */
package net.melsalia.mahjong;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import com.google.android.gms.ads.AdView;
import org.junit.Test;

/** Ads through the ad service stand-in. */
public class AdsTest extends AppTest {

    @Test
    public void bannersShowOnRuleChoiceAndTable() {
        Host host = Host.start();
        host.tap(host.screen(MenuView.class).buttons, 0);
        assertTrue(host.find(AdView.class).getBackground() instanceof ColorDrawable);
        // openTable begins by waiting for the menu, so this tap must lead back to it or the test
        // fails.
        host.tap(host.screen(RullView.class).buttons, 0);
        host.openTable(4);
        assertTrue(host.find(AdView.class).getBackground() instanceof ColorDrawable);
    }

    @Test
    public void interstitialPausesTheGameWhileItShows() {
        Host host = Host.start();
        host.openTable(4);
        fhmjActivity activity = host.main();
        assertNotNull(activity.interstitialAd);
        activity.handler.sendEmptyMessage(21);
        host.waitMs(50);
        assertFalse(activity.gameEngine.paused);
        assertNotNull(activity.interstitialAd);

        Object shown = activity.interstitialAd;
        activity.handler.sendEmptyMessage(21);
        // runOneTask runs just the queued message, so the pause is read before any later timed
        // task can end it.
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertTrue(activity.gameEngine.paused);
        host.waitMs(500);
        assertTrue(activity.gameEngine.paused);
        // The pause must end somewhere between 500 and 1100 ms after it starts, with a new ad
        // object loaded by then.
        host.waitMs(600);
        assertFalse(activity.gameEngine.paused);
        assertNotNull(activity.interstitialAd);
        assertNotSame(shown, activity.interstitialAd);
    }

    @Test
    public void appOpenAdShowsWhenTheAppComesBack() {
        Host host = Host.start();
        assertFalse(AppOpenManager.showingAd);
        host.leaveAndReturn();
        assertTrue(AppOpenManager.showingAd);
        host.waitMs(1100);
        assertFalse(AppOpenManager.showingAd);
    }
}
