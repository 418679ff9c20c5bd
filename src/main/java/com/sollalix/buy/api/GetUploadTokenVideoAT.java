/*
 * Requests an upload token for the video bucket from qiniu/uploadToken without showing a progress
 * dialog. It sends the video bucket code and a fixed expiry, then parses the reply into a wrapper
 * around JavaBeanUploadToken. Code 0 passes data to onComplete; any other code passes the message
 * and code to onFailure. Being abstract, it needs a subclass that supplies both callbacks.
 */
package com.sollalix.buy.api;

import android.text.TextUtils;

import com.sollalix.base.utils.httpBase.MyHttpBasePostAsyncTask;
import com.sollalix.base.utils.httpBaseJavabean.MyBaseJavaBean;
import com.sollalix.base.utils.httpBaseJavabean.MyTypeToken;
import com.sollalix.base.utils.qiniu.strings.GetQiNiuCode;
import com.sollalix.base.utils.qiniu.upload.JavaBeanUploadToken;
import com.sollalix.buy.constant.ApiAddress;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * 获取上传视屏的token
 * api 1-06
 *
 */
public abstract  class GetUploadTokenVideoAT extends MyHttpBasePostAsyncTask {
    public GetUploadTokenVideoAT() {
        super("1-06.七牛上传的token");
    }

    @Override
    protected String getUrl() {
        return ApiAddress.ApiUrlAddress + "qiniu/uploadToken";
    }

    @Override
    protected boolean getIsShowProgressDialog() {
        return false;
    }

    @Override
    protected void result(String result) {
        // Empty or null text goes straight to onFailure with -500.
        if (TextUtils.isEmpty(result)) {
            onFailure("返回数据格式错误", -500);
        } else {

            //服务器数据转型
            Gson gson = new Gson();
            MyBaseJavaBean<JavaBeanUploadToken> javaBean = null;
            // The anonymous subclass keeps the full generic type, so Gson builds data as
            // JavaBeanUploadToken rather than as a plain map.
            Type type = new MyTypeToken<MyBaseJavaBean<JavaBeanUploadToken>>(){}.getType();
            javaBean = gson.fromJson(result, type);


            if (javaBean != null) {
                if (javaBean.code == 0) {
                    onComplete(javaBean.data);
                } else {
                    onFailure(javaBean.message, javaBean.code);
                }
            } else {
                onFailure("返回数据格式错误", -500);
            }
        }
    }

    @Override
    protected Map<String, Object> getMapRequest() {
        Map<String, Object> map = new HashMap<String, Object>();


        // This is the only field that differs from the image token request.
        map.put("bucketCode", GetQiNiuCode.getVideoCode());

        map.put("expires", "3600");

        return map;
    }

    public abstract void onComplete(JavaBeanUploadToken javaBeanUploadToken);
    public abstract void onFailure(String message, int code);

}
