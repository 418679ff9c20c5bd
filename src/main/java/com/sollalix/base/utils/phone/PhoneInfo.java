/*
 * Collects device and app details into static fields that other code reads after getMyPhoneInfo
 * has run; before that they hold empty strings and zeros. Each string falls back to empty rather
 * than null.
 */
package com.sollalix.base.utils.phone;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

/**
 * 手机与软件的信息，每个请求头都由这些值组成，所以字符串从不为null
 */
public class PhoneInfo {

	/** 手机识别码 */
	public static String mStrDeviceId = "";
	/** 手机型号 */
	public static String mStrShouJiXingHao = "";
	/** 手机系统版本号 */
	public static String mStrXiTongBanBenHao = "";
	/** 软件版本号 */
	public static double mDoubleRuanJianBanBenHao = 0;
	/** 屏幕宽度（像素） */
	public static int mIntKuangDu = 0;

	public static void getMyPhoneInfo(Context context, Activity activity) {
		String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		mStrDeviceId = deviceId == null ? "" : deviceId;
		mStrShouJiXingHao = Build.MODEL == null ? "" : Build.MODEL;
		mStrXiTongBanBenHao = Build.VERSION.RELEASE == null ? "" : Build.VERSION.RELEASE;
		mDoubleRuanJianBanBenHao = getVersion(context);
		// Screen width comes from the activity when one is given, otherwise from the context.
		Context display = activity != null ? activity : context;
		mIntKuangDu = display.getResources().getDisplayMetrics().widthPixels;
	}

	/**
	 * versionName能读成数字时用它（如"1.2"），否则用versionCode
	 */
	private static double getVersion(Context context) {
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			try {
				// A versionName of "1.2" parses to 1.2; a name such as "1.2.3", or a null name,
				// throws and versionCode is used instead.
				return Double.parseDouble(info.versionName);
			} catch (RuntimeException e) {
				return info.versionCode;
			}
		} catch (PackageManager.NameNotFoundException e) {
			// If the package is not found, the previous value is kept.
			return mDoubleRuanJianBanBenHao;
		}
	}
}
