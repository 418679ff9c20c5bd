/*
 * GET variant of the shared request task. The subclass supplies a parameter map, and setHttpGet
 * turns it and the URL into a full request through MyHttpGetParams. doInBackground runs that
 * request with the Apache HttpClient and returns the body. Only a 200 status yields a body; other
 * statuses and failures return an empty string, which onPostExecute still hands to result.
 */
package com.sollalix.base.utils.httpBase;

import android.text.TextUtils;

import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

public abstract class MyHttpBaseGetAsyncTask extends MyHttpBaseAsyncTask { 
	
	/**
	 * 需要请求的参数
	 * @return
	 */
	protected abstract Map<String, Object> getMapRequest();

	/**
	 * 是否需要提示网络异常Toast
	 * @return
	 */
	protected boolean isNetToastShow() {
		return false;
	}

	protected Map<String, Object> mMap = null;
	public MyHttpBaseGetAsyncTask(String string) {
		super(string);
		// This runs after the base constructor. A null map is replaced with an empty one, so later
		// code never checks for null.
		mMap = getMapRequest();
		if (mMap == null) {
			mMap = new HashMap<String, Object>();
		}
	}
	
	/**
	 * If building the URL throws, the bare HttpGet created first is returned without a URI and
	 * without the custom headers.
	 */
	protected HttpGet setHttpGet() {
		HttpGet myHttpGet = new HttpGet();
		try {
			MyHttpGetParams httpGetParams = new MyHttpGetParams(mContextAt, mUrl, mMap, mStrTag);
			String strGetParams = httpGetParams.getHttpGetparams();
			// The query string built here becomes the request URI and is also kept in
			// mSpKeyParamsPublic for logging.
			mSpKeyParamsPublic = strGetParams;
			myHttpGet = new HttpGet(strGetParams);
			httpGetParams.setHeader(myHttpGet);
			myHttpGet.setHeader("user-agent","Mozilla/5.0 (Windows NT 5.1; rv:8.0.1) Gecko/20100101"); 
			myHttpGet.setHeader("accept","*/*");
			myHttpGet.setHeader("accept-language","zh-CN");
			myHttpGet.setHeader("accept-encoding","utf-8, deflate");
		} catch (Exception e) {
			e.printStackTrace();
		}
		LogUtilsShowD(mStrClassName+"HttpGet_getHp() = "+(myHttpGet.getURI()));

		return myHttpGet;
	}

	@Override
	protected String doInBackground(String... params) {// 第二个执行方法,onPreExecute()执行完后执行
		String result = "";
		String strReason = "异常的信息";
		try {
			myTimeIn();
			BasicHttpParams httpParams = new BasicHttpParams();
			// Connect timeout is 30 s and read timeout is 50 s. Exceeding them raises
			// ConnectTimeoutException or SocketTimeoutException, which are handled below.
			HttpConnectionParams.setConnectionTimeout(httpParams, 30000);
			HttpConnectionParams.setSoTimeout(httpParams, 50000);
			HttpGet httpGet = setHttpGet();
			LogUtilsShowD(mStrClassName+"HttpGet_mSpKeyUrl = "+mSpKeyUrl);
			LogUtilsShowD(mStrClassName+"HttpGet_mSpKeyParamsPublic = "+mSpKeyParamsPublic);
			if (TextUtils.isEmpty(result)) {
				HttpClient hc = new DefaultHttpClient(httpParams);
				HttpResponse hr = hc.execute(httpGet);
				mIntNetWork = hr.getStatusLine().getStatusCode();
				strReason = MyHttpBaseNetWorkStatusCode.myHasCodeToMsg(mIntNetWork);
				// Only status 200 reads the body as UTF-8. Any other code leaves result empty and
				// only changes the logged reason from MyHttpBaseNetWorkStatusCode.
				if (mIntNetWork == 200) {
					result = EntityUtils.toString(hr.getEntity(), "UTF-8");
				} 
				if (hc != null) {
					hc.getConnectionManager().shutdown();
				}
			} else {
				strReason = "获取本地缓存的数据";
			}
		} catch (SocketTimeoutException e) {
			e.printStackTrace();
			myTimeOut(MyHttpTimeOutHandler.Request_TimeOut);
		} catch (ConnectTimeoutException e) {
			e.printStackTrace();
			myTimeOut(MyHttpTimeOutHandler.Connect_TimeOut);
		} catch (Exception e) {
			e.printStackTrace();
			if (isNetToastShow()) {
				myTimeOut(MyHttpTimeOutHandler.NetWork_TimeOut); 
			}
		}
		LogUtilsShowD(mStrClassName+"HttpGet:"+strReason);		
		return result;
	}

}
