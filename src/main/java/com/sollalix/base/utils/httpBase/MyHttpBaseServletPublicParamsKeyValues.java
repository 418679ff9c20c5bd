/*
 * Gathers the common parameters sent with each HTTP request and returns them as either an ordered
 * name/value list or a map. Each getter first calls onRefresh, which copies the current device,
 * push, user, location and app-version readings into the static Value_ fields. It then URL-encodes
 * every value with UTF-8 under its matching Key_ name. The Value_ fields are shared static state
 * that every call overwrites, so they only reflect the latest refresh. Both getters emit the same
 * thirteen keys.
 */
package com.sollalix.base.utils.httpBase;

import com.sollalix.base.app.BaseApplication;
import com.sollalix.base.utils.location.MyBDLocationInfo;
import com.sollalix.base.utils.phone.PhoneInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

// HttpBaseServlet公共请求参数的具体内容
public class MyHttpBaseServletPublicParamsKeyValues {
	public static String Key_version = "version";// 版本：1.0（固定）；
	public static String Key_phoneVersion = "phoneversion";// 手机型号；
	public static String Key_mobileType = "mobiletype";// 手机系统:1为Android(固定)；
	public static String Key_systemVersion = "systemversion";// 手机系统版本号；
	public static String Key_deviceId = "deviceid";// 手机识别码；
	public static String Key_getuild = "getuiid";// 个推ID（推送)；
	public static String Key_appDate = "appdate";// 发起请求的时间；
	public static String Key_userId = "userid";// 用户ID；
	public static String Key_cityId = "cityid";// 城市编号；
	public static String Key_longitude = "longitude";// 经度；
	public static String Key_latitude = "latitude";// 纬度；
	public static String Key_softVersion = "softversion";// 软件版本号;
	public static String Key_accessToken = "accesstoken";// 用户登录后的Token

	/**
	 * These stay empty until onRefresh runs. Both getters refresh first, so callers never get
	 * these initial blanks through them.
	 */
	public static String Value_version = "";// 版本：1.0（固定）；
	public static String Value_phoneVersion = "";// 手机型号；
	public static String Value_mobileType = "";// 手机系统：1为Android（固定）；
	public static String Value_systemVersion = "";// 手机系统版本号；
	public static String Value_deviceId = "";// 手机识别码；
	public static String Value_getuiId = "";// 个推ID（推送)；
	public static String Value_appDate = "";// 发起请求的时间；
	public static String Value_userId = "";// 用户ID；
	public static String Value_accessToken = "";// 用户登录后的Token
	public static String Value_cityId = "";// 城市编号；
	public static String Value_longitude = "";// 经度；
	public static String Value_latitude = "";// 纬度；
	public static String Value_softVersion = "";// 软件版本号;

	/**
	 * Charset name passed to URLEncoder and URLDecoder here and in the GET and POST parameter
	 * builders. An unknown name would make those calls throw UnsupportedEncodingException.
	 */
	public static String UTF8 = "UTF-8";// URLEncode：编码格式

	/**
	 * Copies the latest values from PhoneInfo, BaseApplication and MyBDLocationInfo into the
	 * Value_ fields. Fields filled with "" + x turn non-string results into text, and a null
	 * result becomes the four-character text "null". Fields assigned directly keep whatever the
	 * source field holds.
	 */
	public static void onRefresh() {

		Value_version = "1.0";// 版本：1.0（固定）；
		Value_phoneVersion = PhoneInfo.mStrShouJiXingHao;// 手机型号；
		Value_mobileType = "1";// 手机系统：1为Android（固定）；
		Value_systemVersion = PhoneInfo.mStrXiTongBanBenHao;// 手机系统版本号；
		Value_deviceId = PhoneInfo.mStrDeviceId;// 手机识别码；
		Value_getuiId = "" + BaseApplication.getClientId();// 个推ID（推送)；
		// Read on every refresh, so each request carries its own millisecond timestamp. For
		// example, two calls one second apart differ by about 1000.
		Value_appDate = "" + System.currentTimeMillis();// 发起请求的时间；
		Value_userId = "" + BaseApplication.getUserId_2();// 用户ID；
		Value_accessToken = "" + BaseApplication.getAccessToken();// 用户登录后的Token；
		Value_cityId = MyBDLocationInfo.mStrCityCode;// 城市编号；
		Value_longitude = MyBDLocationInfo.mStrLongitude;// 经度；
		Value_latitude = MyBDLocationInfo.mStrLatitude;// 纬度；
		Value_softVersion = "" + PhoneInfo.mDoubleRuanJianBanBenHao;

	}

