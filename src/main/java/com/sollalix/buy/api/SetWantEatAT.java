/*
 * Posts to wantEat/insertWantEat and reports a Boolean result. The listener adds the request
 * fields in onRequest during construction and sees the raw reply in onResponse. It then gets
 * onSuccess only when data is non-null and code is 0.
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
 * 想吃
 */
public class SetWantEatAT extends MyHttpBasePostAsyncTask {
    private OnHttpListener<Boolean> mListener;

    public SetWantEatAT(OnHttpListener<Boolean> listener) {
        super("想吃");
        mListener = listener;
        // The map is built after mListener is set, so onRequest can contribute the fields.
        mMap = getMapRequest();
    }

    @Override
    protected String getUrl() {
        return ApiAddress.ApiUrlAddress + "wantEat/insertWantEat";
    }

    @Override
    protected boolean getIsShowProgressDialog() {
        return false;
    }

    @Override
    protected void result(String result) {
        mListener.onResponse(result);
        if (TextUtils.isEmpty(result)) {
            // Empty text reports 500 without parsing.
            mListener.onFailed("服务器异常", 500);
        } else {
            //服务器数据转型
            Gson gson = new Gson();
            MyBaseJavaBean<Boolean> javaBean = null;
            Type type = new MyTypeToken<MyBaseJavaBean<Boolean>>(){}.getType();
            // Whitespace-only text parses to null and lands on the final 500 branch.
            javaBean = gson.fromJson(result, type);


            if (javaBean != null) {

                if (javaBean.data != null) {
                    if (javaBean.code == 0) {
                        mListener.onSuccess(javaBean.data, null);
                    } else {
                        mListener.onFailed(javaBean.message, javaBean.code);
                    }
                }else {
                    // A missing data field is still reported with the server's own message and
                    // code, so code 0 with no data reaches onFailed carrying code 0.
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
