/*
 * Registers or logs in with a third-party account by posting to "user/userThridPartRegister",
 * following the same request and reply path as plain registration. Request fields come from the
 * listener's onRequest when the task is built. A reply with code 0 stores the returned UserInfo
 * through MyUserDbInfo and then calls onSuccess. Other codes, an empty body or a null parse result
 * go to onFailed.
 */
package com.sollalix.buy.api;

import android.text.TextUtils;

import com.sollalix.base.utils.httpBase.MyHttpBasePostAsyncTask;
import com.sollalix.base.utils.httpBaseJavabean.MyBaseJavaBean;
import com.sollalix.base.utils.httpBaseJavabean.MyTypeToken;
import com.sollalix.buy.constant.ApiAddress;
import com.sollalix.buy.dbInfo.MyUserDbInfo;
import com.sollalix.buy.entity.UserInfo;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * 第三方注册登录
 */

public class UserThridPartRegisterAT extends MyHttpBasePostAsyncTask {


    private OnHttpListener<UserInfo> mListener;

    public UserThridPartRegisterAT(OnHttpListener<UserInfo> listener) {
        super("第三方注册登录");
        this.mListener = listener;
        mMap = getMapRequest();
    }

    @Override
    protected String getUrl() {
        return ApiAddress.ApiUrlAddress + "user/userThridPartRegister";
    }

    @Override
    protected boolean getIsShowProgressDialog() {
        return false;
    }

    @Override
    protected void result(String result) {
        // onResponse receives the raw text first, whatever follows, so callers see even empty
        // replies.
        mListener.onResponse(result);
        if(TextUtils.isEmpty(result)){
            mListener.onFailed("服务器异常",500);
        }else{
            //解析出来客户信息

            MyBaseJavaBean<UserInfo> data = new Gson().fromJson(result,new MyTypeToken<MyBaseJavaBean<UserInfo>>(){}.getType());
            // A null result from Gson takes the same "服务器异常"/500 path as an empty body.
            if(data != null){
                if(data.code == 0){
                    MyUserDbInfo.getInstance().mySetUserInfoLast(data.data);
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