	/**
	 * Returns the parameters in a fixed order that ends with the access token. Each value is
	 * URL-encoded, so a phone model "Pixel 3" is sent as "Pixel+3". Calling this also refreshes
	 * the shared Value_ fields as a side effect.
	 */
	public static List<NameValuePair> getListParams() throws UnsupportedEncodingException {
		onRefresh();
		List<NameValuePair> paramsa = new ArrayList<NameValuePair>();
		paramsa.add(new BasicNameValuePair(Key_version, URLEncoder.encode(Value_version, UTF8)));
		paramsa.add(new BasicNameValuePair(Key_phoneVersion, URLEncoder.encode(Value_phoneVersion, UTF8)));
		paramsa.add(new BasicNameValuePair(Key_mobileType, URLEncoder.encode(Value_mobileType, UTF8)));
		paramsa.add(new BasicNameValuePair(Key_systemVersion, URLEncoder.encode(Value_systemVersion, UTF8)));
		paramsa.add(new BasicNameValuePair(Key_deviceId, URLEncoder.encode(Value_deviceId, UTF8)));
		paramsa.add(new BasicNameValuePair(Key_getuild, URLEncoder.encode(Value_getuiId, UTF8)));
		paramsa.add(new BasicNameValuePair(Key_appDate, URLEncoder.encode(Value_appDate, UTF8)));
		paramsa.add(new BasicNameValuePair(Key_userId, URLEncoder.encode(Value_userId, UTF8)));
		paramsa.add(new BasicNameValuePair(Key_cityId, URLEncoder.encode(Value_cityId, UTF8)));
		paramsa.add(new BasicNameValuePair(Key_longitude, URLEncoder.encode(Value_longitude, UTF8)));
		paramsa.add(new BasicNameValuePair(Key_latitude, URLEncoder.encode(Value_latitude, UTF8)));
		paramsa.add(new BasicNameValuePair(Key_softVersion, URLEncoder.encode(Value_softVersion, UTF8)));
		paramsa.add(new BasicNameValuePair(Key_accessToken, URLEncoder.encode(Value_accessToken, UTF8)));
		return paramsa;
	}

	/**
	 * Holds the same thirteen encoded pairs as getListParams, but in a HashMap, so iteration does
	 * not follow insertion order. Use the list form when order matters.
	 */
	public static Map<String, Object> getMapParams() throws UnsupportedEncodingException {
		onRefresh();
		Map<String, Object> params = new HashMap<String, Object>();
		params.put(Key_version, URLEncoder.encode(Value_version, UTF8));
		params.put(Key_phoneVersion, URLEncoder.encode(Value_phoneVersion, UTF8));
		params.put(Key_mobileType, URLEncoder.encode(Value_mobileType, UTF8));
		params.put(Key_systemVersion, URLEncoder.encode(Value_systemVersion, UTF8));
		params.put(Key_deviceId, URLEncoder.encode(Value_deviceId, UTF8));
		params.put(Key_getuild, URLEncoder.encode(Value_getuiId, UTF8));
		params.put(Key_appDate, URLEncoder.encode(Value_appDate, UTF8));
		params.put(Key_userId, URLEncoder.encode(Value_userId, UTF8));
		params.put(Key_cityId, URLEncoder.encode(Value_cityId, UTF8));
		params.put(Key_longitude, URLEncoder.encode(Value_longitude, UTF8));
		params.put(Key_latitude, URLEncoder.encode(Value_latitude, UTF8));
		params.put(Key_softVersion, URLEncoder.encode(Value_softVersion, UTF8));
		params.put(Key_accessToken, URLEncoder.encode(Value_accessToken, UTF8));
		return params;
	}

}
