/*
 * Registers the BUTTON key with its raw resource, shaped for loadSfxs.
 */
package com.melsalia.sounds;

import java.util.HashMap;

public class CommonSound {
	public final static int BUTTON = 2;

	public static HashMap soundMap = new HashMap();
	static {
		soundMap.put(CommonSound.BUTTON, R.raw.button);
	}
}
