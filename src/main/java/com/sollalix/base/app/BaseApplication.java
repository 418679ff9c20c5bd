/*
 * Process-wide application object. onCreate sets the static instance and screen density, then
 * installs the crash handler, SD card directories, server domain, log flag and default city data.
 * After that it configures Universal Image Loader and the Youzan and TuSdk SDKs, and last it
 * registers the HTTP timeout handler. Static accessors expose the instance, the current activity
 * through AppActivityManager, dp-to-pixel conversion, and the user id, client id and access token
 * kept in static fields.
 */
package com.sollalix.base.app;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.sollalix.base.utils.CrashHandler;
import com.sollalix.base.utils.SDCard.SDCard;
import com.sollalix.base.utils.httpBase.MyHttpTimeOutHandler;
import com.sollalix.base.utils.log.LogUtils;
import com.sollalix.base.utils.log.MySPLog;
import com.sollalix.base.utils.phone.PhoneInfo;
import com.sollalix.buy.Preference.MySpCityCode;
import com.sollalix.buy.constant.ServletUrlAddress;
import com.sollalix.buy.constant.ThirdPartyUtils;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.youzan.sdk.YouzanSDK;

import org.lasque.tusdk.core.TuSdk;
import org.lasque.tusdk.core.TuSdkApplication;

public class BaseApplication extends TuSdkApplication {

	/**
	 * 静态单例
	 */
	private static BaseApplication instance;
	private static float density;

	/**
	 * 全局上下文
	 */
	protected Context mContext = this;

	@Override
	public void onCreate() {
		super.onCreate();
		// initConfiguration must stay first: it assigns instance, which getContext returns inside
		// initThirdParty, and density, which getDp reads.
		initConfiguration();
		myInitImageLoader();
		initThirdParty();
		MyHttpTimeOutHandler.registerTimeOutHandler(new MyHttpTimeOutHandler());
	}

    /**
     * 第三方公司的SDK初始化。
     */
    private void initThirdParty() {
		YouzanSDK.init(this, "YOUZAN_USER_AGENT");
		YouzanSDK.isDebug(false);
		TuSdk.enableDebugLog(true);

		// 在Application.onCreate中初始化预加载组件
		initPreLoader(getContext().getApplicationContext(), ThirdPartyUtils.getTuSDK_KEY());
    }

    /**
     * 基础配置
     */
    private void initConfiguration(){
	    instance = this;
	    // 获取屏幕密度
	    density = getApplicationContext().getResources().getDisplayMetrics().density;

	    /* 崩溃管理器 */
	    CrashHandler crashHandler = CrashHandler.getInstance();
	    crashHandler.init(this);
	    /* SD卡创建目录 */
	    SDCard.initFile();

	    ServletUrlAddress.initYuMing();
	    /*
		 * 初始化Log显示状态
		 */
	    boolean debug = MySPLog.getInstance().getIsLogShow();
	    // The stored log flag is read, applied to LogUtils and written back, so the same value
	    // holds across launches.
	    LogUtils.setIsLogShow(debug);

	    MySPLog.getInstance().setIsLogShow(debug);

	    upDataMySpCityData();

    }

	/**
     * 每次打开APP，没有城市 tag 时初始化城市数据
	 */
	private void upDataMySpCityData() {
		MySpCityCode mySpCityCode = new MySpCityCode(this);

		LogUtils.d("upDataMySpCityData", "没有数据或者没有 tag字段" + 11111);

		// City defaults are written only when the tag is missing, so later launches keep whatever
		// city code was saved.
		if (!mySpCityCode.hasCityCodeTag()) {//首次进来，初始化
			LogUtils.d("upDataMySpCityData",
					"mySpCityCode.getCityCode())= " + mySpCityCode.getCityCode() + ";");
			LogUtils.d("upDataMySpCityData",
					"mySpCityCode.hasCityCodeTag()= " + mySpCityCode.hasCityCodeTag() + ";");
			mySpCityCode.initData().commit();
		}
	}

	/**
     * 初始化图片加载器
	 */
    private void myInitImageLoader(){
	    // Load threads run at NORM_PRIORITY - 2, which is 3, and LIFO order loads the most
	    // recently requested image first. Memory keeps only one size of each image, decoded to at
	    // most 480x800, in a frequency-limited cache of 2 * 1024 * 1024 = 2,097,152 bytes; disk
	    // files are named by the MD5 of the image URI.
	    ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(mContext)
			    .threadPriority(Thread.NORM_PRIORITY - 2)
			    .denyCacheImageMultipleSizesInMemory()
			    .diskCacheFileNameGenerator(new Md5FileNameGenerator())
			    .tasksProcessingOrder(QueueProcessingType.LIFO)
			    .memoryCacheExtraOptions(480, 800)
			    .diskCacheExtraOptions(480, 800, null)
			    .memoryCache(new UsingFreqLimitedMemoryCache(2 * 1024 * 1024)) // 2 Mb
				.memoryCacheSize(2 * 1024 * 1024)
			    .writeDebugLogs()
			    .build();
	    // Initialize ImageLoader with configuration.
	    ImageLoader.getInstance().init(config);
    }


    /**
     * Returns null until initConfiguration has run in onCreate.
     */
    public static Context getContext() {
	    return instance;
    }

	public static BaseApplication getInstance() {
		return instance;
	}

    /**
     * 获取系统的最顶层Context
     * @return Context 最顶层的Context。
     */
	public static Context getCurrentContext() {
		// This method and getCurrentActivity both return whatever AppActivityManager reports as
		// the current activity.
		return AppActivityManager.getAppManager().currentActivity();
	}

    /**
     * 获取系统最顶层的Activity对象。
     * @return Activity
     */
	public static Activity getCurrentActivity() {
		return AppActivityManager.getAppManager().currentActivity();
	}

    /**
     * 根据屏幕密度把dp换算成像素
     * @param dp
     *          dp值
     * @return 返回真实像素值
     */
    public static int getDp(double dp) {
        // Adds 0.5 before truncating so the result rounds to the nearest pixel: with density 1.5,
        // 3 dp gives 4.5 + 0.5 = 5.0, which is 5 px. Before onCreate, density is 0 and every input
        // gives 0.
        return (int) (density * dp + 0.5);
    }
    /*************************************************** 静态变量 */
    /** userId */
    private static String mStrUserId = null;
    /** clientId */
    private static String mStrClientId=null;
    /** accessToken */
    private static String mStrAccessToken=null;

    public static void setUserId(String strUserId) {
		mStrUserId = strUserId;
	}

	public static String getUserId_2() {
        // A null or empty id is replaced by "yk_" plus the device id and cached, so later calls
        // return the same guest id until setUserId changes it.
        if (TextUtils.isEmpty(mStrUserId)) {
            mStrUserId = "yk_"+ PhoneInfo.mStrDeviceId;
        }
		return mStrUserId;
	}

    public static void setClientId(String strClientId) {
        mStrClientId = strClientId;
    }

    public static String getClientId() {
        return mStrClientId;
    }

    public static void setAccessToken(String strAccessToken) {
        mStrAccessToken = strAccessToken;
    }

    public static String getAccessToken() {
        return mStrAccessToken;
    }
}
