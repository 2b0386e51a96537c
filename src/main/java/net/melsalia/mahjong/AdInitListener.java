/*
 * Receives the Google Mobile Ads initialization-complete callback and takes no action on the
 * reported status.
 */
package net.melsalia.mahjong;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

final class AdInitListener implements OnInitializationCompleteListener {
	@Override
	public void onInitializationComplete(InitializationStatus status) {

	}
}
