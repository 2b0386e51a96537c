/*
 * Defines integer keys for a male and a female set of voice sounds plus one effect, and fills
 * three static maps from key to raw resource ID when the class loads. Every MALE_ value is its
 * FEMALE_ counterpart plus 50; for example, FEMALE_HU is 71 and MALE_HU is 121. Female keys lie in
 * 33 to 74, male keys in 83 to 124, and SEZI 20 sits outside both. No key repeats across the three
 * maps, so all of them can be loaded into one pool's soundIds without one entry replacing another.
 */
package com.melsalia.sounds;

import java.util.HashMap;

public class GdMjSound {
	/**
	 * DONG, NAN, XI and BEI take 92 to 95 in that numeric order, although they are declared out of
	 * order, so the numbers rather than the layout keep the keys distinct.
	 */
	public final static int MALE_BEI = 95;
	/**
	 * SEZI is the only key placed in soundMap rather than in a voice map.
	 */
	public final static int SEZI = 20;
	public final static int MALE_CHI = 123;
	public final static int MALE_DONG = 92;

	public final static int MALE_GANG = 120;
	public final static int MALE_XI = 94;

	public final static int MALE_NAN = 93;
	public final static int MALE_ZIMO = 124;
	public final static int MALE_HU = 121;
	public final static int MALE_PENG = 100;
	/**
	 * MALE_WAN_n is 110 + n, so MALE_WAN_5 is 115, and a key can be computed from n in 1 to 9 this
	 * way.
	 */
	public final static int MALE_WAN_1 = 111;
	public final static int MALE_WAN_2 = 112;
	public final static int MALE_WAN_3 = 113;
	public final static int MALE_WAN_4 = 114;
	public final static int MALE_WAN_5 = 115;
	public final static int MALE_WAN_6 = 116;
	public final static int MALE_WAN_7 = 117;
	public final static int MALE_WAN_8 = 118;
	public final static int MALE_WAN_9 = 119;
	/**
	 * MALE_TIAO_n is 100 + n, which leaves 110 unused between this run and MALE_WAN_1 at 111.
	 */
	public final static int MALE_TIAO_1 = 101;
	public final static int MALE_TIAO_2 = 102;
	public final static int MALE_TIAO_3 = 103;
	public final static int MALE_TIAO_4 = 104;
	public final static int MALE_TIAO_5 = 105;
	public final static int MALE_TIAO_6 = 106;
	public final static int MALE_TIAO_7 = 107;
	public final static int MALE_TIAO_8 = 108;
	public final static int MALE_TIAO_9 = 109;
	/**
	 * MALE_BING_n is 82 + n, which runs from 83 to 91, directly below MALE_DONG at 92.
	 */
	public final static int MALE_BING_1 = 83;
	public final static int MALE_BING_2 = 84;
	public final static int MALE_BING_3 = 85;
	public final static int MALE_BING_4 = 86;
	public final static int MALE_BING_5 = 87;
	public final static int MALE_BING_6 = 88;
	public final static int MALE_BING_7 = 89;
	public final static int MALE_BING_8 = 90;
	public final static int MALE_BING_9 = 91;
	/**
	 * These three fill 96 to 98 after MALE_BEI at 95. 99 is unused, and MALE_PENG takes 100.
	 */
	public final static int MALE_HONGZHONG = 96;
	public final static int MALE_FACAI = 97;
	public final static int MALE_BAIBAN = 98;

	/**
	 * Each FEMALE_ value is 50 below its MALE_ twin; for example, FEMALE_BEI is 45 and MALE_BEI is
	 * 95.
	 */
	public final static int FEMALE_BEI = 45;
	public final static int FEMALE_CHI = 73;
	public final static int FEMALE_DONG = 42;
	public final static int FEMALE_GANG = 70;
	public final static int FEMALE_XI = 44;

