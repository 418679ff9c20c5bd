/*
 * Appends path segments to a base URL and logs each segment under the caller's tag. Example: mUrl
 * "/api" with segments ["user", "7"] gives "/api/user/7", and a null or empty list returns mUrl
 * unchanged. Segments are appended as given, without URL-encoding, so any "/" or space inside a
 * segment reaches the URL as is.
 */
package com.sollalix.base.utils.httpBase;

import com.sollalix.base.utils.log.LogUtils;

import java.util.ArrayList;

public class MyHttpUrlParams {
	protected ArrayList<String> mListUrl = null;
	protected String mUrl = null;
	protected String mStrTag = "";

	public MyHttpUrlParams(String url, ArrayList<String> listUrl, String tag) {
		this.mUrl = url;
		this.mListUrl = listUrl;
		this.mStrTag = tag + "___";
	}

	// 将路径段依次以"/"拼接到url之后
	protected String getHttpUrlParams() {
		StringBuffer stringBuffer = new StringBuffer();
		if (mListUrl != null) {
			for (int i = 0; i < mListUrl.size(); i++) {
				stringBuffer.append("/" + mListUrl.get(i));
				LogUtilsShowD("MyHttpUrlParams_" + i + " = [" + mListUrl.get(i) + "]");
			}
		}
		return mUrl + stringBuffer.toString();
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
