/*
 * Shows a short toast from any thread, picking a context when none is given and posting to the
 * main looper when called from another thread.
 */
package com.sollalix.base.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.sollalix.base.app.BaseApplication;

/**
 * 短提示；不在主线程时转到主线程显示
 */
public class ToastUtils {

	private static Handler mMainHandler;

	/**
	 * 用应用的Context显示
	 */
	public static void show(String msg) {
		show(null, msg);
	}

	/**
	 * context为null时用应用的Context，应用尚未创建时用当前Activity
	 */
	public static void show(Context context, final String msg) {
		// Falls back to the application context, then to the current activity; with neither, or
		// with a null message, nothing is shown.
		if (context == null) {
			context = BaseApplication.getContext();
		}
		if (context == null) {
			context = BaseApplication.getCurrentContext();
		}
		if (context == null || msg == null) {
			return;
		}
		final Context toastContext = context;
		if (Looper.myLooper() == Looper.getMainLooper()) {
			Toast.makeText(toastContext, msg, Toast.LENGTH_SHORT).show();
		} else {
			// The handler is created lazily under the class lock so two background callers cannot
			// each create one.
			synchronized (ToastUtils.class) {
				if (mMainHandler == null) {
					mMainHandler = new Handler(Looper.getMainLooper());
				}
			}
			mMainHandler.post(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(toastContext, msg, Toast.LENGTH_SHORT).show();
				}
			});
		}
	}
}
