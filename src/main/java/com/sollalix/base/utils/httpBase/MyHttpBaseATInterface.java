/*
 * Callbacks for a request: store user info from a JSON result, handle the result string on the
 * main thread, and supply URL parameters.
 */
package com.sollalix.base.utils.httpBase;

import java.util.ArrayList;

import org.json.JSONObject;

public interface MyHttpBaseATInterface {
	/**
	 * 数据库处理用户信息
	 * @param myHttpResultUserInfo
	 * @return
	 */
	public boolean myToDBUserInfo(JSONObject myHttpResultUserInfo);

	/**
	 * 把返回处理信息给主线程后返回后的值处理
	 */
	public void myResult(String result);

	/**
	 * 设置url参数列表
	 * @return
	 */
	public ArrayList<String> mySetUrlParamasList();

}
