/*
 * Fetches a count through wantEat/getWantEatCount and delivers it as a DataCount. Request fields
 * are supplied by the listener's onRequest when the constructor builds mMap. After handing the raw
 * text to onResponse, result parses it and applies the same test as the video list task: non-null
 * data with any code other than 1 counts as success.
 */
package com.sollalix.buy.api;

import android.text.TextUtils;

import com.sollalix.base.utils.httpBase.MyHttpBasePostAsyncTask;
import com.sollalix.base.utils.httpBaseJavabean.DataCount;
import com.sollalix.base.utils.httpBaseJavabean.MyBaseJavaBean;
import com.sollalix.base.utils.httpBaseJavabean.MyTypeToken;
import com.sollalix.buy.constant.ApiAddress;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * 获取想吃人数
 */
public class GetWantEatCountAT extends MyHttpBasePostAsyncTask {
    private OnHttpListener<DataCount> mListener;

    public GetWantEatCountAT(OnHttpListener<DataCount> listener) {
        super("获取想吃数");
        mListener = listener;
        mMap = getMapRequest();
    }

    @Override
    protected String getUrl() {
        return ApiAddress.ApiUrlAddress + "wantEat/getWantEatCount";
    }

    @Override
    protected boolean getIsShowProgressDialog() {
        return false;
    }

    @Override
    protected void result(String result) {
        mListener.onResponse(result);
        // Empty text skips parsing and reports code 500.
        if (TextUtils.isEmpty(result)) {
            mListener.onFailed("服务器异常", 500);
        } else {
            //服务器数据转型
            Gson gson = new Gson();
            MyBaseJavaBean<DataCount> javaBean = null;
            Type type = new MyTypeToken<MyBaseJavaBean<DataCount>>(){}.getType();
            javaBean = gson.fromJson(result, type);


            if (javaBean != null) {

                // Because data is checked before code, a reply with no data fails as code 1 even
                // if the server sent code 0.
                if (javaBean.data != null) {
                    if (javaBean.code != 1) {
                        mListener.onSuccess(javaBean.data, null);
                    } else {
                        // This branch is reached only when data is present and code is exactly 1.
                        mListener.onFailed(javaBean.message, javaBean.code);
                    }
                }else {
                    mListener.onFailed("数据异常", 1);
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
