/*
 * Gives each game sound an int number and maps those numbers to resource ID numbers in three
 * static HashMaps. soundMap holds the 1 to 24 block plus FEMALE_TING, womanSoundMap the other
 * female sounds, and manSoundMap the male ones. The number constants are compile-time constants,
 * so code that reads them copies their values. The static block fills the maps when the class is
 * first initialized. A lookup yields an Integer resource ID, or null for a number without an
 * entry.
 */
package com.melsalia.sounds;

import java.util.HashMap;

public class ChinaMjSound {
	/**
	 * Numbers 1 to 24 run consecutively in declaration order, and each one has exactly one entry
	 * in soundMap.
	 */
	public static final int ACTION   = 1;
	public static final int BUTTON   = 2;
	public static final int CHANGEMJ = 3;
	public static final int CHECK    = 4;
	public static final int CHOUMA   = 5;
	public static final int CLICK    = 6;
	public static final int CLICK_UP = 7;
	public static final int DAPAI    = 8;
	public static final int GIVEMJ   = 9;
	public static final int HIDEMJ   = 10;
	public static final int MENUMOVE = 11;
	public static final int MOPAI    = 12;
	public static final int MOVE     = 13;
	public static final int MSG      = 14;
	public static final int PASS1    = 15;
	public static final int PUNCH    = 16;
	public static final int RING     = 17;
	public static final int SELECT   = 18;
	public static final int SENDMJ   = 19;
	public static final int SEZI     = 20;
	public static final int SHOWMJ   = 21;
	public static final int START    = 22;
	public static final int TA       = 23;
	/**
	 * No constant takes a value from 25 to 32, and the voiced blocks start at 33, so a number in
	 * that gap has no entry in any map.
	 */
	public static final int WIN      = 24;

	//男女音效
    public static final int FEMALE_BING_1=33;
    /**
     * The female block covers 33 to 73: 41 constants with 41 distinct values, so every female
     * sound has its own key.
     */
    public static final int FEMALE_BING_2=34;
    public static final int FEMALE_BING_3=35;
    public static final int FEMALE_BING_4=36;
    public static final int FEMALE_BING_5=37;
    public static final int FEMALE_BING_6=38;
    public static final int FEMALE_BING_7=39;
    public static final int FEMALE_BING_8=40;
    public static final int FEMALE_BING_9=41;
    public static final int FEMALE_TIAO_1=42;
    public static final int FEMALE_TIAO_2=43;
    public static final int FEMALE_TIAO_3=44;
    public static final int FEMALE_TIAO_4=45;
    public static final int FEMALE_TIAO_5=46;
    public static final int FEMALE_TIAO_6=47;
    public static final int FEMALE_TIAO_7=48;
    public static final int FEMALE_TIAO_8=49;
    public static final int FEMALE_TIAO_9=50;
    public static final int FEMALE_WAN_1=51;
    public static final int FEMALE_WAN_2=52;
    public static final int FEMALE_WAN_3=53;
    public static final int FEMALE_WAN_4=54;
    public static final int FEMALE_WAN_5=55;
    public static final int FEMALE_WAN_6=56;
    public static final int FEMALE_WAN_7=57;
    public static final int FEMALE_WAN_8=58;
    public static final int FEMALE_WAN_9=59;
    public static final int FEMALE_DONG=60;
    /**
     * Values here do not follow declaration order. NAN is 61 and XI is 62, and further down HU is
     * 70 while TING is 68 and GANG is 69, so go by the value, not the position.
     */
    public static final int FEMALE_XI=62;
    public static final int FEMALE_NAN=61;
    public static final int FEMALE_BEI=63;
    public static final int FEMALE_HONGZHONG=64;
    public static final int FEMALE_FACAI=65;
    public static final int FEMALE_BAIBAN=66;
    public static final int FEMALE_PENG=67;
    public static final int FEMALE_HU=70;
    public static final int FEMALE_TING=68;
    public static final int FEMALE_GANG=69;
    public static final int FEMALE_BUHUA=71;
    public static final int FEMALE_CHI=72;
    public static final int FEMALE_ZIMO=73;
    
