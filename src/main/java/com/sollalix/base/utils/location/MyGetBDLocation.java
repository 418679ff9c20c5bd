/*
 * Abstract helper that runs location requests until it gets a usable fix, then hands that fix to
 * the subclass. The constructor configures the shared option and starts a client with a listener.
 * If the latitude or longitude text of a fix contains a minus sign or an exponent, the client is
 * started again. Otherwise hasLocation receives the fix and the client stops, turning GPS off in
 * the shared option. startBaiduLocation restarts the existing client or builds one.
 */
package com.sollalix.base.utils.location;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.sollalix.base.utils.log.LogUtils;

public abstract class MyGetBDLocation {

	private String PAGETAG = "MyGetBaiduLocation_";

	private Context mContext = null;

	private LocationClient mLocClient = null;

	private LocationClientOption mOption = null;

	// 持续获取位置信息
	public MyGetBDLocation(Context context) {
		LogUtils.d(MyBDMapManager.TAG, PAGETAG
				+ "MyGetBDLocation()");

		// The client and its listener keep this context, so it is the application context, not the
		// caller's.
		mContext = context.getApplicationContext();

		setLocationOption();
	}

	/** 设置LocationClientOption获取location信息 */
	private void setLocationOption() {
		LogUtils.d(MyBDMapManager.TAG, PAGETAG
				+ "setLocationOption()");

		// This is the shared static option, so setOpenGps calls here affect every user of it. A
		// fix turns its GPS off, so each new client turns it on again.
		mOption = MyBDLocationClientOption.getInstance();
		mOption.setOpenGps(true);

		mLocClient = new LocationClient(mContext);
		mLocClient.setLocOption(mOption);
		mLocClient.requestLocation();

		mLocClient.registerLocationListener(new MyBDLocationListener(mContext,
				mLocClient) {

			@Override
			protected void myOnReceiveLocation(BDLocation location) {
				LogUtils.d(
						MyBDMapManager.TAG,
						PAGETAG
								+ "setLocationOption()_"
								+ "myOnReceiveLocation()_"
								+ "Latitude = " + location.getLatitude() + "、"
								+ "Longitude = " + location.getLongitude() + "、"
								+ "Altitude = " + location.getAltitude() + ";");
				// For example, a latitude of -30.2 contains a minus sign and 1.0E-5 contains an
				// exponent, so both start another request; any southern or western point is
				// treated the same way.
				if (("" + location.getLatitude()).contains("-")
						|| ("" + location.getLatitude()).contains("e")
						|| ("" + location.getLongitude()).contains("-")
						|| ("" + location.getLongitude()).contains("e")) {
					startBaiduLocation();// 经纬度非法，重新获取
				} else {
					hasLocation(location);
					stopBaiduLocation();
				}
			}

			@Override
			protected void myOnReceivePoi(BDLocation location) {

			}
		});
		mLocClient.start();
	}

	/** 开启持续获取定位信息 */
	public void startBaiduLocation() {
		if (mLocClient != null) {
			mLocClient.start();
			mOption.setOpenGps(true);
		} else {
			setLocationOption();
		}
		LogUtils.d(MyBDMapManager.TAG, PAGETAG
				+ "startBaiduLocation()");
	}

	/** 停止持续获取定位信息 */
	private void stopBaiduLocation() {
		if (mLocClient != null) {
			mOption.setOpenGps(false);// 关闭gps定位
			mLocClient.stop();// 停止定位
		}
		System.gc();
		LogUtils.d(MyBDMapManager.TAG, PAGETAG
				+ "stopBaiduLocation()");
	}

	/** 处理获得的信息 */
	protected abstract void hasLocation(BDLocation location);
}
