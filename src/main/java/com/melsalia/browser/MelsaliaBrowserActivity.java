/*
 * Shows one full-window WebView. onCreate sets window flags, attaches the client, chrome client
 * and download listener, and enables JavaScript and zoom. goUrl then loads the URL stored under
 * "URL", or finishes the activity. Clicked links go through BrowserWebViewClient to loadurl, which
 * posts the load to the UI thread. Only goUrl sets currentUrl, so onSaveInstanceState keeps the
 * first URL, not the last page visited.
 */
package com.melsalia.browser;

import android.app.Activity;
import android.os.Bundle;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class MelsaliaBrowserActivity extends Activity {
	public static final String SYSTEM_BROWSER_PACKAGENAME = "com.android.browser";
	public static final String SYSTEM_BROWSER_ACTIVITY = "com.android.browser.BrowserActivity";

	private WebView   webView;
	private String    currentUrl = null;


	
	private DownloadListener downloadListener = new DownloadStartListener(MelsaliaBrowserActivity.this);
	
    @Override    
    protected final void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	
    	getWindow().setFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND, WindowManager.LayoutParams.FLAG_BLUR_BEHIND);

    	getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);    	

		webView = new WebView(this);
		webView.setWebViewClient(new BrowserWebViewClient(this));
		webView.setWebChromeClient(new BrowserWebChromeClient());
		webView.setDownloadListener(downloadListener);

        webView.getSettings().setJavaScriptEnabled(true);
		WebSettings s = webView.getSettings();
        //允许放大浏览器显示内容
        //显示浏览器底部放大缩小向导
		s.setBuiltInZoomControls(true);
		s.setSupportZoom(true);

        webView.getSettings().setJavaScriptEnabled(true);

		this.setContentView(webView);
		// Must come after webView is assigned, since goUrl finishes the activity while webView is
		// null.
		this.goUrl(savedInstanceState);
	}
	    	  
    protected final void onDestroy() {
		super.onDestroy();

		if (webView != null) {
			webView.stopLoading();
			webView.clearCache(true);
			webView.destroy();
			webView = null;
		}
	}

    /**
     * 从intent或者savedInstanceState的bundle中读取URL, 如果URL不为空，加载网址
     *
     * @param savedInstanceState
     */
	public void goUrl(Bundle savedInstanceState) {
		// A non-null bundle means the activity is being recreated, so the saved value wins over
		// the intent extra; a bundle without "URL" also ends in finish.
		currentUrl = (savedInstanceState == null) ? this.getIntent().getStringExtra("URL")
				: savedInstanceState.getString("URL");
		if(currentUrl == null || webView == null) {
			// 如果URL地址为空，退出
			this.finish();
			return;
		}

		webView.loadUrl(currentUrl);
	}

    public void loadurl(final WebView view, final String url) {
    	  // The UrlLoaderThread serves only as a Runnable here: runOnUiThread calls its run on the
    	  // UI thread, and no new thread is started.
    	  runOnUiThread(new UrlLoaderThread(view, url));
    }
    
    @Override
    protected final void onSaveInstanceState(Bundle outState) {
    	  outState.putString("URL", currentUrl);
    	  super.onSaveInstanceState(outState);
    }
    
	public static final int ALBUM_CLOSE_BUTTON_SHOW = 11;
	public static final int ALBUM_CLOSE_BUTTON_REMOVE = 12;
    
}
