/*
 * Routes timeout notices to a registered handler and turns the three timeout codes into toasts,
 * with the same constants and behavior as MyHttpTimeOutHandler. Its handler and context are
 * separate static fields, so a handler registered here does not receive messages sent through
 * MyHttpTimeOutHandler, nor the reverse. Call registerTimeOutHandler first. sendTimeOutType
 * silently drops the message when no handler is registered, but still stores the context.
 */
package com.sollalix.base.utils.httpBase;

import android.content.Context;
import android.os.Message;

import com.sollalix.base.utils.ToastUtils;
import com.sollalix.base.utils.handler.MyHandler;

// 处理超时的handler
public class MyTimeOutHandler extends MyHandler {

	public static final int ShowBuilder = 1001;

	/***************************************/
	/********** the time constant **********/
	/***************************************/
	public static final int Request_TimeOut = 99990;// 请求超时
	public static final String Request_TimeOut_Exception = "请求超时异常!";
	public static final int Request_TimeOut_Millis = 30 * 1000;// 请求超时时长
	public static final int Connect_TimeOut = 99991;// 连接超时
	public static final String Connect_TimeOut_Exception = "连接超时异常!";
	public static final int Connect_TimeOut_Millis = 40 * 1000;// 连接超时时长
	public static final int NetWork_TimeOut = 99992;// 网络访问超时
	public static final String NetWork_TimeOut_Exception = "网络访问超时!";
	public static final int NetWork_TimeOut_Millis = 50 * 1000;// 网络访问超时时长
	/**
	 * Shared by all callers and replaced on each sendTimeOutType. myTimeOutHandlerMessage shows
	 * its toast with whatever context was stored last.
	 */
	public static Context mContext = null;
	private static MyHandler mMyTimeOutHandler = null;

	public static void myTimeOutHandlerMessage(Message msg) {
		switch (msg.what) {
		case Request_TimeOut:
			ToastUtils.show(mContext, "请求超时异常!");
			break;
		case Connect_TimeOut:
			ToastUtils.show(mContext, "连接超时异常!");
			break;
		case NetWork_TimeOut:
			ToastUtils.show(mContext, "网络访问超时!");
			break;
		default:
			break;
		}
	}

	public static void sendTimeOutType(int timeOutType, Context context) {
		mContext = context;
		if (mMyTimeOutHandler != null) {
			mMyTimeOutHandler.sendEmptyMessage(timeOutType);
		}
	}

	public static void registerTimeOutHandler(MyHandler myhandler) {
		mMyTimeOutHandler = myhandler;
	}

}
