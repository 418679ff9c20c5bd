/*
 * Sends an address update to user/updateUserAddress using fields the listener puts into the map,
 * and reports a Long from data. The raw text reaches onResponse first. Code 0 means success, and
 * any other code forwards the server's message and code to onFailed.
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
 * 更新用户收货地址接口
 *
 */

public class UpdateShippingAddressAT extends MyHttpBasePostAsyncTask {
    private OnHttpListener<Long> mListener;

    public UpdateShippingAddressAT(OnHttpListener<Long> listener) {
        super("更新收货地址");
        mListener = listener;
        // mMap is filled only after mListener is set; in the reverse order onRequest would be
        // skipped.
        mMap = getMapRequest();
    }

    @Override
    protected String getUrl() {
        return ApiAddress.ApiUrlAddress + "user/updateUserAddress";
    }

    @Override
    protected boolean getIsShowProgressDialog() {
        return false;
    }

    @Override
    protected void result(String result) {

        mListener.onResponse(result);
        if (TextUtils.isEmpty(result)) {
            // Empty text uses -500, unlike the 500 reported when Gson yields null below.
            mListener.onFailed("返回数据格式错误", -500);
        } else {

            //服务器数据转型
            Gson gson = new Gson();
            MyBaseJavaBean<Long> javaBean = null;
            Type type = new MyTypeToken<MyBaseJavaBean<Long>>(){}.getType();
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
        // A null listener leaves the map empty rather than throwing.
        if (mListener != null) {
            mListener.onRequest(map);
        }

        return map;
    }

}
