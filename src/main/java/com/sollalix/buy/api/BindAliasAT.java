/*
 * Posts to system/bindAlias and reports the outcome through two abstract callbacks, onComplete and
 * onFailure, which a subclass must implement, rather than through a listener. It has no
 * raw-response hook, and this class sets no request map of its own.
 */
package com.sollalix.buy.api;

import android.text.TextUtils;

import com.sollalix.base.utils.httpBase.MyHttpBasePostAsyncTask;
import com.sollalix.base.utils.httpBaseJavabean.MyBaseJavaBean;
import com.sollalix.base.utils.httpBaseJavabean.MyTypeToken;
import com.sollalix.buy.constant.ApiAddress;
import com.google.gson.Gson;

public abstract class BindAliasAT extends MyHttpBasePostAsyncTask {
    public BindAliasAT() {
        super("1-11.绑定个推信息 ");
    }

    /**
     *地址
     */
    protected String getUrl() {
        return ApiAddress.ApiUrlAddress+"system/bindAlias";
    }
    /**
     * 当前界面是否需要dialog
     * @return true需要，false不需要
     */
    protected boolean getIsShowProgressDialog() {
        return false;
    }

    /**
     * 当response返回数据时被调用
     * @param resultstr     返回数据
     */
    protected void result(String resultstr) {
        if (TextUtils.isEmpty(resultstr)){
            onFailure("返回数据格式错误", -500);
        }else {
            Gson gson = new Gson();
            MyBaseJavaBean<Integer> data = gson.fromJson(resultstr,new MyTypeToken<MyBaseJavaBean<Integer>>(){}.getType());
            // Success needs a parsed body with code 0. A body that parses to null falls through to
            // the last branch and is reported with -500, the same code as an empty reply.
            if (data!=null && data.code==0){
                onComplete(data.data);
            }else if (data!=null){
                onFailure(data.message,data.code);
            }else {
                onFailure("返回数据格式错误", -500);
            }
        }
    }
    public abstract void onFailure(String message, int code);
    public abstract void onComplete(Integer data);




}
