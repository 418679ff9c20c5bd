/*
 * Wraps the WeChat SDK's IWXAPI for login. One static API object is created lazily from the
 * application context and ThirdPartyUtils' app id. Each constructor call registers that id, after
 * which wxLogin can send an authorization request, and the remaining methods ask the same object
 * about the installed WeChat. The public static token and profile fields are shared state that
 * nothing in this class writes.
 */
package com.sollalix.buy.utils;

import com.sollalix.base.app.BaseApplication;
import com.sollalix.base.utils.ToastUtils;
import com.sollalix.base.utils.log.LogUtils;
import com.sollalix.buy.constant.ThirdPartyUtils;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信登录
 *
 */
public class WxLoginUtil {
    private static final int TIMELINE_SUPPORTED_VERSION = 0x21020001;//0x21020001 = 553779201
    public static IWXAPI api;
    public static final int THUMB_SIZE = 150;

    public static String mStrAccessToken = "";
    public static String mStrExpiresIn = "";
    public static String mStrRefreshToken = "";
    public static String mStrOpenID = "";
    public static String mStrScope = "";
    public static String mStrUnionID = "";

    public static String mStrNickName = "";
    public static String mStrHeadImgUrl = "";
    public static int mIntSex = 2 ;
    public static String mStrCity = "";
    public static String mStrProvince = "";
    public static String mStrCountry = "";

    public static boolean isWXShareOk = false;

    private String PageTag = "WxLoginUtil", TAG = "WxLogin******";

    public static IWXAPI getIWXAPI(){
        // Created once and reused by every method. It is built on the application instance, so it
        // does not depend on any activity.
        if(api == null){
            api = WXAPIFactory.createWXAPI(BaseApplication.getInstance(), ThirdPartyUtils.getWxAppId());
        }
        return api;
    }

    public WxLoginUtil() {
        try {
            // Registration failures are caught: the user sees a toast, and the object is still
            // constructed.
            getIWXAPI().registerApp(ThirdPartyUtils.getWxAppId());
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show("微信授权异常");
        }
    }

    /**
     * 微信登录
     */
    public void wxLogin() {
        SendAuth.Req mReq_sendAuth = new SendAuth.Req();
        // The snsapi_userinfo scope asks for access to the user's profile. WeChat returns the
        // state value unchanged in its authorization response.
        mReq_sendAuth.scope = "snsapi_userinfo";
        mReq_sendAuth.state = "yoju";
        getIWXAPI().sendReq(mReq_sendAuth);
    }

    // 查看用户是否安装微信
    public boolean isWXAppInstalled(){
        return getIWXAPI().isWXAppInstalled();
    }

    // 查看用户微信版本是否支持微信 Api
    public boolean isWXAppSupportAPI(){
        return getIWXAPI().isWXAppSupportAPI();
    }

    // 查看微信版本是否支持朋友圈Api
    public boolean isWXAppSupportFriendCircle(){
        int wxSdkVersion = getIWXAPI().getWXAppSupportAPI();
        boolean isSupportFriendCircle = false;
        // Timeline support is decided by comparing the API level reported by the installed WeChat
        // with TIMELINE_SUPPORTED_VERSION. A lower or equal-but-not-reached value leaves the
        // result false, and only the supported case is logged, in hex.
        if(wxSdkVersion >= TIMELINE_SUPPORTED_VERSION){
            isSupportFriendCircle = true;
            LogUtils.d(PageTag, TAG + "——wxSdkVersion = " + Integer.toHexString(wxSdkVersion) + "\ntimeline supported");
        }
        return isSupportFriendCircle;
    }


    /** 构造微信 transaction 字段 */
    public String buildTransaction(final String type) {
        // The current time in milliseconds makes each value distinct. For example, type "img" at
        // 12345 ms gives "img12345", and a null type gives just "12345".
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
}
