/*
 * Requests update information from system/updateClient and parses data as an UpDateApp. The
 * listener supplies request fields through onRequest when the task is constructed and receives the
 * raw text via onResponse. It then gets onSuccess for code 0 or onFailed otherwise.
 */
package com.sollalix.buy.api;

import android.text.TextUtils;

import com.sollalix.base.utils.httpBase.MyHttpBasePostAsyncTask;
import com.sollalix.base.utils.httpBaseJavabean.MyBaseJavaBean;
import com.sollalix.base.utils.httpBaseJavabean.MyTypeToken;
import com.sollalix.buy.constant.ApiAddress;
import com.sollalix.buy.entity.UpDateApp;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * 获取APP  更新版本的信息
 *
 */
public class UpdateAppAT extends MyHttpBasePostAsyncTask {
    private OnHttpListener<UpDateApp> mListener;

    public UpdateAppAT(OnHttpListener<UpDateApp> listener) {
        super("更新版本的信息");
        mListener = listener;
        mMap = getMapRequest();
    }

    @Override
    protected String getUrl() {
        return ApiAddress.ApiUrlAddress + "system/updateClient";
    }

    @Override
    protected boolean getIsShowProgressDialog() {
        return false;
    }

    @Override
    protected void result(String result) {
        mListener.onResponse(result);
        if (TextUtils.isEmpty(result)) {
            // Empty text is reported with 500, the same code used when Gson returns null, so both
            // cases look alike to the listener.
            mListener.onFailed("服务器异常", 500);
        } else {

            //服务器数据转型
            Gson gson = new Gson();
            MyBaseJavaBean<UpDateApp> javaBean = null;
            Type type = new MyTypeToken<MyBaseJavaBean<UpDateApp>>(){}.getType();
            // Whitespace-only text or a JSON null literal parses to null instead of throwing.
            javaBean = gson.fromJson(result, type);
            if (javaBean != null) {
                if (javaBean.code == 0) {
                    // data may be null if the reply omits it; no check is made before onSuccess.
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
