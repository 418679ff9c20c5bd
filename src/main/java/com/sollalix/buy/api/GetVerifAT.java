/*
 * Asks the server to send a verification code via user/getVerif. Request fields come from the
 * listener's onRequest, called once in the constructor. The reply is passed raw to onResponse and
 * then parsed, with data read as an Integer. Code 0 yields onSuccess, a nonzero code passes the
 * server's message and code to onFailed, and empty text or a null parse result is reported as 500.
 */
package com.sollalix.buy.api;

import android.text.TextUtils;

import com.sollalix.base.utils.httpBase.MyHttpBasePostAsyncTask;
import com.sollalix.base.utils.httpBaseJavabean.MyBaseJavaBean;
import com.sollalix.base.utils.httpBaseJavabean.MyTypeToken;
import com.sollalix.buy.constant.ApiAddress;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * 发送验证码接口
 */

public class GetVerifAT extends MyHttpBasePostAsyncTask {
    private OnHttpListener<Integer> mListener;

    public GetVerifAT(OnHttpListener<Integer> listener) {
        super("获取验证码");
        mListener = listener;
        mMap = getMapRequest();
    }

    @Override
    protected String getUrl() {
        return ApiAddress.ApiUrlAddress + "user/getVerif";
    }

    @Override
    protected boolean getIsShowProgressDialog() {
        return false;
    }

    @Override
    protected void result(String result) {
        mListener.onResponse(result);
        // Empty text is reported with code 500 before Gson is tried.
        if (TextUtils.isEmpty(result)) {
            mListener.onFailed("服务器异常", 500);
        } else {

            //服务器数据转型
            Gson gson = new Gson();
            MyBaseJavaBean<Integer> javaBean = null;
            Type type = new MyTypeToken<MyBaseJavaBean<Integer>>(){}.getType();
            javaBean = gson.fromJson(result, type);
            if (javaBean != null) {
                if (javaBean.code == 0) {
                    mListener.onSuccess(javaBean.data, null);
                } else {
                    mListener.onFailed(javaBean.message, javaBean.code);
                }
            } else {
                mListener.onFailed("服务器异常", 500);
            }
        }
    }

    @Override
    protected Map<String, Object> getMapRequest() {
        Map<String, Object> map = new HashMap<String, Object>();
        // The null check lets a call made before the listener is set return an empty map instead
        // of throwing.
        if (mListener != null) {
            mListener.onRequest(map);
        }

        return map;
    }
}
