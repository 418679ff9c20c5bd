/*
 * Holds the last location fix in static fields that MySetBDLocationInfo writes and any code can
 * read. Until a fix arrives, strings are empty, accuracy is -1, the integer coordinates are zero
 * and mStrShiJian is null.
 */
package com.sollalix.base.utils.location;

public class MyBDLocationInfo {
	public static String mStrStatus = "";
	public static String mStrGetLocType = "";
	public static String mStrTime = "";
	public static String mStrShiJian = null;
	public static float mFloatJingQueDu = -1;
	public static String mStrLatitude = "";
	public static String mStrLongitude = "";
	/**
	 * Coordinates times one million, truncated to int.
	 */
	public static int mIntGeoPointLatitude = 0;
	public static int mIntGeoPointLongitude = 0;

	public static String mStrAddress = "";

	public static String mStrSheng = "";
	public static String mStrQuXian = "";
	public static String mStrCity = "";
	public static String mStrCityCode = "";
	public static String mStrShi = "";

	public static String mStrBaidu_SDK_Version = "";

	public MyBDLocationInfo() {
	}
}
