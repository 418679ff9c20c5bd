/*
 * POST variant of the shared request task. MyHttpPostParams turns the subclass's parameter map
 * into form pairs, which are sent as a UTF-8 form body, and the body of a 200 response is
 * returned. Around the call, the stored session cookie is attached and any Set-Cookie from the
 * response is saved. Unlike the GET task, any other exception always reports a network timeout.
 */
package com.sollalix.base.utils.httpBase;

import com.sollalix.base.utils.log.LogUtils;

import java.net.SocketTimeoutException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

public abstract class MyHttpBasePostAsyncTask extends MyHttpBaseAsyncTask {


	protected abstract Map<String, Object> getMapRequest();

	protected Map<String, Object> mMap = null;
	public MyHttpBasePostAsyncTask(String str) {
		super(str);
		// This runs after the base constructor. A null map becomes an empty one, so the request
		// still goes out with no subclass parameters.
		mMap = getMapRequest();
		if (mMap == null) {
			mMap = new HashMap<String, Object>();
		}
	}
	
	protected HttpPost setHttpPost() {
		// The URL is set before the try block, so if building the parameters throws, the request
		// still targets mUrl, only without a body or the extra headers.
		HttpPost myHttpPost = new HttpPost(mUrl);
		try {
			MyHttpPostParams httpPostParams = new MyHttpPostParams(mContextAt, mUrl, mMap, mStrTag);
			List<NameValuePair> paramsa = httpPostParams.getListPostParams();
			mSpKeyParamsPublic = getStrParamsa(paramsa).toString();
			httpPostParams.setHeader(myHttpPost);
			myHttpPost.setEntity(new UrlEncodedFormEntity(paramsa, "UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		LogUtilsShowD(mStrClassName+"HttpPostList_getHp() = "+(myHttpPost.getURI()));
		return myHttpPost;
	}

	/**
	 * Builds a decoded "name:value" log string with no separator between pairs; for example, a=1
	 * and b=x%20y give "a:1b:x y". A pair whose value fails to decode is skipped, because decoding
	 * happens before append.
	 */
	private StringBuffer getStrParamsa(List<NameValuePair> paramsa) {
		StringBuffer str = new StringBuffer();
		if (paramsa != null) {
			for (int j = 0; j < paramsa.size(); j++) {
				try {
					str.append(paramsa.get(j).getName()+":"+URLDecoder.decode(paramsa.get(j).getValue(),MyHttpBaseServletPublicParamsKeyValues.UTF8));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			LogUtils.d("getStrParamsa"+str);
		}
		return str;
	}
	
	/**
	 * Writes all request headers, indexed, to the debug log before the request is sent.
	 */
	void logShowParams(HttpPost httpPost){
		
			StringBuffer strAllParams = new StringBuffer();
			for (int i = 0; i < httpPost.getAllHeaders().length; i++) {
				if (i == 0) {
					strAllParams.append("["+i+"]_"+httpPost.getAllHeaders()[i]);
				}
				strAllParams.append(",["+i+"]_"+httpPost.getAllHeaders()[i]);
			}

			LogUtilsShowD("httpPost.getAllHeaders() "+strAllParams);
	}
	
	@Override
	protected String doInBackground(String... params) {// 第二个执行方法,onPreExecute()执行完后执行
		String result = "";
		String strReason = "异常的信息";
		try {
			myTimeIn();
			BasicHttpParams httpParams = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(httpParams, 30000);
			HttpConnectionParams.setSoTimeout(httpParams, 50000);
			HttpPost httpPost = setHttpPost();
			LogUtilsShowD("http:request--> 地址:"+mUrl+"; 请求头 = "+MyHttpBaseServletPublicParamsKeyValues.getMapParams().toString()+"; 请求参数 = "+mMap);
			// The cookie header is added only after setHttpPost has built the request, and before
			// execute sends it.
			setRequestCookies(httpPost);
			HttpClient hc = new DefaultHttpClient(httpParams);
			logShowParams(httpPost);
			HttpResponse hr = hc.execute(httpPost);
			// Set-Cookie is saved before the status check, so a cookie carried by an error
			// response is stored as well.
			appendCookies(hr);
			mIntNetWork = hr.getStatusLine().getStatusCode();
			strReason = MyHttpBaseNetWorkStatusCode.myHasCodeToMsg(mIntNetWork);
			// Only status 200 reads the body as UTF-8. Any other status returns an empty result,
			// with the reason only logged.
			if (mIntNetWork == 200) {
				result = EntityUtils.toString(hr.getEntity(), "UTF-8");
				
			} 
			LogUtilsShowD("http:response--> 状态:"+hr.getStatusLine() + "; 数据:" + result);
			if (hc != null) {
				hc.getConnectionManager().shutdown();
			}
		} catch (SocketTimeoutException e) {
			e.printStackTrace();
			myTimeOut(MyHttpTimeOutHandler.Request_TimeOut);
		} catch (ConnectTimeoutException e) {
			e.printStackTrace();
			myTimeOut(MyHttpTimeOutHandler.Connect_TimeOut);
		} catch (Exception e) {
			e.printStackTrace();
			// Every exception other than the two timeouts, such as an I/O failure, reports a
			// network timeout.
			myTimeOut(MyHttpTimeOutHandler.NetWork_TimeOut);
		}
		LogUtilsShowD(mStrClassName+"HttpPostList:"+strReason);		
		return result;
	}


}
