/*
 * Application subclass that keeps process-wide static state: its own instance, the screen density
 * used for dp conversion, and user id, client id and access token values held in memory. onCreate
 * first records the instance and density and installs the crash handler, then runs the image
 * loader and third-party hooks. The static getters return null, or 0 for getDp, until onCreate has
 * run.
 */
package com.cyvenex.base.app;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.cyvenex.base.utils.log.LogUtils;
import com.sollalix.base.app.AppActivityManager;
import com.sollalix.base.utils.CrashHandler;

/**
 *
 * 功能： 程序中全局先关信息均放在这里获取
 */
public class BaseApplication extends Application {

    private static BaseApplication instance;
    protected Context mContext = this;

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs first so that instance and dp are set before the later hooks run.
        initConfiguration();
        myInitImageLoader();
        initThirdParty();

    }

    private void initThirdParty() {

    }

    /**
     * 程序全局配置
     */
    private void initConfiguration() {
        // 获取实例
        instance = this;
        // 获取手机屏幕密度
        dp = getApplicationContext().getResources().getDisplayMetrics().density;
        CrashHandler.getInstance().init(this);
        upDataMySpCityData();
    }

    /**
     * 获取城市数据
     */
    private void upDataMySpCityData() {
        LogUtils.d("upDataMySpCityData", "没有数据或者没有 tag字段11111");
    }

    /**
     * 程序中的 ImageLoader配置
     */
    private void myInitImageLoader() {

    }

    /**
     * [0] 获取程序整体的 Context
     *
     * @return Context 上下文实例
     */
    public static Context getContext() {
        return instance;
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    /**
     * [1] 获取当前的Activity
     *
     * @return Context 上下文实例
     */
    public static Context getCurrentContext() {
        // Returns whatever the activity manager reports as current; BaseActivity registers each
        // instance there in onCreate.
        return AppActivityManager.getAppManager().currentActivity();
    }

    /**
     * Stays 0 until initConfiguration runs, so earlier getDp calls return 0, since (int)(0 * px +
     * 0.5) is 0.
     */
    private static float dp = 0;

    /**
     * 把 dp单位转换为 对应的像素
     *
     * @param px 要转换的像素点
     * @return 转换后的像素
     */
    public static int getDp(double px) {
        // The 0.5 rounds to the nearest pixel. With density 2.75 and 10 passed in, 27.5 + 0.5 =
        // 28.0, which gives 28.
        return (int) ((dp * px) + 0.5);
    }

    /**
     * 保存 UserID
     */
    private static String mStrUserId = null;

    /**
     * Kept only in this static field, so the value lasts as long as the process.
     */
    public static void setUserId(String strUserId) {
        mStrUserId = strUserId;
    }

    public static String getUserId_2() {


        if (TextUtils.isEmpty(mStrUserId)) {
        }

        return mStrUserId;
    }

    /**
     * 保存 ClientId
     */
    private static String mStrClientId = null;

    public static void setClientId(String strClientId) {
        mStrClientId = strClientId;
    }

    public static String getClientId() {
        return mStrClientId;
    }

    /**
     * 保存 AccessToken
     */
    private static String mStrAccessToken = null;

    public static void setAccessToken(String strAccessToken) {
        mStrAccessToken = strAccessToken;
    }

    public static String getAccessToken() {
        return mStrAccessToken;
    }

}
