/*
 * When the WebView starts a download, passes just the URL and the activity to
 * Utils.donwloadAction; the user agent, content disposition, MIME type and length are dropped.
 */
package com.melsalia.browser;

import android.webkit.DownloadListener;

import com.melsalia.utils.Utils;

final class DownloadStartListener implements DownloadListener {
	final MelsaliaBrowserActivity activity;

	DownloadStartListener(MelsaliaBrowserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDownloadStart(String url, String userAgent,
			String contentDisposition, String mimetype, long contentLength) {

		Utils.donwloadAction(url, activity);
	}
}
