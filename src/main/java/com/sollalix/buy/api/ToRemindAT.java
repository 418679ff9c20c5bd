/*
 * Posts to user/userBind with fields the listener supplies, and delivers a Long from data on code
 * 0. The reply text is given to onResponse before parsing. Failures arrive at onFailed with the
 * server's message and code, with -500 for empty text, or with 500 when Gson yields nothing.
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
 * 到点提醒手机号码绑定
 *
 */
public class ToRemindAT extends MyHttpBasePostAsyncTask {
    private OnHttpListener<Long> mListener;

    public ToRemindAT(OnHttpListener<Long> listener) {
        super("到点提醒手机号码绑定");
        mListener = listener;
        // onRequest runs here, during construction, so the listener must be ready to supply its
        // fields when the task is created.
        mMap = getMapRequest();
    }

    @Override
    protected String getUrl() {
        return ApiAddress.ApiUrlAddress + "user/userBind";
    }

    @Override
    protected boolean getIsShowProgressDialog() {
        return false;
    }

    @Override
    protected void result(String result) {


        mListener.onResponse(result);
        if (TextUtils.isEmpty(result)) {
            mListener.onFailed("返回数据格式错误", -500);
        } else {

            //服务器数据转型
            Gson gson = new Gson();
            MyBaseJavaBean<Long> javaBean = null;
            Type type = new MyTypeToken<MyBaseJavaBean<Long>>(){}.getType();
            javaBean = gson.fromJson(result, type);


            if (javaBean != null) {
                if (javaBean.code == 0) {
                    // data is a boxed Long and may be null when the field is missing; it is passed
                    // on unchecked.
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
        if (mListener != null) {
            mListener.onRequest(map);
        }
        return map;
    }

}
