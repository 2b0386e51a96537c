/*
 * Public compile-time constants: an APK file name, an update address, a version, an ad type and a
 * channel.
 */
package com.melsalia.appconst;

public class ChinaMjConst {
	public static final String FILE_NAME = "fhmj.apk";
	public static final String URL = "http://apkupdate.example/fhmj/update.xml";
	public static final int version = 1;
	public static final int adType = 34;
	public static final int channel = 0;
}
