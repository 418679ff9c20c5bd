/*
 * Location listener that first stores each non-null fix through MySetBDLocationInfo, using the
 * context and client given at construction, then passes it to the subclass; POI results skip the
 * storing step.
 */
package com.sollalix.base.utils.location;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;

/**
 * 百度定位监听：每次定位结果先存入 MyBDLocationInfo（MySetBDLocationInfo），再交给子类
 */
public abstract class MyBDLocationListener implements BDLocationListener {

	private Context mContext;

	private LocationClient mLocClient;

	public MyBDLocationListener(Context context, LocationClient locClient) {
		mContext = context;
		mLocClient = locClient;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		if (location == null) {
			return;
		}
		// The store call runs first, so whatever it saves is already in place when
		// myOnReceiveLocation runs.
		MySetBDLocationInfo.myShouDongSetCityAndAddress(mContext, mLocClient, location);
		myOnReceiveLocation(location);
	}

	@Override
	public void onReceivePoi(BDLocation location) {
		if (location == null) {
			return;
		}
		myOnReceivePoi(location);
	}

	protected abstract void myOnReceiveLocation(BDLocation location);

	protected abstract void myOnReceivePoi(BDLocation location);
}
