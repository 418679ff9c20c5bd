/*
 * Posts to user/updateUserAddress and reports the parsed reply, which carries a Long, to an
 * OnHttpListener. The listener fills the request parameters during construction. After the call,
 * result passes on the raw text and then one success or failure callback, using -500 for an empty
 * reply and 500 for one that parses to null.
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

public class DelShippingAddressAT extends MyHttpBasePostAsyncTask {
    private OnHttpListener<Long> mListener;

    public DelShippingAddressAT(OnHttpListener<Long> listener) {
        super("删除收货地址");
        mListener = listener;
        // Relies on mListener already being set, because getMapRequest consults it; the map is
        // built only this once.
        mMap = getMapRequest();
    }

    @Override
    protected String getUrl() {
        return ApiAddress.ApiUrlAddress+"user/updateUserAddress";
    }
    @Override
    protected boolean getIsShowProgressDialog() {
        return false;
    }
    @Override
    protected void result(String s) {
        mListener.onResponse(s);
        if (TextUtils.isEmpty(s)){
            mListener.onFailed("返回数据格式错误", -500);
        }else {
            Gson gson = new Gson();
            MyBaseJavaBean<Long> data = gson.fromJson(s,new MyTypeToken<MyBaseJavaBean<Long>>(){}.getType());
            if (data!=null){
                if (data.code==0){
                    // Example: {"code":0,"data":5} gives onSuccess(5L, null); this task passes
                    // null as the second argument in every success call.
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
