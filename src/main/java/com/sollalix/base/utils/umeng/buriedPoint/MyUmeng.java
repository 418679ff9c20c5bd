/*
 * Wraps MobclickAgent tracking: onResume starts a named page and the session timer, onPause ends
 * both, and onEvent counts one occurrence of an event id.
 */
package com.sollalix.base.utils.umeng.buriedPoint;

import android.content.Context;

import com.sollalix.base.app.BaseApplication;
import com.umeng.analytics.MobclickAgent;

public class MyUmeng {

    public static void onResume(Context mContext, String PAGETAG) {

        // Pass the same PAGETAG to onPause so the page's start and end match.
        MobclickAgent.onPageStart(PAGETAG); // 统计页面
        MobclickAgent.onResume(mContext);// 统计时长

    }

    public static void onPause(Context mContext, String PAGETAG) {
        MobclickAgent.onPageEnd(PAGETAG); // onPageEnd 在 onPause 之前调用
        MobclickAgent.onPause(mContext);

    }

    public static void onCreate(Context mContext) {
    }

    /**
     * 计数
     *
     * @param onEventId
     */
    public static void onEvent(String onEventId) {

        // Uses the context from BaseApplication.getContext() rather than one supplied by the
        // caller.
        MobclickAgent.onEvent(BaseApplication.getContext(), onEventId);


    }
}
