/*
 * Builds the parts of a GET request. setHeader adds the shared public parameters as headers, and
 * getHttpGetparams appends the caller's map to the stored URL as a query string. Values are
 * URL-encoded with UTF-8 before joining, while keys are used as given. Every log line goes through
 * the helpers below and is prefixed with the caller's tag.
 */
package com.sollalix.base.utils.httpBase;

import android.content.Context;

import com.sollalix.base.utils.log.LogUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.client.methods.HttpGet;

public class MyHttpGetParams {
	protected Context mContext = null;
	protected Map<String, Object> mMap = null;
	protected String mUrl = null;
	protected String mStrTag = "";

	public MyHttpGetParams(Context context, String url, Map<String, Object> map, String tag) {
		this.mContext = context;
		this.mUrl = url;
		this.mMap = map;
		// The "___" suffix separates the tag from the message in each log line.
		this.mStrTag = tag + "___";
	}

	/**
	 * Returns the same request with one header per public parameter, each value URL-encoded. A
	 * null request is returned untouched. If encoding fails, the stack trace is printed and the
	 * headers added so far remain.
	 */
	protected HttpGet setHeader(HttpGet myHttpGet) {
		if (myHttpGet == null)
			return myHttpGet;
		try {
			MyHttpBaseServletPublicParams myPublicParams = new MyHttpBaseServletPublicParams();
			Map<String, Object> myMapPublicParams = myPublicParams.getHttpGetPublicParams(mContext, false);
			// Pairs keys[i] with values[i]. This relies on keySet() and values() of the same
			// unchanged map iterating in the same order.
			Object[] keys = myMapPublicParams.keySet().toArray();
			Object[] values = myMapPublicParams.values().toArray();
			String tempKey = "";
			String tempvalue = "";
			for (int i = 0; i < myMapPublicParams.size(); i++) {
				tempKey = keys[i].toString();
				tempvalue = values[i].toString();
				myHttpGet.addHeader(tempKey, URLEncoder.encode(tempvalue, MyHttpBaseServletPublicParamsKeyValues.UTF8));
			}
			showLogUtils("RequestHeader", myMapPublicParams);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return myHttpGet;
	}

	/**
	 * Example: mUrl "/list" and map {page=2} give "/list?page=2", and an empty map returns mUrl
	 * unchanged. mMap must be non-null, and a null value makes toString throw.
	 */
	protected String getHttpGetparams() {
		Map<String, Object> mapParams = getMapGetParams();
		return mUrl + showLogUtils("getHttpGetparams:", mapParams);
	}

	private Map<String, Object> getMapGetParams() {
		Map<String, Object> myMapPublicParams = new HashMap<String, Object>();
		Object[] keys = mMap.keySet().toArray();
		Object[] values = mMap.values().toArray();
		String tempKey = "";
		String tempvalue = "";
		try {
			for (int i = 0; i < mMap.size(); i++) {
				tempKey = keys[i].toString();
				tempvalue = values[i].toString();
				// This only logs. The put below still replaces the earlier value, so the last one
				// wins.
				if (myMapPublicParams.containsKey(tempKey)) {
					LogUtilsShowD("重复的字段：key[" + tempKey + "]；");
				}
				myMapPublicParams.put(tempKey, URLEncoder.encode(tempvalue, MyHttpBaseServletPublicParamsKeyValues.UTF8));
				LogUtilsShowD("paramsa[" + i + "] = " + tempKey + ":" + tempvalue);
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return myMapPublicParams;
	}

	// 输出参数日志，并返回拼接好的查询串
	private String showLogUtils(String tag, Map<String, Object> map) {
		// Besides logging, this builds the returned query string: the first pair gets "?" and
		// later pairs get "&". Values are decoded only for the log line; the returned string keeps
		// them encoded.
		StringBuffer stringBuffer = new StringBuffer();
		if (map != null) {
			LogUtilsShowD(tag + "paramsa.size() = " + map.size());
			LogUtilsShowD(tag + "mUrl= " + mUrl + "、paramsa = [" + map.toString() + "]");
			Object[] keys = map.keySet().toArray();
			Object[] values = map.values().toArray();
			String tempKey = "";
			String tempvalue = "";
			for (int i = 0; i < map.size(); i++) {
				tempKey = keys[i].toString();
				tempvalue = values[i].toString();
				if (i == 0) {
					stringBuffer.append("?" + tempKey + "=" + tempvalue);
				} else {
					stringBuffer.append("&" + tempKey + "=" + tempvalue);
				}
				try {
					LogUtilsShowD(
							tag + "paramsa_" + i + " = [" + tempKey + ":" + URLDecoder.decode(tempvalue, MyHttpBaseServletPublicParamsKeyValues.UTF8) + "]");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
		}
		return stringBuffer.toString();
	}

	/*
	 * i
	 */
	protected void LogUtilsShowI(String message) {
		// Each log helper appends ";" after the message and uses the matching LogUtils level.
		LogUtils.i(mStrTag + message + ";");
	}

	/*
	 * d
	 */
	protected void LogUtilsShowD(String message) {
		LogUtils.d(mStrTag + message + ";");
	}

	/*
	 * w
	 */
	protected void LogUtilsShowW(String message) {
		LogUtils.w(mStrTag + message + ";");
	}

	/*
	 * e
	 */
	protected void LogUtilsShowE(String message) {
		LogUtils.e(mStrTag + message + ";");
	}

}
