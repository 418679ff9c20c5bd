/*
 * Turns the result codes that the server puts in response bodies into messages. The table is built
 * on the first lookup, and codes missing from it get a generic unknown-error text.
 */
package com.sollalix.base.utils.httpBase;

import android.annotation.SuppressLint;

import com.sollalix.base.utils.log.LogUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 返回结果公共类
 */

@SuppressLint("UseSparseArrays")
public class MyHttpBaseResultCode {
	private static Map<Integer, String> mMapCodeMsg = null;
	
	public static final int Code0 = 0; //请求成功  
	public static final int Code1 = 1; //请求失败  
	public static final int Code1001 = 1001; //请先登录  
	public static final int Code1002 = 1002; //uuid不正确  
	public static final int Code1003 = 1003; //尚未登陆  
	public static final int Code1004 = 1004; //账号已在别处登陆 
	
	static private Map<Integer, String> initMap() {
		Map<Integer, String> tempMap = new HashMap<Integer, String>();
		tempMap.put(Code1001, "请先登录");
		tempMap.put(Code1002, "uuid不正确");
		tempMap.put(Code1003, "尚未登陆");
		tempMap.put(Code1004, "账号已在别处登陆");
		tempMap.put(Code0, "成功");
		tempMap.put(Code1, "失败");
		return tempMap;
	}
	
	/**
	 * 根据error_code代码提示相应内容
	 * @param intCode
	 * @return
	 */
	public static String onCodeToMsg(int intCode) {
		String strMsg = "未知异常，一般为服务端对一些异常数据未处理所致";
		if (mMapCodeMsg == null) {
			mMapCodeMsg = initMap();
		}
		// Only the six constants have entries; for example, 1004 returns the signed-in-elsewhere
		// text, while 2000 keeps the default message. Every lookup is logged with its code.
		if (mMapCodeMsg.containsKey(intCode)) {
			strMsg = mMapCodeMsg.get(intCode);
		} 
		LogUtils.i("MyHttpBaseResultCode", "ResultCode：["+intCode+" ： "+strMsg+"]");
		return strMsg;
	}
}