	public final static int FEMALE_NAN = 43;
	public final static int FEMALE_ZIMO = 74;
	public final static int FEMALE_HU = 71;
	public final static int FEMALE_PENG = 50;
	/**
	 * FEMALE_WAN_n is 60 + n, so FEMALE_WAN_1 is 61, matching MALE_WAN_1 at 111.
	 */
	public final static int FEMALE_WAN_1 = 61;
	public final static int FEMALE_WAN_2 = 62;
	public final static int FEMALE_WAN_3 = 63;
	public final static int FEMALE_WAN_4 = 64;
	public final static int FEMALE_WAN_5 = 65;
	public final static int FEMALE_WAN_6 = 66;
	public final static int FEMALE_WAN_7 = 67;
	public final static int FEMALE_WAN_8 = 68;
	public final static int FEMALE_WAN_9 = 69;
	/**
	 * FEMALE_TIAO_n is 50 + n, with FEMALE_PENG at 50 just below this run.
	 */
	public final static int FEMALE_TIAO_1 = 51;
	public final static int FEMALE_TIAO_2 = 52;
	public final static int FEMALE_TIAO_3 = 53;
	public final static int FEMALE_TIAO_4 = 54;
	public final static int FEMALE_TIAO_5 = 55;
	public final static int FEMALE_TIAO_6 = 56;
	public final static int FEMALE_TIAO_7 = 57;
	public final static int FEMALE_TIAO_8 = 58;
	public final static int FEMALE_TIAO_9 = 59;
	/**
	 * FEMALE_BING_n is 32 + n, which makes 33 the lowest key in the class apart from SEZI.
	 */
	public final static int FEMALE_BING_1 = 33;
	public final static int FEMALE_BING_2 = 34;
	public final static int FEMALE_BING_3 = 35;
	public final static int FEMALE_BING_4 = 36;
	public final static int FEMALE_BING_5 = 37;
	public final static int FEMALE_BING_6 = 38;
	public final static int FEMALE_BING_7 = 39;
	public final static int FEMALE_BING_8 = 40;
	public final static int FEMALE_BING_9 = 41;
	/**
	 * These three take 46 to 48, and 49 is left unused before FEMALE_PENG.
	 */
	public final static int FEMALE_HONGZHONG = 46;
	public final static int FEMALE_FACAI = 47;
	public final static int FEMALE_BAIBAN = 48;

	/**
	 * Holds keys that belong to neither voice set, here only SEZI. All three maps are public,
	 * static and mutable, so every user of the class shares them and sees any change made to them.
	 */
	public static HashMap soundMap = new HashMap();

	/**
	 * Maps female keys to raw resources. Keys are autoboxed Integers and values are R.raw IDs,
	 * which are the types loadSfxs casts to.
	 */
	public static HashMap womanSoundMap = new HashMap();

	/**
	 * Maps male keys to raw resources: the same 39 keys as womanSoundMap, each shifted by 50, but
	 * pointing at the in_tmp_ resources.
	 */
	public static HashMap manSoundMap = new HashMap();

