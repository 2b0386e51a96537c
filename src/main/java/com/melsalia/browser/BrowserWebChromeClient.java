/*
 * Overrides onProgressChanged only to call super, so progress handling stays that of the default
 * WebChromeClient.
 */
package com.melsalia.browser;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class BrowserWebChromeClient extends WebChromeClient {
	@Override
	public void onProgressChanged(WebView view, int newProgress) {
	    super.onProgressChanged(view, newProgress);
	}
}