    /**
     * Every male value is its female counterpart plus 41. For example, FEMALE_BING_1 33 gives
     * MALE_BING_1 74, FEMALE_XI 62 gives MALE_XI 103, and FEMALE_ZIMO 73 gives MALE_ZIMO 114. The
     * male block, 74 to 114, overlaps neither the female block nor 1 to 24.
     */
    public static final int MALE_BING_1=74;
    public static final int MALE_BING_2=75;
    public static final int MALE_BING_3=76;
    public static final int MALE_BING_4=77;
    public static final int MALE_BING_5=78;
    public static final int MALE_BING_6=79;
    public static final int MALE_BING_7=80;
    public static final int MALE_BING_8=81;
    public static final int MALE_BING_9=82;
    public static final int MALE_TIAO_1=83;
    public static final int MALE_TIAO_2=84;
    public static final int MALE_TIAO_3=85;
    public static final int MALE_TIAO_4=86;
    public static final int MALE_TIAO_5=87;
    public static final int MALE_TIAO_6=88;
    public static final int MALE_TIAO_7=89;
    public static final int MALE_TIAO_8=90;
    public static final int MALE_TIAO_9=91;
    public static final int MALE_WAN_1=92;
    public static final int MALE_WAN_2=93;
    public static final int MALE_WAN_3=94;
    public static final int MALE_WAN_4=95;
    public static final int MALE_WAN_5=96;
    public static final int MALE_WAN_6=97;
    public static final int MALE_WAN_7=98;
    public static final int MALE_WAN_8=99;
    public static final int MALE_WAN_9=100;
    public static final int MALE_DONG=101;
    public static final int MALE_XI=103;
    public static final int MALE_NAN=102;
    public static final int MALE_BEI=104;
    public static final int MALE_HONGZHONG=105;
    public static final int MALE_FACAI=106;
    public static final int MALE_BAIBAN=107;
    public static final int MALE_PENG=108;
    public static final int MALE_HU=111;
    public static final int MALE_TING=109;
    public static final int MALE_GANG=110;
    public static final int MALE_BUHUA=112;
    public static final int MALE_CHI=113;
    public static final int MALE_ZIMO=114;




    /**
     * These maps are raw, public, static and mutable, so any code can add, replace or remove
     * entries and every caller sees the change. HashMap has no internal locking, so writes from
     * more than one thread need outside synchronization. Keys are boxed Integers, so a lookup must
     * use an int or an Integer; a Long with the same value does not match.
     */
    public static HashMap soundMap = new HashMap();
	public static HashMap womanSoundMap= new HashMap();
    public static HashMap manSoundMap= new HashMap();

