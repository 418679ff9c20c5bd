/*
 * Fetches the current user's profile from user/getUserInfo. The caller's OnHttpListener fills the
 * request map in onRequest when the constructor builds mMap. The listener then receives the raw
 * response text through onResponse before any parsing, and after that gets either onSuccess with
 * the parsed UserInfo or onFailed. On code 0 the profile is first written to the local user
 * database, so listeners that read it there see the new values.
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

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * 获取用户信息
 *
 */
public class GetUserInfoAT extends MyHttpBasePostAsyncTask {
    private OnHttpListener<UserInfo> mListener;

    public GetUserInfoAT(OnHttpListener<UserInfo> listener) {
        super("获取用户信息");
        mListener = listener;
        // mListener must be assigned first; otherwise getMapRequest would skip onRequest and send
        // an empty map.
        mMap = getMapRequest();
    }

    @Override
    protected String getUrl() {
        return ApiAddress.ApiUrlAddress + "user/getUserInfo";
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
            MyBaseJavaBean<UserInfo> javaBean = null;
            Type type = new MyTypeToken<MyBaseJavaBean<UserInfo>>(){}.getType();
            javaBean = gson.fromJson(result, type);


            if (javaBean != null) {
                if (javaBean.code == 0) {

                    //将服务器给的最新用户信息，更新到本地数据库
                    MyUserDbInfo.getInstance().mySetUserInfoLast(javaBean.data);

                    // The list argument is always null here; only the single object is delivered.
                    mListener.onSuccess(javaBean.data, null);
                } else {
                    mListener.onFailed(javaBean.message, javaBean.code);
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
