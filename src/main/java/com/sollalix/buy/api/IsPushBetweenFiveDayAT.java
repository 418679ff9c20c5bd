/*
 * Asks itemComment/isPushBetweenFiveDay for a Boolean answer, using fields the listener adds in
 * onRequest during construction. The raw reply goes to onResponse. Then code 0 delivers the
 * Boolean to onSuccess, and other codes go to onFailed with the server's message and code.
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
 * 该用户是否5天内有3次发布评论
 *
 */
public  class IsPushBetweenFiveDayAT extends MyHttpBasePostAsyncTask {
    private OnHttpListener<Boolean> mListener;

    public IsPushBetweenFiveDayAT(OnHttpListener<Boolean> listener) {
        super("该用户是否5天内有3次发布评论");
        mListener = listener;
        mMap = getMapRequest();
    }

    @Override
    protected String getUrl() {
        return ApiAddress.ApiUrlAddress + "itemComment/isPushBetweenFiveDay";
    }

    @Override
    protected boolean getIsShowProgressDialog() {
        return false;
    }

    @Override
    protected void result(String result) {


        mListener.onResponse(result);
        if (TextUtils.isEmpty(result)) {
            // Empty text is reported as -500 here, while a null parse result below uses 500, so
            // listeners see two different codes for unusable replies.
            mListener.onFailed("返回数据格式错误", -500);
        } else {

            //服务器数据转型
            Gson gson = new Gson();
            MyBaseJavaBean<Boolean> javaBean = null;
            Type type = new MyTypeToken<MyBaseJavaBean<Boolean>>(){}.getType();
            javaBean = gson.fromJson(result, type);


            if (javaBean != null) {
                if (javaBean.code == 0) {
                    // data is a boxed Boolean passed without a check, so it may be null if the
                    // field is absent.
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
