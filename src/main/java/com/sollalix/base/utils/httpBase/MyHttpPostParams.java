/*
 * Builds the parts of a POST request. setHeader adds the shared public parameters as headers, and
 * getListPostParams turns the caller's map into a URL-encoded name/value list for the body. When
 * two entries end up with the same name, the later one replaces the earlier in place, so the list
 * keeps one entry per name. Every log line is prefixed with the caller's tag and "___".
 */
package com.sollalix.base.utils.httpBase;

import android.content.Context;

import com.sollalix.base.utils.log.LogUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;

public class MyHttpPostParams {
	protected Context mContext = null;
	protected Map<String, Object> mMap = null;
	protected String mUrl = null;
	protected String mStrTag = null;

	public MyHttpPostParams(Context context, String url, Map<String, Object> params, String tag) {
		this.mContext = context;
		this.mUrl = url;
		this.mMap = params;
		this.mStrTag = tag + "___";
	}

    /*****************************************************
     * 设置请求头
     * **************************************************
     */
	protected HttpPost setHeader(HttpPost myHttpPost) {
		if (myHttpPost == null)
			return myHttpPost;
		try {
			MyHttpBaseServletPublicParams myPublicParams = new MyHttpBaseServletPublicParams();
			// Each value is URL-encoded with UTF-8 before it becomes a header. An encoding failure
			// stops the loop, and the headers added so far remain.
			List<NameValuePair> paramsa = myPublicParams.getHttpPostPublicParams(mContext);
			for (int i = 0; i < paramsa.size(); i++) {
				NameValuePair myNameValuePair = paramsa.get(i);
				myHttpPost.addHeader(myNameValuePair.getName(), URLEncoder.encode(myNameValuePair.getValue(), MyHttpBaseServletPublicParamsKeyValues.UTF8));
			}
			showLogUtils("RequestHeader", paramsa);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return myHttpPost;
	}

    /*****************************************************
     * 设置请求参数
     * **************************************************
     */
	protected List<NameValuePair> getListPostParams() {
		List<NameValuePair> paramsa = new ArrayList<NameValuePair>();
		// mMap must be non-null. A null map throws here, before any parameter is built.
		LogUtilsShowD("getListParamsa(): map = " + mMap.toString());

		Object[] keysMap = mMap.keySet().toArray();
		Object[] valuesMap = mMap.values().toArray();
		for (int i = 0; i < mMap.size(); i++) {
			// The try wraps each entry separately. An entry that fails, for example a null value
			// whose toString throws, is skipped and the rest are still added.
			try {
				String tempKey = keysMap[i].toString();
				String tempvalue = valuesMap[i].toString();
				// 判断list中是否存在相同的key
				int myIntHas = getKeyIndex(paramsa, tempKey);
				// Example: if "page" is already at index 0, a later "page=3" overwrites index 0
				// instead of adding a second "page".
				if (myIntHas != -1) {
					paramsa.set(myIntHas, new BasicNameValuePair(tempKey, URLEncoder.encode(tempvalue, MyHttpBaseServletPublicParamsKeyValues.UTF8)));
				} else {
					paramsa.add(new BasicNameValuePair(tempKey, URLEncoder.encode(tempvalue, MyHttpBaseServletPublicParamsKeyValues.UTF8)));
				}
				LogUtilsShowD("paramsa[" + i + "] = " + tempKey + ":" + tempvalue);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		showLogUtils("RequestBody", paramsa);
		return paramsa;
	}

	/**
	 * Scans the whole list and returns the last index whose name equals key, or -1 when none
	 * matches. Each match is logged. The scan is linear, so building the list costs quadratic time
	 * in the number of parameters.
	 */
	private int getKeyIndex(List<NameValuePair> list, String key) {
		int index = -1;
		for (int i = 0; i < list.size(); i++) {
			if (key.equals(list.get(i).getName())) {
				index = i;
				LogUtilsShowD("重复的字段：list[" + i + "]：Name = " + key + "；");
			}
		}
		return index;
	}

	/**
	 * Logging only. Values are decoded for readability, and the list itself is not changed.
	 */
	private void showLogUtils(String tag, List<NameValuePair> paramsa) {
		if (paramsa != null) {
			LogUtilsShowD(tag + "paramsa.size() = " + paramsa.size());
			for (int j = 0; j < paramsa.size(); j++) {
				try {
					LogUtilsShowD(
							tag + "paramsa_" + j + " = [" + paramsa.get(j).getName() + ":" + URLDecoder.decode(paramsa.get(j).getValue(), MyHttpBaseServletPublicParamsKeyValues.UTF8)
									+ "]");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/*
	 * i
	 */
	protected void LogUtilsShowI(String message) {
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
