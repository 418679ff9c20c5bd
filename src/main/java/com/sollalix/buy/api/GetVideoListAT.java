/*
 * Loads a list of video content from content/getContentVideoList, parsing data as a List of
 * Content. Its success test differs from the code-0 rule of the neighbouring tasks: data must be
 * non-null and code must be anything but 1. Raw text always goes to onResponse first, so listeners
 * see it even when parsing yields nothing.
 */
package com.sollalix.buy.api;

import android.text.TextUtils;

import com.sollalix.base.utils.httpBase.MyHttpBasePostAsyncTask;
import com.sollalix.base.utils.httpBaseJavabean.MyBaseJavaBean;
import com.sollalix.base.utils.httpBaseJavabean.MyTypeToken;
import com.sollalix.buy.constant.ApiAddress;
import com.sollalix.buy.entity.Content;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 获取视屏列表
 *
 */
public class GetVideoListAT extends MyHttpBasePostAsyncTask {
    private OnHttpListener<List<Content>> mListener;

    public GetVideoListAT(OnHttpListener<List<Content>> listener) {
        super("获取视频列表");
        mListener = listener;
        mMap = getMapRequest();
    }

    @Override
    protected String getUrl() {
        return ApiAddress.ApiUrlAddress + "content/getContentVideoList";
    }

    @Override
    protected boolean getIsShowProgressDialog() {
        return false;
    }

    @Override
    protected void result(String result) {
        mListener.onResponse(result);
        if (TextUtils.isEmpty(result)) {
            mListener.onFailed("服务器异常", 500);
        } else {

            //服务器数据转型
            Gson gson = new Gson();
            MyBaseJavaBean<List<Content>> javaBean = null;
            Type type = new MyTypeToken<MyBaseJavaBean<List<Content>>>(){}.getType();
            // Gson returns null for whitespace-only text, and that case falls to the 500 branch.
            javaBean = gson.fromJson(result, type);


            if (javaBean != null) {

                // A missing data field is reported as code 1 with a local message, whatever code
                // the server sent.
                if (javaBean.data != null) {
                    // Example: code 0 or code 2 with a list present both reach onSuccess; only
                    // code 1 reaches onFailed with the server's message.
                    if (javaBean.code != 1) {
                        mListener.onSuccess(javaBean.data, null);
                    } else {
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