	static {

		// The static block runs once, the first time the class is used, so the maps are already
		// filled before any caller reads them.
		soundMap.put(GdMjSound.SEZI, R.raw.tip_viber);

		// Female puts come in alphabetical name order and use the in_dig_ resources. The order has
		// no effect because HashMap does not keep insertion order.
		womanSoundMap.put(GdMjSound.FEMALE_BAIBAN, R.raw.in_dig_baiban);
		womanSoundMap.put(GdMjSound.FEMALE_BEI, R.raw.in_dig_bei);
		womanSoundMap.put(GdMjSound.FEMALE_BING_1, R.raw.in_dig_bing_1);
		womanSoundMap.put(GdMjSound.FEMALE_BING_2, R.raw.in_dig_bing_2);
		womanSoundMap.put(GdMjSound.FEMALE_BING_3, R.raw.in_dig_bing_3);
		womanSoundMap.put(GdMjSound.FEMALE_BING_4, R.raw.in_dig_bing_4);
		womanSoundMap.put(GdMjSound.FEMALE_BING_5, R.raw.in_dig_bing_5);
		womanSoundMap.put(GdMjSound.FEMALE_BING_6, R.raw.in_dig_bing_6);
		womanSoundMap.put(GdMjSound.FEMALE_BING_7, R.raw.in_dig_bing_7);
		womanSoundMap.put(GdMjSound.FEMALE_BING_8, R.raw.in_dig_bing_8);
		womanSoundMap.put(GdMjSound.FEMALE_BING_9, R.raw.in_dig_bing_9);
		womanSoundMap.put(GdMjSound.FEMALE_CHI, R.raw.in_dig_chi);
		womanSoundMap.put(GdMjSound.FEMALE_DONG, R.raw.in_dig_dong);
		womanSoundMap.put(GdMjSound.FEMALE_FACAI, R.raw.in_dig_facai);
		womanSoundMap.put(GdMjSound.FEMALE_GANG, R.raw.in_dig_gang);
		womanSoundMap.put(GdMjSound.FEMALE_HONGZHONG, R.raw.in_dig_hongzhong);
		womanSoundMap.put(GdMjSound.FEMALE_HU, R.raw.in_dig_hu);
		womanSoundMap.put(GdMjSound.FEMALE_NAN, R.raw.in_dig_nan);
		womanSoundMap.put(GdMjSound.FEMALE_PENG, R.raw.in_dig_peng);
		womanSoundMap.put(GdMjSound.FEMALE_TIAO_1, R.raw.in_dig_tiao_1);
		womanSoundMap.put(GdMjSound.FEMALE_TIAO_2, R.raw.in_dig_tiao_2);
		womanSoundMap.put(GdMjSound.FEMALE_TIAO_3, R.raw.in_dig_tiao_3);
		womanSoundMap.put(GdMjSound.FEMALE_TIAO_4, R.raw.in_dig_tiao_4);
		womanSoundMap.put(GdMjSound.FEMALE_TIAO_5, R.raw.in_dig_tiao_5);
		womanSoundMap.put(GdMjSound.FEMALE_TIAO_6, R.raw.in_dig_tiao_6);
		womanSoundMap.put(GdMjSound.FEMALE_TIAO_7, R.raw.in_dig_tiao_7);
		womanSoundMap.put(GdMjSound.FEMALE_TIAO_8, R.raw.in_dig_tiao_8);
		womanSoundMap.put(GdMjSound.FEMALE_TIAO_9, R.raw.in_dig_tiao_9);
		womanSoundMap.put(GdMjSound.FEMALE_WAN_1, R.raw.in_dig_wan_1);
		womanSoundMap.put(GdMjSound.FEMALE_WAN_2, R.raw.in_dig_wan_2);
		womanSoundMap.put(GdMjSound.FEMALE_WAN_3, R.raw.in_dig_wan_3);
		womanSoundMap.put(GdMjSound.FEMALE_WAN_4, R.raw.in_dig_wan_4);
		womanSoundMap.put(GdMjSound.FEMALE_WAN_5, R.raw.in_dig_wan_5);
		womanSoundMap.put(GdMjSound.FEMALE_WAN_6, R.raw.in_dig_wan_6);
		womanSoundMap.put(GdMjSound.FEMALE_WAN_7, R.raw.in_dig_wan_7);
		womanSoundMap.put(GdMjSound.FEMALE_WAN_8, R.raw.in_dig_wan_8);
		womanSoundMap.put(GdMjSound.FEMALE_WAN_9, R.raw.in_dig_wan_9);
		womanSoundMap.put(GdMjSound.FEMALE_XI, R.raw.in_dig_xi);
		womanSoundMap.put(GdMjSound.FEMALE_ZIMO, R.raw.in_dig_zimo);

		// Male puts mirror the female list one for one. To keep the two voices equal, a new sound
		// needs a constant and a put on both sides.
		manSoundMap.put(GdMjSound.MALE_BAIBAN, R.raw.in_tmp_baiban);
		manSoundMap.put(GdMjSound.MALE_BEI, R.raw.in_tmp_bei);
		manSoundMap.put(GdMjSound.MALE_BING_1, R.raw.in_tmp_bing_1);
		manSoundMap.put(GdMjSound.MALE_BING_2, R.raw.in_tmp_bing_2);
		manSoundMap.put(GdMjSound.MALE_BING_3, R.raw.in_tmp_bing_3);
		manSoundMap.put(GdMjSound.MALE_BING_4, R.raw.in_tmp_bing_4);
		manSoundMap.put(GdMjSound.MALE_BING_5, R.raw.in_tmp_bing_5);
		manSoundMap.put(GdMjSound.MALE_BING_6, R.raw.in_tmp_bing_6);
		manSoundMap.put(GdMjSound.MALE_BING_7, R.raw.in_tmp_bing_7);
		manSoundMap.put(GdMjSound.MALE_BING_8, R.raw.in_tmp_bing_8);
		manSoundMap.put(GdMjSound.MALE_BING_9, R.raw.in_tmp_bing_9);
		manSoundMap.put(GdMjSound.MALE_CHI, R.raw.in_tmp_chi);
		manSoundMap.put(GdMjSound.MALE_DONG, R.raw.in_tmp_dong);
		manSoundMap.put(GdMjSound.MALE_FACAI, R.raw.in_tmp_facai);
		manSoundMap.put(GdMjSound.MALE_GANG, R.raw.in_tmp_gang);
		manSoundMap.put(GdMjSound.MALE_HONGZHONG, R.raw.in_tmp_hongzhong);
		manSoundMap.put(GdMjSound.MALE_HU, R.raw.in_tmp_hu);
		manSoundMap.put(GdMjSound.MALE_NAN, R.raw.in_tmp_nan);
		manSoundMap.put(GdMjSound.MALE_PENG, R.raw.in_tmp_peng);
		manSoundMap.put(GdMjSound.MALE_TIAO_1, R.raw.in_tmp_tiao_1);
		manSoundMap.put(GdMjSound.MALE_TIAO_2, R.raw.in_tmp_tiao_2);
		manSoundMap.put(GdMjSound.MALE_TIAO_3, R.raw.in_tmp_tiao_3);
		manSoundMap.put(GdMjSound.MALE_TIAO_4, R.raw.in_tmp_tiao_4);
		manSoundMap.put(GdMjSound.MALE_TIAO_5, R.raw.in_tmp_tiao_5);
		manSoundMap.put(GdMjSound.MALE_TIAO_6, R.raw.in_tmp_tiao_6);
		manSoundMap.put(GdMjSound.MALE_TIAO_7, R.raw.in_tmp_tiao_7);
		manSoundMap.put(GdMjSound.MALE_TIAO_8, R.raw.in_tmp_tiao_8);
		manSoundMap.put(GdMjSound.MALE_TIAO_9, R.raw.in_tmp_tiao_9);
		manSoundMap.put(GdMjSound.MALE_WAN_1, R.raw.in_tmp_wan_1);
		manSoundMap.put(GdMjSound.MALE_WAN_2, R.raw.in_tmp_wan_2);
		manSoundMap.put(GdMjSound.MALE_WAN_3, R.raw.in_tmp_wan_3);
		manSoundMap.put(GdMjSound.MALE_WAN_4, R.raw.in_tmp_wan_4);
		manSoundMap.put(GdMjSound.MALE_WAN_5, R.raw.in_tmp_wan_5);
		manSoundMap.put(GdMjSound.MALE_WAN_6, R.raw.in_tmp_wan_6);
		manSoundMap.put(GdMjSound.MALE_WAN_7, R.raw.in_tmp_wan_7);
		manSoundMap.put(GdMjSound.MALE_WAN_8, R.raw.in_tmp_wan_8);
		manSoundMap.put(GdMjSound.MALE_WAN_9, R.raw.in_tmp_wan_9);
		manSoundMap.put(GdMjSound.MALE_XI, R.raw.in_tmp_xi);
		manSoundMap.put(GdMjSound.MALE_ZIMO, R.raw.in_tmp_zimo);

	}

}
