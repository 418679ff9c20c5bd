/*
 * Handler on the main looper that forwards each message by reflection to a public static
 * myTimeOutHandlerMessage(Message) on the runtime class, falling back to the plain Handler when
 * there is none.
 */
package com.sollalix.base.utils.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.sollalix.base.utils.log.LogUtils;

import java.lang.reflect.Method;

/**
 * 主线程Handler：每条消息交给子类自己的静态消息方法 myTimeOutHandlerMessage(Message)
 */
public class MyHandler extends Handler {

	private static final String MESSAGE_METHOD = "myTimeOutHandlerMessage";

	public MyHandler() {
		super(Looper.getMainLooper());
	}

	@Override
	public void handleMessage(Message msg) {
		try {
			Method method = getClass().getMethod(MESSAGE_METHOD, Message.class);
			// Invoking with a null target means the method must be static; an instance method
			// throws here and the failure is only logged.
			method.invoke(null, msg);
		} catch (NoSuchMethodException e) {
			super.handleMessage(msg);
		} catch (Exception e) {
			LogUtils.e("MyHandler", "handleMessage", e);
		}
	}
}
