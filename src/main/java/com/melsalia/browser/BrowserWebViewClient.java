/*
 * Sends each URL that the WebView would navigate to through the activity's loadurl, and returns
 * true so that the WebView does not handle the navigation itself.
 */
package com.melsalia.browser;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class BrowserWebViewClient extends WebViewClient {
  final MelsaliaBrowserActivity activity;

  BrowserWebViewClient(MelsaliaBrowserActivity activity) {
    this.activity = activity;
  }

	@Override
	public boolean shouldOverrideUrlLoading(WebView webView, String url) {
		activity.loadurl(webView, url);
		return true;//由本页面自行加载该网址
	}	
}
