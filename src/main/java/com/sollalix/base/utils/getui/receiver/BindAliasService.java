/*
 * Registers the push client id with the app server. The receiver starts it with a "CID" extra, and
 * it sends the current user id together with that id through BindAliasAT. On success it stores the
 * id in BaseApplication and in the user database. The service stops itself after failure or
 * success, so each start ends after one request.
 */
package com.sollalix.base.utils.getui.receiver;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import com.sollalix.base.app.BaseApplication;
import com.sollalix.base.utils.log.LogUtils;
import com.sollalix.buy.api.BindAliasAT;
import com.sollalix.buy.dbInfo.MyUserDbInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * @功能描述 获取客户端id，并传给开发者服务器
 */
public class BindAliasService extends Service {

	/**
	 * Holds the value from the latest start; bindAlias captures its own final copies, so a later
	 * start does not change a request already sent.
	 */
	private String CID;

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

		// A sticky restart by the system brings no intent, so there is no CID to bind.
		if (intent == null) {
			stopSelf();
			return START_NOT_STICKY;
		}
		Bundle bundle = intent.getExtras();
		if (bundle != null) {
			// A missing extra leaves CID as it was from an earlier start, or null.
			CID = bundle.getString("CID");
		}

		LogUtils.d("http:response -> cid=" + CID + "; 即将开始绑定个推");
		bindAlias(BaseApplication.getUserId_2(), CID);

		// The base implementation returns START_STICKY, which is why a restart can deliver the
		// null intent handled above.
		return super.onStartCommand(intent, flags, startId);
	}

	/**
	 * Service必须实现的方法
	 */
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	
	
	/**
	* 绑定个推-通知服务器绑定个推
	*/
	public void bindAlias(final String userId, final String clientId) {

		new BindAliasAT() {

			@Override
			protected Map<String, Object> getMapRequest() {
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("userId", userId);
				map.put("clientId", clientId);
				LogUtils.d("1-11.绑定个推信息_http:request -> "+map.toString());
				return map;
			}

			@Override
			public void onFailure(String error_msg, int error_code) {
				LogUtils.d("1-11.绑定个推信息_http:response -> 错误码："+error_code+"错误信息："+error_msg);

				// Without this the started service would keep running after the request ends.
				stopSelf();// 绑定失败,服务结束生命周期
			}

			@Override
			public void onComplete(Integer data) {
				LogUtils.d("1-11.绑定个推信息_http:response-> 绑定个推成功:" + data);

				{
					// Updates the in-memory client id and writes it under user_clientId through
					// MyUserDbInfo, only after the server confirms the binding.
					BaseApplication.setClientId(clientId);
					Map<String, String> map = new HashMap<String, String>();
					map.put("user_clientId", clientId);
					MyUserDbInfo.getInstance().mySetUserInfoLast(map);
				}

				stopSelf();// 绑定成功,服务结束生命周期
			}

		}.execute();
	}

}
