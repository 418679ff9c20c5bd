/*
 * Registers a new account by posting to "user/userRegister", then saves the returned UserInfo and
 * reports it through an OnHttpListener. The caller fills the request map in onRequest during
 * construction. result checks the reply, and on a zero code stores the user through MyUserDbInfo
 * before calling onSuccess.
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

public class UserRegisterAT extends MyHttpBasePostAsyncTask {

    private OnHttpListener<UserInfo> mListener;
    public UserRegisterAT(OnHttpListener<UserInfo> listener) {
        super("注册账号");
        this.mListener = listener;
        // Built after mListener is set, since getMapRequest only asks a non-null listener for the
        // request fields.
        mMap = getMapRequest();
    }

    @Override
    protected String getUrl() {
        return ApiAddress.ApiUrlAddress + "user/userRegister";
    }

    @Override
    protected boolean getIsShowProgressDialog() {
        return false;
    }

    @Override
    protected void result(String result) {
        mListener.onResponse(result);
        if(TextUtils.isEmpty(result)){
            mListener.onFailed("服务器异常",500);
        }else{
            //解析出来客户信息

            MyBaseJavaBean<UserInfo> data = new Gson().fromJson(result,new MyTypeToken<MyBaseJavaBean<UserInfo>>(){}.getType());
            if(data != null){
                if(data.code == 0){
                    // Saving comes before onSuccess, so the new user is already stored when the
                    // listener runs.
                    MyUserDbInfo.getInstance().mySetUserInfoLast(data.data);
                    mListener.onSuccess(data.data,null);
                }else{
                    // Any non-zero code passes the server's message and code straight to onFailed,
                    // with nothing saved.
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
