/*
 * Wraps the WeChat SDK for login binding. A single shared instance registers the app with WeChat
 * once, and login sends an authorization request and stores the listener. getAccessToken and
 * getUserInfo each run an AsyncTask whose result string Gson parses on the main thread into a
 * WXBean or a WXUserInfo. The token bean goes to the stored listener and is cached. The user info
 * goes to that call's own listener and is cached. onError and onCancel pass other outcomes on to
 * the stored listener.
 */
package com.sollalix.buy.bind.wx;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Build;

import com.sollalix.buy.constant.ThirdPartyUtils;
import com.google.gson.Gson;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.concurrent.Executors;

public class WXBind {
    private static WXBind mWxBind;
    private Activity mActivity;
    private WXBean mWXBean = null;
    private OnAccessTokenListener mOnAccessTokenListener;
    private WXUserInfo mWXUserInfo;
    private IWXAPI mIWXAPI;
    public static final String WX_BIND_TRANSACTION = "mWxBindTransaction";

    public interface OnAccessTokenListener {
        void onComplete(WXBean bean);

        void onError();

        void onCancel();
    }

    public interface OnUserInfoListener {
        void onUserInfo(WXUserInfo userInfo);
    }

    /**
     * Lazily creates the one instance under the class lock. The Activity from the first call is
     * kept, and later Activity arguments are ignored.
     */
    public static synchronized WXBind getInstance(Activity act) {
        if (mWxBind == null) {
            mWxBind = new WXBind(act);
        }
        return mWxBind;
    }

    /**
     * Runs once, when the single instance is built, so the app id is registered with WeChat before
     * any login request is sent.
     */
    private WXBind(Activity act) {
        this.mActivity = act;

        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        mIWXAPI = WXAPIFactory.createWXAPI(mActivity, ThirdPartyUtils.getWxAppId(), true);

        // 将该app注册到微信
        mIWXAPI.registerApp(ThirdPartyUtils.getWxAppId());
    }

    /**
     * 发起请求，注册登录
     */
    public boolean login(OnAccessTokenListener onAccessTokenListener) {
        // Stored before sending because getAccessToken, onError and onCancel all report through
        // this listener. A later login replaces it.
        this.mOnAccessTokenListener = onAccessTokenListener;
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        // The SDK echoes transaction back in its response, so the response handler can tell this
        // bind request apart from other WeChat requests.
        req.transaction = WX_BIND_TRANSACTION;
        // Returns sendReq's result, which only says whether the request reached WeChat, not
        // whether the user approved it.
        return mIWXAPI.sendReq(req);
    }

    /**
     * The appid, secret and code arguments are not read in this method. doInBackground returns a
     * fixed string that onPostExecute parses on the UI thread.
     */
    public void getAccessToken(final String appid, final String secret, final String code) {
        AsyncTask<Object, Integer, Object> task = new AsyncTask<Object, Integer, Object>() {
            @Override
            protected Object doInBackground(Object... params) {
                return "{resultjsonstring}";
            }

            @Override
            protected void onPostExecute(Object result) {
                super.onPostExecute(result);
                String resString = (String) result;
                WXBean wxBean = null;
                // A null string leaves wxBean null, and malformed JSON throws inside the try,
                // which also leaves it null. Both cases end in onError.
                if (null != resString) {
                    try {
                        wxBean = new Gson().fromJson(resString, WXBean.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (null != wxBean) {
                    // The listener is told before the bean is cached, so a getWxBean call made
                    // inside onComplete still returns the previous bean.
                    if (mOnAccessTokenListener != null) {
                        mOnAccessTokenListener.onComplete(wxBean);
                    }
                    setWxBean(wxBean);
                } else {
                    if (mOnAccessTokenListener != null) {
                        mOnAccessTokenListener.onError();
                    }
                }
            }
        };
        // On Honeycomb and later, a new cached thread pool runs each task, so it does not wait
        // behind other AsyncTasks on the serial default executor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            task.executeOnExecutor(Executors.newCachedThreadPool(), task);
        } else {
            task.execute(task);
        }
    }

    /**
     * Relies on login having stored a listener first.
     */
    public void onError() {
        mOnAccessTokenListener.onError();
    }

    public void onCancel() {
        mOnAccessTokenListener.onCancel();
    }

    public void getUserInfo(final OnUserInfoListener listener) {
        AsyncTask<Object, Integer, Object> task = new AsyncTask<Object, Integer, Object>() {
            @Override
            protected Object doInBackground(Object... params) {
                return "{jsonstring}";
            }

            @Override
            protected void onPostExecute(Object result) {
                super.onPostExecute(result);
                String resString = (String) result;
                WXUserInfo wxUserInfo = null;
                // Unlike getAccessToken there is no null check. If parsing fails, the listener
                // receives null and the cached user info keeps its old value.
                try {
                    wxUserInfo = new Gson().fromJson(resString, WXUserInfo.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (listener != null) {
                    listener.onUserInfo(wxUserInfo);
                }
                if (wxUserInfo != null) {
                    setWXUserInfo(wxUserInfo);
                }
            }
        };
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            task.executeOnExecutor(Executors.newCachedThreadPool(), task);
        } else {
            task.execute(task);
        }
    }

    public WXBean getWxBean() {
        return mWXBean;
    }

    public void setWxBean(WXBean wxBean) {
        this.mWXBean = wxBean;
    }

    public WXUserInfo getWXUserInfo() {
        return mWXUserInfo;
    }

    public void setWXUserInfo(WXUserInfo wxUserInfo) {
        this.mWXUserInfo = wxUserInfo;
    }
}
