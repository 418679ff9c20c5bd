/*
 * Requests an upload token from qiniu/uploadToken without a progress dialog and delivers it
 * through abstract callbacks that subclasses implement, not through a listener. The request map is
 * built from fixed entries: a bucket code from GetQiNiuCode and an expires value of "3600". result
 * parses the reply into a JavaBeanUploadToken wrapper. It calls onComplete on code 0 and onFailure
 * otherwise.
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

import java.util.HashMap;
import java.util.Map;

/**
 * 1-06.七牛上传的token
 */
public abstract class GetUploadTokenFileAT extends MyHttpBasePostAsyncTask {

    public GetUploadTokenFileAT() {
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
    protected Map<String, Object> getMapRequest() {
        Map<String, Object> map = new HashMap<>();
        map.put("bucketCode", GetQiNiuCode.getFileCode());
        // The expires value is sent as the string "3600", not as a number.
        map.put("expires", "3600");
        return map;
    }

    @Override
    protected void result(String result) {
        // An empty reply calls onFailure with -500 and skips parsing.
        if (TextUtils.isEmpty(result)) {
            onFailure("返回数据格式错误", -500);
            return;
        }
        MyTypeToken<MyBaseJavaBean<JavaBeanUploadToken>> token = new MyTypeToken<MyBaseJavaBean<JavaBeanUploadToken>>() {
        };
        MyBaseJavaBean<JavaBeanUploadToken> data = new Gson().fromJson(result, token.getType());
        // Code 0 hands the token payload to onComplete, which can be null if the reply had no data
        // block.
        if (data != null && data.code == 0) {
            onComplete(data.data);
        } else if (data != null) {
            // A parsed reply with a nonzero code forwards the server's message and code.
            onFailure(data.message, data.code);
        } else {
            onFailure("服务器异常", 500);
        }
    }

    /**
     * Subclasses receive the parsed token here on success.
     */
    public abstract void onComplete(JavaBeanUploadToken data);

    /**
     * Receives either the server's message and code or a fixed message with -500 or 500.
     */
    public abstract void onFailure(String message, int code);
}
