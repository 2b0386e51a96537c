package com.melsalia.sounds;

import java.util.HashMap;
import java.util.Map;

/**
 * Pool keys of the Sichuan table: the Guiyang voice keys plus 200 (female tiao 231, tong 241,
 * wan 251, hu 261, gang 266, peng 271; male keys 60 above), with the dice sound at SEZI.
 */
public class SichuanMjSound {
	public final static int SEZI = 220;
	public static HashMap womanSoundMap = shifted(GuiYangMjSound.womanSoundMap);
	public static HashMap manSoundMap = shifted(GuiYangMjSound.manSoundMap);
	public static HashMap soundMap = new HashMap();
	static {
		soundMap.put(SEZI, R.raw.tip_viber);
	}

	private static HashMap shifted(HashMap guiyang) {
		HashMap map = new HashMap();
		for (Object e : guiyang.entrySet()) {
			Map.Entry entry = (Map.Entry) e;
			map.put((Integer) entry.getKey() + 200, entry.getValue());
		}
		return map;
	}
}