	// 音效编号到 raw 资源 ID 的映射
	static {
		// Runs once, at class initialization. Reading a constant such as ACTION does not trigger
		// it because that value is inlined, but the first access to any of the maps does, so the
		// maps are full before any read through them. The values are fixed literals and must be
		// kept equal to the generated resource IDs by hand.
		soundMap.put(ACTION,   2131427328);
		soundMap.put(BUTTON,   2131427330);
		soundMap.put(CHANGEMJ, 2131427331);
		soundMap.put(CHECK,    2131427332);
		soundMap.put(CHOUMA,   2131427333);
		soundMap.put(CLICK,    2131427334);
		soundMap.put(CLICK_UP, 2131427335);
		soundMap.put(DAPAI,    2131427337);
		soundMap.put(GIVEMJ,   2131427501);
		soundMap.put(HIDEMJ,   2131427564);
		soundMap.put(MENUMOVE, 2131427647);
		soundMap.put(MOPAI,    2131427648);

		soundMap.put(MOVE,     2131427649);
		soundMap.put(MSG,      2131427650);
		soundMap.put(PASS1,    2131427651);
		soundMap.put(PUNCH,    2131427652);
		soundMap.put(RING,     2131427653);
		soundMap.put(SELECT,   2131427654);
		soundMap.put(SENDMJ,   2131427655);
		soundMap.put(SEZI,     2131427656);
		soundMap.put(SHOWMJ,   2131427657);
		soundMap.put(START,    2131427658);
		soundMap.put(TA,       2131427659);
		soundMap.put(WIN,      2131427660);
		// FEMALE_TING goes into soundMap, not womanSoundMap, so womanSoundMap.get(FEMALE_TING)
		// returns null while soundMap.get(FEMALE_TING) finds it.
		soundMap.put(FEMALE_TING, 2131427408);


        // womanSoundMap ends with 40 entries, one put for each female constant except FEMALE_TING.
        womanSoundMap.put(FEMALE_BING_1,2131427367);
        womanSoundMap.put(FEMALE_BING_2,2131427368);
        womanSoundMap.put(FEMALE_BING_3,2131427369);
        womanSoundMap.put(FEMALE_BING_4,2131427370);
        womanSoundMap.put(FEMALE_BING_5,2131427371);
        womanSoundMap.put(FEMALE_BING_6,2131427372);
        womanSoundMap.put(FEMALE_BING_7,2131427373);
        womanSoundMap.put(FEMALE_BING_8,2131427374);
        womanSoundMap.put(FEMALE_BING_9,2131427375);
        womanSoundMap.put(FEMALE_TIAO_1,2131427399);
        womanSoundMap.put(FEMALE_TIAO_2,2131427400);
        womanSoundMap.put(FEMALE_TIAO_3,2131427401);
        womanSoundMap.put(FEMALE_TIAO_4,2131427402);
        womanSoundMap.put(FEMALE_TIAO_5,2131427403);
        womanSoundMap.put(FEMALE_TIAO_6,2131427404);
        womanSoundMap.put(FEMALE_TIAO_7,2131427405);
        womanSoundMap.put(FEMALE_TIAO_8,2131427406);
        womanSoundMap.put(FEMALE_TIAO_9,2131427407);
        womanSoundMap.put(FEMALE_WAN_1,2131427409);
        womanSoundMap.put(FEMALE_WAN_2,2131427410);
        womanSoundMap.put(FEMALE_WAN_3,2131427411);
        womanSoundMap.put(FEMALE_WAN_4,2131427412);
        womanSoundMap.put(FEMALE_WAN_5,2131427413);
        womanSoundMap.put(FEMALE_WAN_6,2131427414);
        womanSoundMap.put(FEMALE_WAN_7,2131427415);
        womanSoundMap.put(FEMALE_WAN_8,2131427416);
        womanSoundMap.put(FEMALE_WAN_9,2131427417);
        womanSoundMap.put(FEMALE_DONG,2131427378);
        womanSoundMap.put(FEMALE_XI,2131427418);
        womanSoundMap.put(FEMALE_NAN,2131427391);
        womanSoundMap.put(FEMALE_BEI,2131427366);
        womanSoundMap.put(FEMALE_HONGZHONG,2131427385);
        womanSoundMap.put(FEMALE_FACAI,2131427379);
        womanSoundMap.put(FEMALE_BAIBAN,2131427365);
        womanSoundMap.put(FEMALE_BUHUA,2131427376);
        womanSoundMap.put(FEMALE_CHI,2131427377);
        womanSoundMap.put(FEMALE_GANG,2131427380);
        womanSoundMap.put(FEMALE_HU,2131427386);
        womanSoundMap.put(FEMALE_PENG,2131427392);
        womanSoundMap.put(FEMALE_ZIMO,2131427419);




        //加入男声音效

        manSoundMap.put(MALE_BING_1,2131427594);
        // manSoundMap also ends with 40 entries: every male constant except MALE_TING, which no
        // map holds. So manSoundMap.get(MALE_TING) returns null, and unboxing that null into an
        // int throws NullPointerException.
        manSoundMap.put(MALE_BING_2,2131427595);
        manSoundMap.put(MALE_BING_3,2131427596);
        manSoundMap.put(MALE_BING_4,2131427597);
        manSoundMap.put(MALE_BING_5,2131427598);
        manSoundMap.put(MALE_BING_6,2131427599);
        manSoundMap.put(MALE_BING_7,2131427600);
        manSoundMap.put(MALE_BING_8,2131427601);
        manSoundMap.put(MALE_BING_9,2131427602);

        manSoundMap.put(MALE_TIAO_1,2131427626);
        manSoundMap.put(MALE_TIAO_2,2131427627);
        manSoundMap.put(MALE_TIAO_3,2131427628);
        manSoundMap.put(MALE_TIAO_4,2131427629);
        manSoundMap.put(MALE_TIAO_5,2131427630);
        manSoundMap.put(MALE_TIAO_6,2131427631);
        manSoundMap.put(MALE_TIAO_7,2131427632);
        manSoundMap.put(MALE_TIAO_8,2131427633);
        manSoundMap.put(MALE_TIAO_9,2131427634);

        manSoundMap.put(MALE_WAN_1,2131427636);
        manSoundMap.put(MALE_WAN_2,2131427637);
        manSoundMap.put(MALE_WAN_3,2131427638);
        manSoundMap.put(MALE_WAN_4,2131427639);
        manSoundMap.put(MALE_WAN_5,2131427640);
        manSoundMap.put(MALE_WAN_6,2131427641);
        manSoundMap.put(MALE_WAN_7,2131427642);
        manSoundMap.put(MALE_WAN_8,2131427643);
        manSoundMap.put(MALE_WAN_9,2131427644);


        // The order of the puts does not matter because all keys differ; a repeated key would
        // quietly replace the earlier value, since HashMap.put overwrites.
        manSoundMap.put(MALE_DONG,2131427605);
        manSoundMap.put(MALE_NAN,2131427618);
        manSoundMap.put(MALE_XI,2131427645);
        manSoundMap.put(MALE_BEI,2131427593);
        manSoundMap.put(MALE_HONGZHONG,2131427612);
        manSoundMap.put(MALE_FACAI,2131427606);
        manSoundMap.put(MALE_BAIBAN,2131427592);
        manSoundMap.put(MALE_BUHUA,2131427603);
        manSoundMap.put(MALE_CHI,2131427604);
        manSoundMap.put(MALE_GANG,2131427607);
        manSoundMap.put(MALE_HU,2131427613);
        manSoundMap.put(MALE_PENG,2131427619);
        manSoundMap.put(MALE_ZIMO,2131427646);
	}

	public static void loadsichuan(){

	}

}
