/*
 * Copies a location fix into the static fields of MyBDLocationInfo and logs them.
 * myShouDongSetCityAndAddress replaces a null city, address or province with an empty string. It
 * writes only if more than ten seconds have passed since the last write, which is tracked in a
 * static timestamp. The writer also derives fields: the fix type, integer coordinates, a city name
 * trimmed by StringUtils and a city code looked up through MyCityCode.
 */
package com.sollalix.base.utils.location;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.sollalix.base.utils.StringUtils;
import com.sollalix.base.utils.log.LogUtils;

public class MySetBDLocationInfo {

	// 上次一次成功获取位置信息
	static long lastGetLocationTimeM = 0;

	/** 设置定位信息，并打印所有信息 */
	public static void myShouDongSetCityAndAddress(Context context,
			LocationClient mLocClient, BDLocation location) {
		String tempCity = "";
		String tempAddress = "";
		String tempSheng = "";

		if (location.getCity() != null)
			tempCity = location.getCity();
		if (location.getAddrStr() != null)
			tempAddress = location.getAddrStr();
		if (location.getProvince() != null)
			tempSheng = location.getProvince();
		double lat = location.getLatitude();
		double lon = location.getLongitude();

		// The timestamp starts at zero, so the first fix always passes. A fix that arrives 8 s
		// after the last write is dropped, and one at 12 s is written.
		if (System.currentTimeMillis() - lastGetLocationTimeM > 10 * 1000) {
			mySetMyBaiduLocationInfo(context, mLocClient, location, tempSheng,
					tempCity, tempAddress, lat, lon);
		}
	}

	private static void mySetMyBaiduLocationInfo(Context context,
			LocationClient mLocClient, BDLocation location, String tempSheng,
			String tempCity, String tempAddress, double lat, double lon) {
		// Stamped before the fields are filled, so the ten-second window starts at write time.
		lastGetLocationTimeM = System.currentTimeMillis();

		MyBDLocationInfo.mStrStatus = "OK";
		// Any type other than GPS, including a failed fix, is recorded as NetWork.
		MyBDLocationInfo.mStrGetLocType = location.getLocType() == BDLocation.TYPE_GPS_LOCATION ? "Gps"
				: "NetWork";
		MyBDLocationInfo.mStrTime = location.getTime();
		// Wall-clock time of the write as a decimal string, kept apart from the SDK's own time
		// string above.
		MyBDLocationInfo.mStrShiJian = "" + System.currentTimeMillis();
		MyBDLocationInfo.mFloatJingQueDu = location.getRadius();
		MyBDLocationInfo.mStrLatitude = "" + lat;
		MyBDLocationInfo.mStrLongitude = "" + lon;
		// Scaled and truncated toward zero, so latitude 30.2741234 becomes 30274123.
		MyBDLocationInfo.mIntGeoPointLatitude = (int) (lat * 1E6);
		MyBDLocationInfo.mIntGeoPointLongitude = (int) (lon * 1E6);
		MyBDLocationInfo.mStrAddress = tempAddress;
		MyBDLocationInfo.mStrSheng = tempSheng;
		MyBDLocationInfo.mStrShi = StringUtils
				.getQuDiaoZuiHouWeiSHI(tempCity);
		MyBDLocationInfo.mStrCity = tempCity;
		MyCityCode mySpCityCode = new MyCityCode(context);
		// Looked up by the full city name, so an unknown name stores -1.
		MyBDLocationInfo.mStrCityCode = mySpCityCode.getCityId(tempCity);
		MyBDLocationInfo.mStrQuXian = location.getDistrict() == null ? ""
				: location.getDistrict();
		// A null version is stored as an empty string.
		MyBDLocationInfo.mStrBaidu_SDK_Version = mLocClient.getVersion() == null ? ""
				: mLocClient.getVersion();

		myToString();
	}

	/** 打印MyBaiduLocationInfo信息 */
	public static void myToString() {
		// Logs all fields on one line under the map manager's tag, reading them as they stand at
		// the time of the call.
		LogUtils.d(
				MyBDMapManager.TAG,
				"MySetBDLocationInfo_"
						+ "myToString:[ "
						+ "mStrStatus = "
						+ MyBDLocationInfo.mStrStatus
						+ ","
						+ "mStrGetLocType = "
						+ MyBDLocationInfo.mStrGetLocType
						+ ","
						+ "mStrTime = "
						+ MyBDLocationInfo.mStrTime
						+ ","
						+ "mStrShiJian = "
						+ MyBDLocationInfo.mStrShiJian
						+ ","
						+ "mFloatJingQueDu = "
						+ MyBDLocationInfo.mFloatJingQueDu
						+ ","
						+ "mStrLatitude = "
						+ MyBDLocationInfo.mStrLatitude
						+ ","
						+ "mStrLongitude = "
						+ MyBDLocationInfo.mStrLongitude
						+ ","
						+ "mStrGeoPointLatitude = "
						+ MyBDLocationInfo.mIntGeoPointLatitude
						+ ","
						+ "mStrGeoPointLongitude = "
						+ MyBDLocationInfo.mIntGeoPointLongitude
						+ ","
						+ "mStrAddress = "
						+ MyBDLocationInfo.mStrAddress
						+ ","
						+ "mStrSheng = "
						+ MyBDLocationInfo.mStrSheng
						+ ","
						+ "mStrQuXian = "
						+ MyBDLocationInfo.mStrQuXian
						+ ","
						+ "mStrCityCode = "
						+ MyBDLocationInfo.mStrCityCode
						+ ","
						+ "mStrCity = "
						+ MyBDLocationInfo.mStrCity
						+ ","
						+ "mStrShi = "
						+ MyBDLocationInfo.mStrShi
						+ ","
						+ "mStrBaidu_SDK_Version = "
						+ MyBDLocationInfo.mStrBaidu_SDK_Version + "]");
	}
}
