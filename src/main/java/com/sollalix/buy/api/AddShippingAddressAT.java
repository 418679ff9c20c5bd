/*
 * Posts to user/insertAddress and reports the parsed reply, whose data is a Long, through an
 * OnHttpListener. The listener's onRequest builds the request parameters once, at construction
 * time. On the reply path the raw text goes to onResponse before the code decides between
 * onSuccess and onFailed.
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

public class AddShippingAddressAT extends MyHttpBasePostAsyncTask {
    private OnHttpListener<Long> mListener;

    public AddShippingAddressAT(OnHttpListener<Long> listener) {
        super("新增收货地址");
        mListener = listener;
        mMap = getMapRequest();
    }

    @Override
    protected String getUrl() {
        return ApiAddress.ApiUrlAddress+"user/insertAddress";
    }
    @Override
    protected boolean getIsShowProgressDialog() {
        return false;
    }
    @Override
    protected void result(String s) {
        // Runs before any check, so the listener sees the raw reply even when it is null or empty.
        mListener.onResponse(s);
        if (TextUtils.isEmpty(s)){
            mListener.onFailed("返回数据格式错误", -500);
        }else {
            Gson gson = new Gson();
            MyBaseJavaBean<Long> data = gson.fromJson(s,new MyTypeToken<MyBaseJavaBean<Long>>(){}.getType());
            // Gson returns null for input such as the JSON literal null, which leads to the 500
            // branch; a null or empty string never gets here because of the isEmpty check.
            if (data!=null){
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
        // A null listener is tolerated here and yields an empty request map.
        if (mListener!=null){
            mListener.onRequest(request);
        }
        return request;
    }
}
