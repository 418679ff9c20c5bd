/*
 * Supplies the common parameters attached to every request. The POST and DELETE getters return the
 * list form and the GET getter returns the map form, all taken from
 * MyHttpBaseServletPublicParamsKeyValues.
 */
package com.sollalix.base.utils.httpBase;

import android.content.Context;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;

/**
 * 在所有的网络请求中都带上的公共参数值
 */

public class MyHttpBaseServletPublicParams {

	public List<NameValuePair> getHttpPostPublicParams(Context context) throws UnsupportedEncodingException {
		return MyHttpBaseServletPublicParamsKeyValues.getListParams();
	}
	
	public List<NameValuePair> getHttpDeletePublicParams(Context context) throws UnsupportedEncodingException {
		return MyHttpBaseServletPublicParamsKeyValues.getListParams();
	}

	public Map<String, Object> getHttpGetPublicParams(Context context,boolean flag) throws UnsupportedEncodingException {
		return MyHttpBaseServletPublicParamsKeyValues.getMapParams();
	}
	
	
	/**
	 * 对中文进行URL编码
	 * @param strChina
	 * @return
	 * @throws UnsupportedEncodingException
	 */
	public static String getChinaEncode(String strChina) throws UnsupportedEncodingException {
		// Encodes with the charset named by MyHttpBaseServletPublicParamsKeyValues.UTF8, so
		// non-ASCII text becomes percent-escaped bytes and spaces become "+".
		return URLEncoder.encode(strChina, MyHttpBaseServletPublicParamsKeyValues.UTF8);
	}
	
	
	
}
