/*
 * Declares integer keys for female and male voice sounds and two effects, and fills three static
 * maps from key to raw resource ID when the class loads. Every MALE_ value equals its FEMALE_ twin
 * plus 60, as FEMALE_HU 61 and MALE_HU 121 show. Female keys span 31 to 71, male keys 91 to 131,
 * and COINSOUND 19 and SEZI 135 lie outside both ranges. Values such as 111 and 121 are also
 * GdMjSound keys, so loading both classes' maps into one pool would overwrite entries.
 */
package com.melsalia.sounds;

import java.util.HashMap;

public class GuiYangMjSound {
	public final static int MALE_HU = 121;
	/**
	 * COINSOUND and SEZI go only into soundMap.
	 */
	public final static int COINSOUND = 19;
	public final static int SEZI = 135;
	/**
	 * MALE_HU, MALE_GANG and MALE_PENG step by 5 (121, 126, 131), matching 61, 66 and 71 on the
	 * female side.
	 */
	public final static int MALE_PENG = 131;

	public final static int MALE_GANG = 126;

	public final static int FEMALE_HU = 61;
	public final static int FEMALE_GANG = 66;
	public final static int FEMALE_PENG = 71;

	/**
	 * MALE_nWAN is 110 + n, so MALE_3WAN is 113.
	 */
	public final static int MALE_1WAN = 111;
	public final static int MALE_2WAN = 112;
	public final static int MALE_3WAN = 113;
	public final static int MALE_4WAN = 114;
	public final static int MALE_5WAN = 115;
	public final static int MALE_6WAN = 116;
	public final static int MALE_7WAN = 117;
	public final static int MALE_8WAN = 118;
	public final static int MALE_9WAN = 119;
	/**
	 * MALE_nTIAO is 90 + n, the lowest male run.
	 */
	public final static int MALE_1TIAO = 91;
	public final static int MALE_2TIAO = 92;
	public final static int MALE_3TIAO = 93;
	public final static int MALE_4TIAO = 94;
	public final static int MALE_5TIAO = 95;
	public final static int MALE_6TIAO = 96;
	public final static int MALE_7TIAO = 97;
	public final static int MALE_8TIAO = 98;
	public final static int MALE_9TIAO = 99;
	/**
	 * MALE_nTONG is 100 + n, which places it between the TIAO and WAN runs.
	 */
	public final static int MALE_1TONG = 101;
	public final static int MALE_2TONG = 102;
	public final static int MALE_3TONG = 103;
	public final static int MALE_4TONG = 104;
	public final static int MALE_5TONG = 105;
	public final static int MALE_6TONG = 106;
	public final static int MALE_7TONG = 107;
	public final static int MALE_8TONG = 108;
	public final static int MALE_9TONG = 109;

	/**
	 * FEMALE_nWAN is 50 + n, and 60 stays unused before FEMALE_HU at 61.
	 */
	public final static int FEMALE_1WAN = 51;
	public final static int FEMALE_2WAN = 52;
	public final static int FEMALE_3WAN = 53;
	public final static int FEMALE_4WAN = 54;
	public final static int FEMALE_5WAN = 55;
	public final static int FEMALE_6WAN = 56;
	public final static int FEMALE_7WAN = 57;
	public final static int FEMALE_8WAN = 58;
	public final static int FEMALE_9WAN = 59;
	/**
	 * FEMALE_nTIAO is 30 + n, which makes 31 the lowest voice key.
	 */
	public final static int FEMALE_1TIAO = 31;
	public final static int FEMALE_2TIAO = 32;
	public final static int FEMALE_3TIAO = 33;
	public final static int FEMALE_4TIAO = 34;
	public final static int FEMALE_5TIAO = 35;
	public final static int FEMALE_6TIAO = 36;
	public final static int FEMALE_7TIAO = 37;
	public final static int FEMALE_8TIAO = 38;
	public final static int FEMALE_9TIAO = 39;
	/**
	 * FEMALE_nTONG is 40 + n, filling 41 to 49.
	 */
	public final static int FEMALE_1TONG = 41;
	public final static int FEMALE_2TONG = 42;
	public final static int FEMALE_3TONG = 43;
	public final static int FEMALE_4TONG = 44;
	public final static int FEMALE_5TONG = 45;
	public final static int FEMALE_6TONG = 46;
	public final static int FEMALE_7TONG = 47;
	public final static int FEMALE_8TONG = 48;
	public final static int FEMALE_9TONG = 49;

