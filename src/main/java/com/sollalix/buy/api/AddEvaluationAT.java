/*
 * Posts to itemComment/insertItemComment and turns the JSON reply into callbacks on an
 * OnHttpListener with a Boolean payload. The constructor stores the listener and then asks it to
 * fill the request map, which is kept in the inherited mMap. When the reply arrives, result first
 * passes the raw text to onResponse, then parses it and calls one of onSuccess or onFailed.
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

public class AddEvaluationAT extends MyHttpBasePostAsyncTask {
    private OnHttpListener<Boolean> mListener;

    public AddEvaluationAT(OnHttpListener<Boolean> listener) {
        super("1-04.上传试吃的评论");
        mListener = listener;
        // Must come after the assignment above: getMapRequest reads mListener, and with no
        // listener set the map would be left empty.
        mMap = getMapRequest();
    }
    @Override
    protected String getUrl() {
        return ApiAddress.ApiUrlAddress+"itemComment/insertItemComment";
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
            // Example: {"code":0,"data":true} gives onSuccess(true, null), while
            // {"code":2,"message":"m"} gives onFailed("m", 2).
            MyBaseJavaBean<Boolean> data = gson.fromJson(s,new MyTypeToken<MyBaseJavaBean<Boolean>>(){}.getType());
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
        if (mListener!=null){
            mListener.onRequest(request);
        }
        return request;
    }
}
