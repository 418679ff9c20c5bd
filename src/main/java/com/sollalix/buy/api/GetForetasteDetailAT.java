/*
 * Posts to foretaste/detail and delivers one Foretaste to an OnHttpListener. The listener fills
 * the request parameters at construction, receives the raw reply through onResponse, and then gets
 * one onSuccess or onFailed. Unlike the list tasks, success here needs code 0 and a non-null data
 * object.
 */
package com.sollalix.buy.api;

import android.text.TextUtils;

import com.sollalix.base.utils.httpBase.MyHttpBasePostAsyncTask;
import com.sollalix.base.utils.httpBaseJavabean.MyBaseJavaBean;
import com.sollalix.base.utils.httpBaseJavabean.MyTypeToken;
import com.sollalix.buy.constant.ApiAddress;
import com.sollalix.buy.entity.Foretaste;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class GetForetasteDetailAT extends MyHttpBasePostAsyncTask {
    private OnHttpListener<Foretaste> mListener;

    public GetForetasteDetailAT(OnHttpListener<Foretaste> listener) {
        super("1-14.foretaste_detail_试吃详情界面");
        mListener = listener;
        mMap = getMapRequest();
    }

    @Override
    protected String getUrl() {
        return ApiAddress.ApiUrlAddress+"foretaste/detail";
    }
    @Override
    protected boolean getIsShowProgressDialog() {
        return false;
    }
    @Override
    protected void result(String s) {
        mListener.onResponse(s);
        if (TextUtils.isEmpty(s)){
            // An empty reply is reported as 500, the same as a reply that parses to null.
            mListener.onFailed("服务器异常", 500);
        }else {
            Gson gson = new Gson();
            MyBaseJavaBean<Foretaste> data = gson.fromJson(s, new MyTypeToken<MyBaseJavaBean<Foretaste>>(){}.getType());
            if (data!=null){
                if (data.code==0){
                    // Code 0 without data is still sent to onFailed, with the server's message
                    // (null if absent) and code 0. Example: {"code":0} gives onFailed(null, 0).
                    if (data.data!=null){
                        mListener.onSuccess(data.data,null);
                    }else {
                        mListener.onFailed(data.message, data.code);
                    }
                }else {
                    mListener.onFailed(data.message, data.code);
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
