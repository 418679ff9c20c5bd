/*
 * Logs map SDK callbacks under the map manager's tag and implements both of them, so a subclass
 * may be empty. onGetPermissionState logs only codes 2 and 3. onGetNetworkState logs every code,
 * then writes a second line for 300.
 */
package com.sollalix.base.utils.location;

import com.baidu.mapapi.MKGeneralListener;
import com.sollalix.base.utils.log.LogUtils;

public abstract class MyBDMKGeneralListener implements MKGeneralListener {
	protected static final String PAGETAG = "MyBDMKGeneralListener_";

	@Override
	public void onGetPermissionState(int iError) {
		switch (iError) {
		case 2:
			LogUtils.d(
					MyBDMapManager.TAG,
					PAGETAG
							+ "onGetPermissionState_"
							+ "百度地图权限监听事件："
							+ "错误号：网络[连接]错误 ;");
			break;
		case 3:
			LogUtils.d(
					MyBDMapManager.TAG,
					PAGETAG
							+ "onGetPermissionState_"
							+ "百度地图权限监听事件："
							+ "错误号：网络[数据]错误 ;");
			break;
		}
	}

	@Override
	public void onGetNetworkState(int iError) {
		LogUtils.d(MyBDMapManager.TAG, PAGETAG
				+ "onGetNetworkState_"
				+ "百度地图权限监听事件：授权Key错误 " + iError);
		// Only 300 gets the extra line; other codes are logged only by the line above.
		switch (iError) {
		case 300:
			LogUtils.d(
					MyBDMapManager.TAG,
					PAGETAG
							+ "onGetNetworkState_"
							+ "百度地图权限监听事件："
							+ "错误号：授权验证失败 ;");
			break;
		}
	}
}
