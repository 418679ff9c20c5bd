/*
 * Keeps one process-wide stack of live activities, with the most recently added on top, so code
 * that holds no activity can reach the current one or close the others. The single instance is
 * created lazily under the class lock, and finishActivity serves both for closing an activity and
 * for dropping one that is already being destroyed.
 */
package com.sollalix.base.app;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * 应用内唯一的Activity栈：两个BaseActivity在onCreate入栈、onDestroy出栈，栈顶即当前Activity。
 */
public class AppActivityManager {

	private static AppActivityManager instance;

	private final Stack<Activity> mActivityStack = new Stack<Activity>();

	private AppActivityManager() {
	}

	public static synchronized AppActivityManager getAppManager() {
		if (instance == null) {
			instance = new AppActivityManager();
		}
		return instance;
	}

	/**
	 * 入栈
	 */
	public void addActivity(Activity activity) {
		// Removing first keeps an activity in the stack only once; adding an activity again moves
		// it to the top.
		mActivityStack.remove(activity);
		mActivityStack.add(activity);
	}

	/**
	 * 当前（最后入栈的）Activity，栈空时为null
	 */
	public Activity currentActivity() {
		return mActivityStack.isEmpty() ? null : mActivityStack.lastElement();
	}

	/**
	 * 出栈并结束它；已在销毁中的Activity（onDestroy里调用时）只出栈
	 */
	public void finishActivity(Activity activity) {
		if (activity != null) {
			mActivityStack.remove(activity);
			// An activity that is already finishing or destroyed is only removed, so calling this
			// from onDestroy does not call finish a second time.
			if (!activity.isFinishing() && !activity.isDestroyed()) {
				activity.finish();
			}
		}
	}

	/**
	 * 结束除cls之外的所有Activity
	 */
	public void finishOthersActivity(Class<?> cls) {
		// Iterates over a copy because finishActivity removes entries from the stack during the
		// loop.
		for (Activity activity : new ArrayList<Activity>(mActivityStack)) {
			if (!activity.getClass().equals(cls)) {
				finishActivity(activity);
			}
		}
	}
}