	/**
	 * All three maps are public, static and mutable, and each holds Integer keys and R.raw IDs as
	 * loadSfxs expects.
	 */
	public static HashMap womanSoundMap = new HashMap();
	public static HashMap manSoundMap = new HashMap();
	public static HashMap soundMap = new HashMap();
	static {

		// Female puts use the dig_ resources, nine per suit and then GANG, HU and PENG, for 30
		// entries in all.
		womanSoundMap.put(GuiYangMjSound.FEMALE_1TIAO, R.raw.dig_tiao_1);
		womanSoundMap.put(GuiYangMjSound.FEMALE_2TIAO,R.raw.dig_tiao_2);
		womanSoundMap.put(GuiYangMjSound.FEMALE_3TIAO,R.raw.dig_tiao_3);
		womanSoundMap.put(GuiYangMjSound.FEMALE_4TIAO,R.raw.dig_tiao_4);
		womanSoundMap.put(GuiYangMjSound.FEMALE_5TIAO,R.raw.dig_tiao_5);
		womanSoundMap.put(GuiYangMjSound.FEMALE_6TIAO,R.raw.dig_tiao_6);
		womanSoundMap.put(GuiYangMjSound.FEMALE_7TIAO,R.raw.dig_tiao_7);
		womanSoundMap.put(GuiYangMjSound.FEMALE_8TIAO,R.raw.dig_tiao_8);
		womanSoundMap.put(GuiYangMjSound.FEMALE_9TIAO,R.raw.dig_tiao_9);
		
		womanSoundMap.put(GuiYangMjSound.FEMALE_1TONG, R.raw.dig_tong_1);
		womanSoundMap.put(GuiYangMjSound.FEMALE_2TONG,R.raw.dig_tong_2);
		womanSoundMap.put(GuiYangMjSound.FEMALE_3TONG,R.raw.dig_tong_3);
		womanSoundMap.put(GuiYangMjSound.FEMALE_4TONG,R.raw.dig_tong_4);
		womanSoundMap.put(GuiYangMjSound.FEMALE_5TONG,R.raw.dig_tong_5);
		womanSoundMap.put(GuiYangMjSound.FEMALE_6TONG,R.raw.dig_tong_6);
		womanSoundMap.put(GuiYangMjSound.FEMALE_7TONG,R.raw.dig_tong_7);
		womanSoundMap.put(GuiYangMjSound.FEMALE_8TONG,R.raw.dig_tong_8);
		womanSoundMap.put(GuiYangMjSound.FEMALE_9TONG,R.raw.dig_tong_9);
		
		womanSoundMap.put(GuiYangMjSound.FEMALE_1WAN, R.raw.dig_wan_1);
		womanSoundMap.put(GuiYangMjSound.FEMALE_2WAN,R.raw.dig_wan_2);
		womanSoundMap.put(GuiYangMjSound.FEMALE_3WAN,R.raw.dig_wan_3);
		womanSoundMap.put(GuiYangMjSound.FEMALE_4WAN,R.raw.dig_wan_4);
		womanSoundMap.put(GuiYangMjSound.FEMALE_5WAN,R.raw.dig_wan_5);
		womanSoundMap.put(GuiYangMjSound.FEMALE_6WAN,R.raw.dig_wan_6);
		womanSoundMap.put(GuiYangMjSound.FEMALE_7WAN,R.raw.dig_wan_7);
		womanSoundMap.put(GuiYangMjSound.FEMALE_8WAN,R.raw.dig_wan_8);
		womanSoundMap.put(GuiYangMjSound.FEMALE_9WAN,R.raw.dig_wan_9);
		
		womanSoundMap.put(GuiYangMjSound.FEMALE_GANG,R.raw.dig_gang);
		womanSoundMap.put(GuiYangMjSound.FEMALE_HU,R.raw.dig_hu);
		womanSoundMap.put(GuiYangMjSound.FEMALE_PENG,R.raw.dig_peng);
		// Male puts mirror the female ones with tmp_ resources, so each voice has the same 30
		// sounds.
		manSoundMap.put(GuiYangMjSound.MALE_1TIAO, R.raw.tmp_tiao_1);
		manSoundMap.put(GuiYangMjSound.MALE_2TIAO,R.raw.tmp_tiao_2);
		manSoundMap.put(GuiYangMjSound.MALE_3TIAO,R.raw.tmp_tiao_3);
		manSoundMap.put(GuiYangMjSound.MALE_4TIAO,R.raw.tmp_tiao_4);
		manSoundMap.put(GuiYangMjSound.MALE_5TIAO,R.raw.tmp_tiao_5);
		manSoundMap.put(GuiYangMjSound.MALE_6TIAO,R.raw.tmp_tiao_6);
		manSoundMap.put(GuiYangMjSound.MALE_7TIAO,R.raw.tmp_tiao_7);
		manSoundMap.put(GuiYangMjSound.MALE_8TIAO,R.raw.tmp_tiao_8);
		manSoundMap.put(GuiYangMjSound.MALE_9TIAO,R.raw.tmp_tiao_9);
		
		manSoundMap.put(GuiYangMjSound.MALE_1TONG, R.raw.tmp_tong_1);
		manSoundMap.put(GuiYangMjSound.MALE_2TONG,R.raw.tmp_tong_2);
		manSoundMap.put(GuiYangMjSound.MALE_3TONG,R.raw.tmp_tong_3);
		manSoundMap.put(GuiYangMjSound.MALE_4TONG,R.raw.tmp_tong_4);
		manSoundMap.put(GuiYangMjSound.MALE_5TONG,R.raw.tmp_tong_5);
		manSoundMap.put(GuiYangMjSound.MALE_6TONG,R.raw.tmp_tong_6);
		manSoundMap.put(GuiYangMjSound.MALE_7TONG,R.raw.tmp_tong_7);
		manSoundMap.put(GuiYangMjSound.MALE_8TONG,R.raw.tmp_tong_8);
		manSoundMap.put(GuiYangMjSound.MALE_9TONG,R.raw.tmp_tong_9);
		
		manSoundMap.put(GuiYangMjSound.MALE_1WAN, R.raw.tmp_wan_1);
		manSoundMap.put(GuiYangMjSound.MALE_2WAN,R.raw.tmp_wan_2);
		manSoundMap.put(GuiYangMjSound.MALE_3WAN,R.raw.tmp_wan_3);
		manSoundMap.put(GuiYangMjSound.MALE_4WAN,R.raw.tmp_wan_4);
		manSoundMap.put(GuiYangMjSound.MALE_5WAN,R.raw.tmp_wan_5);
		manSoundMap.put(GuiYangMjSound.MALE_6WAN,R.raw.tmp_wan_6);
		manSoundMap.put(GuiYangMjSound.MALE_7WAN,R.raw.tmp_wan_7);
		manSoundMap.put(GuiYangMjSound.MALE_8WAN,R.raw.tmp_wan_8);
		manSoundMap.put(GuiYangMjSound.MALE_9WAN,R.raw.tmp_wan_9);

		manSoundMap.put(GuiYangMjSound.MALE_GANG,R.raw.tmp_gang);
		manSoundMap.put(GuiYangMjSound.MALE_HU,R.raw.tmp_hu);
		manSoundMap.put(GuiYangMjSound.MALE_PENG,R.raw.tmp_peng);
		
		// SEZI points at the same tip_viber resource as GdMjSound.SEZI, but under key 135 here and
		// 20 there.
		soundMap.put(SEZI, R.raw.tip_viber);
		soundMap.put(COINSOUND, R.raw.tip_coin);
		
	}
}
