/*
 * Runs the in-app browser activity under Robolectric. It must load the page named by the URL extra
 * and pass downloads on to the system as view intents. It must keep followed links inside its own
 * WebView, and finish when it is started without a URL.
 */
package com.melsalia.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BrowserTest {

    @Test
    public void opensTheGivenUrlAndHandsDownloadsOn() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MelsaliaBrowserActivity.class)
                .putExtra("URL", "http://help.example/help/1.html");
        MelsaliaBrowserActivity activity = Robolectric.buildActivity(MelsaliaBrowserActivity.class, intent).setup().get();
        // The WebView is read as the first child of the content frame, so the activity must put it
        // first there.
        WebView web = (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("http://help.example/help/1.html", shadowOf(web).getLastLoadedUrl());

        // Every download argument except the URL is blank, and only the started intent's action
        // and data are checked.
        shadowOf(web).getDownloadListener().onDownloadStart("http://help.example/f.apk", "", "", "", 1);
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("http://help.example/f.apk", download.getDataString());

        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://help.example/help/2.html");
        assertEquals("http://help.example/help/2.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void finishesWithoutAUrl() {
        MelsaliaBrowserActivity activity = Robolectric.buildActivity(MelsaliaBrowserActivity.class).setup().get();
        assertTrue(activity.isFinishing());
    }
}
