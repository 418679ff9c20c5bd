/*
 * Lazily creates one shared map SDK manager, initialised with the app's map key and a logging
 * listener. destroy releases it and clears the field, so the next getInstance call builds another.
 */
package com.sollalix.base.utils.location;

import android.content.Context;

import com.baidu.mapapi.BMapManager;
import com.sollalix.buy.constant.ThirdPartyUtils;

public class MyBDMapManager {
	public static String TAG = "MyBDLocation";

	private MyBDMapManager(Context context) {
		mBMapMan = new BMapManager(context);
		mBMapMan.init(ThirdPartyUtils.getBaiDuMapKey(),
				new MyBDMKGeneralListener() {
				});
	}

	private static BMapManager mBMapMan = null;

	public static BMapManager getInstance(Context context) {
		if (null == mBMapMan) {
			// The constructor stores into the static field, so the context is used only on first
			// creation.
			new MyBDMapManager(context);
		}
		return mBMapMan;
	}

	public static void destroy() {
		if (mBMapMan != null) {
			mBMapMan.destroy();
			mBMapMan = null;
		}
	}
}
