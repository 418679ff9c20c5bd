/*
 * Maps an HTTP status to a reason string for logs, and every code except 200 gets its number
 * appended; for example, 404 gives the missing-interface text followed by "、错误码404".
 */
package com.sollalix.base.utils.httpBase;

public class MyHttpBaseNetWorkStatusCode {

	public static String myHasCodeToMsg(int intCode) {
		String strMsg = "其他的错误";
		String strCode = "、错误码"+intCode;
		switch (intCode) {
		case 200:
			strMsg = "连接成功";
			break;
		case 404:
			strMsg = "没有的接口" + strCode ;
			break;
		case 888:
			strMsg = "错误的参数" + strCode ;
			break;
		case 400:
			strMsg = "服务器错误" + strCode ;
			break;
		default:
			strMsg = strMsg + strCode ;
			break;
		}
		return strMsg;
	}
}
