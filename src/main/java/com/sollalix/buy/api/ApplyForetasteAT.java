/*
 * Sends a foretaste/apply POST and reports the result to a listener typed for a Long. The listener
 * supplies the request parameters once, in the constructor, and also receives the outcome. It gets
 * onResponse with the raw text, then onSuccess with the data when code is 0, or onFailed with the
 * server's message and code otherwise.
 */
package com.sollalix.buy.api;

import android.text.TextUtils;

import com.sollalix.base.utils.httpBase.MyHttpBasePostAsyncTask;
import com.sollalix.base.utils.httpBaseJavabean.MyBaseJavaBean;
import com.sollalix.base.utils.httpBaseJavabean.MyTypeToken;
import com.sollalix.buy.constant.ApiAddress;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class ApplyForetasteAT extends MyHttpBasePostAsyncTask {
    private OnHttpListener<Long> mListener;

    public ApplyForetasteAT(OnHttpListener<Long> listener) {
        super("试吃申请");
        mListener = listener;
        mMap = getMapRequest();
    }

    @Override
    protected String getUrl() {
        return ApiAddress.ApiUrlAddress+"foretaste/apply";
    }
    @Override
    protected boolean getIsShowProgressDialog() {
        return false;
    }
    @Override
    protected void result(String s) {
        mListener.onResponse(s);
        // TextUtils.isEmpty is true for both null and "", so either one maps to the -500 failure;
        // a reply that parses to null maps to 500 instead.
        if (TextUtils.isEmpty(s)){
            mListener.onFailed("返回数据格式错误", -500);
        }else {
            Gson gson = new Gson();
            MyBaseJavaBean<Long> data = gson.fromJson(s,new MyTypeToken<MyBaseJavaBean<Long>>(){}.getType());
            if (data!=null){
                // Only code 0 counts as success, and data is passed on unchecked, so a success
                // reply without a data field gives onSuccess(null, null).
                if (data.code==0){
                    mListener.onSuccess(data.data,null);
                }else {
                    mListener.onFailed(data.message,data.code);
                }
            }else {
                mListener.onFailed("服务器异常", 500);
            }

        }
    }

    @Override
    protected Map<String, Object> getMapRequest() {
        Map<String, Object> request = new HashMap<>();
        if (mListener!=null){
            mListener.onRequest(request);
        }
        return request;
    }
}
