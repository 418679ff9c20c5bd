/*
 * Posts a user-information update to "user/updateUser" and reports the outcome through an
 * OnHttpListener typed to Integer. The caller fills the request fields in onRequest while the task
 * is built. result later turns the raw reply into either onSuccess or onFailed.
 */
package com.sollalix.buy.api;

import android.text.TextUtils;

import com.sollalix.base.utils.httpBase.MyHttpBasePostAsyncTask;
import com.sollalix.base.utils.httpBaseJavabean.MyBaseJavaBean;
import com.sollalix.base.utils.httpBaseJavabean.MyTypeToken;
import com.sollalix.buy.constant.ApiAddress;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改用户信息
 */
public class UpdateUserInfoAT extends MyHttpBasePostAsyncTask {


    private OnHttpListener<Integer> mListener;
    public UpdateUserInfoAT(OnHttpListener<Integer> listener) {
        super("修改用户信息");
        this.mListener = listener;
        // The listener must be assigned first, because getMapRequest only asks a non-null listener
        // to fill the map; reversed, the request would go out empty.
        mMap = getMapRequest();
    }

    @Override
    protected String getUrl() {
        return ApiAddress.ApiUrlAddress + "user/updateUser";
    }

    @Override
    protected boolean getIsShowProgressDialog() {
        return false;
    }

    @Override
    protected void result(String result) {
        // The raw body is passed on before any check, so onResponse fires even for an empty reply.
        mListener.onResponse(result);
        if(TextUtils.isEmpty(result)){
            mListener.onFailed("服务器异常",500);
        }else{
            MyBaseJavaBean<Integer> data = null;
            try {
                data = new Gson().fromJson(result,new MyTypeToken<MyBaseJavaBean<Integer>>(){}.getType());
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
            if(data != null){
                // Code 0 means success: {"code":0,"data":1} yields onSuccess(1, null), while
                // {"code":3,"message":"m"} yields onFailed("m", 3).
                if(data.code == 0){
                    mListener.onSuccess(data.data,null);
                }else{
                    mListener.onFailed(data.message,data.code);
                }
            }else{
                //解析失败
                mListener.onFailed("服务器异常",500);
            }
        }
    }

    @Override
    protected Map<String, Object> getMapRequest() {

        Map<String,Object> map = new HashMap<>();

        if(mListener != null){
            mListener.onRequest(map);
        }
        return map;
    }

}
