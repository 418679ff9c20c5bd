/*
 * Reports network connectivity using the system ConnectivityManager. getConnectState sorts the
 * device into Wi-Fi, mobile or none. isNetworkAvailable checks the caller's active network and
 * reports a network timeout through MyHttpTimeOutHandler whenever it finds none. showNetworkErr
 * builds on that check and shows a one-button dialog, and a static flag shared across calls stops
 * a second dialog opening before the first is confirmed.
 */
package com.sollalix.base.utils.NetWork;

import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.sollalix.base.app.BaseApplication;
import com.sollalix.base.utils.httpBase.MyHttpTimeOutHandler;
import com.sollalix.base.utils.log.LogUtils;
import com.sollalix.buy.R;
import com.sollalix.buy.dialog.MyBuilder1Image1Text2Btn;

public class MyNetWork {

	/**
	 * Set when the error dialog opens and cleared only by its positive button, so repeated failed
	 * checks do not stack dialogs.
	 */
	private static boolean isShow = false;

	public static NetWorkState getConnectState() {
		ConnectivityManager manager = (ConnectivityManager) BaseApplication
				.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
		manager.getActiveNetworkInfo();
		// A device without a radio of a type (e.g. a Wi-Fi-only tablet) has no NetworkInfo for it.
		NetworkInfo wifiInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		NetworkInfo gprsInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		NetworkInfo.State wifi = wifiInfo == null ? null : wifiInfo.getState();
		NetworkInfo.State gprs = gprsInfo == null ? null : gprsInfo.getState();
		// Mobile is chosen only when Wi-Fi info exists and is not connected, e.g. Wi-Fi
		// DISCONNECTED with mobile CONNECTED gives MOBILE; a connected Wi-Fi skips both of the
		// first two branches and returns WIFI.
		if (wifi != null && gprs != null
				&& NetworkInfo.State.CONNECTED != wifi
				&& NetworkInfo.State.CONNECTED == gprs) {
			return NetWorkState.MOBILE;
		} else if (wifi != null && gprs != null
				&& NetworkInfo.State.CONNECTED != wifi
				&& NetworkInfo.State.CONNECTED != gprs) {
			return NetWorkState.NONE;
		} else if (wifi != null && NetworkInfo.State.CONNECTED == wifi) {// 无论gprs是否连接，wifi优先
			return NetWorkState.WIFI;
		}
		// Reached when Wi-Fi is not connected and one radio's info is missing, e.g. a Wi-Fi-only
		// device with Wi-Fi off, or a device with no Wi-Fi info whose mobile link is up.
		return NetWorkState.NONE;
	}

	/**
	 * A missing active network or any exception counts as offline, and every offline result also
	 * sends NetWork_TimeOut, so even a plain check has that side effect.
	 */
	public static boolean isNetworkAvailable(Context mContext) {
		boolean isConnection = false;
		try {
			LogUtils.d("NetWorkUtil", "mContext = " + mContext + ";");

			ConnectivityManager cm = (ConnectivityManager) mContext
					.getSystemService(Context.CONNECTIVITY_SERVICE);

			NetworkInfo info = cm.getActiveNetworkInfo();

			if (info != null) {
				// The result comes from isAvailable on the active network, not from isConnected.
				isConnection = info.isAvailable();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (!isConnection) {
			LogUtils.d("NetWorkUtil", "99992;");
			MyHttpTimeOutHandler.sendTimeOutType(MyHttpTimeOutHandler.NetWork_TimeOut, mContext);
		}
		return isConnection;
	}

	public enum NetWorkState {
		WIFI, MOBILE, NONE;
	}

	/**
	 * Returns true when online; when offline it returns false whether or not a dialog is shown,
	 * and the timeout notice has already been sent by isNetworkAvailable.
	 */
	public static boolean showNetworkErr(Context mContext) {

		if (!isNetworkAvailable(mContext)) {
			if (!isShow) {
				isShow = true;
				new MyBuilder1Image1Text2Btn(mContext) {
					@Override
					public MyBuilder1Image1Text2BtnData setMyBuilderSetXiaoMiData() {
						MyBuilder1Image1Text2BtnData itemData = new MyBuilder1Image1Text2BtnData();
						itemData.myResId = R.drawable.umeng_update_wifi_disable;
						itemData.myTitle = "网络还在火星，耐心等待";
						itemData.myOk = "知道了";

						return itemData;
					}
				}.setPositiveButton(new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Clearing the flag here lets the next failed check show the dialog again.
						isShow = false;
					}
				}).create().show();
			}
			return false;
		}
		return true;

	}
}
