/*
 * Lazily builds one shared static location option with GPS on, bd09ll coordinates, full address
 * data and an hourly scan interval. removeInstance drops it, so the next getInstance call builds a
 * fresh one.
 */
package com.sollalix.base.utils.location;

import com.baidu.location.LocationClientOption;

public class MyBDLocationClientOption {
	private static LocationClientOption mOption = null;

	private MyBDLocationClientOption() {
		mOption = new LocationClientOption();
		mOption.setOpenGps(true);// 打开gps
		mOption.setCoorType("bd09ll");// 设置坐标类型
		mOption.setAddrType("all");// 定位结果包含地址信息
		mOption.setScanSpan(MyGetBDLocationTime.mIntGetLocationTime1h);// 设置发起定位请求的间隔时间
		mOption.setServiceName("com.baidu.location.service_v2.9");
		mOption.setPriority(2);// 设置定位优先级
		mOption.setPoiNumber(10);
		mOption.disableCache(true);// 禁止启用缓存定位
	}

	public static LocationClientOption getInstance() {
		if (null == mOption) {
			// The constructor assigns the static field itself, and the new object is thrown away.
			new MyBDLocationClientOption();
		}
		return mOption;
	}

	public static void removeInstance() {
		if (mOption != null) {
			mOption = null;
		}
	}

}
