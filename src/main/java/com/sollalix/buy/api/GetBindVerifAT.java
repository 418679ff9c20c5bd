/*
 * Posts to user/getBindVerif and reports an Integer payload to an OnHttpListener. The listener
 * fills the request map in the constructor. The result method gives the raw reply to onResponse,
 * then parses it: code 0 leads to onSuccess, another code leads to onFailed with the server's
 * message, and an empty or null-parsing reply leads to -500 or 500.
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

public class GetBindVerifAT extends MyHttpBasePostAsyncTask {
    private OnHttpListener<Integer> mListener;

    public GetBindVerifAT(OnHttpListener<Integer> listener) {
        super("获取第三方登录绑定手机号码验证码");
        mListener = listener;
        mMap = getMapRequest();
    }

    @Override
    protected String getUrl() {
        return ApiAddress.ApiUrlAddress+"user/getBindVerif";
    }
    @Override
    protected boolean getIsShowProgressDialog() {
        return false;
    }
    @Override
    protected void result(String s) {
        // Called before any validation, so it also receives replies that then fail.
        mListener.onResponse(s);
        if (TextUtils.isEmpty(s)){
            mListener.onFailed("返回数据格式错误", -500);
        }else {
            Gson gson = new Gson();
            MyBaseJavaBean<Integer> data = gson.fromJson(s,new MyTypeToken<MyBaseJavaBean<Integer>>(){}.getType());
            if (data!=null){
                // Example: {"code":0,"data":60} gives onSuccess(60, null);
                // {"code":4,"message":"m"} gives onFailed("m", 4).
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
