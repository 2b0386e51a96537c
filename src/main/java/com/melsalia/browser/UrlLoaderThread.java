/*
 * Loads the stored URL into the stored WebView when run; loadurl hands it to runOnUiThread, so run
 * executes on the UI thread.
 */
package com.melsalia.browser;

import android.webkit.WebView;

final class UrlLoaderThread extends Thread {
	final WebView webView;
	final String  url;

	UrlLoaderThread(final WebView webView, final String url) {
		this.webView = webView;
		this.url     = url;
	}

	@Override
	public void run() {
		webView.loadUrl(this.url);
	}
}
