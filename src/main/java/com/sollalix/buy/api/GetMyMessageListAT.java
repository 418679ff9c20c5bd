/*
 * Fetches the user's message data from user/getUserMessageList without a progress dialog and
 * returns a single MyMessage object rather than a list. The listener fills request parameters
 * through onRequest at construction. Later, in result, it receives the raw reply followed by
 * onSuccess or onFailed.
 */
package com.sollalix.buy.api;

import android.text.TextUtils;

import com.sollalix.base.utils.httpBase.MyHttpBasePostAsyncTask;
import com.sollalix.base.utils.httpBaseJavabean.MyBaseJavaBean;
import com.sollalix.base.utils.httpBaseJavabean.MyTypeToken;
import com.sollalix.buy.constant.ApiAddress;
import com.sollalix.buy.entity.MyMessage;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的消息列表
 */
public class GetMyMessageListAT extends MyHttpBasePostAsyncTask {

    private OnHttpListener<MyMessage> mListener;

    public GetMyMessageListAT(OnHttpListener<MyMessage> listener) {
        super("我的消息列表");
        this.mListener = listener;
        // getMapRequest checks mListener, so this call must follow the assignment.
        mMap = getMapRequest();
    }

    @Override
    protected String getUrl() {
        return ApiAddress.ApiUrlAddress + "user/getUserMessageList";
    }

    @Override
    protected boolean getIsShowProgressDialog() {
        return false;
    }

    @Override
    protected Map<String, Object> getMapRequest() {
        Map<String, Object> map = new HashMap<>();
        if (mListener != null)
            mListener.onRequest(map);
        return map;
    }

    @Override
    protected void result(String result) {
        mListener.onResponse(result);
        if (TextUtils.isEmpty(result)) {
            // An empty reply fails with -500 and is not parsed.
            mListener.onFailed("返回数据格式错误", -500);
            return;
        }
        MyTypeToken<MyBaseJavaBean<MyMessage>> token = new MyTypeToken<MyBaseJavaBean<MyMessage>>() {
        };
        MyBaseJavaBean<MyMessage> data = new Gson().fromJson(result, token.getType());
        if (data != null) {
            if (data.code == 0) {
                // The data block is passed as it is, so a reply with code 0 and no data gives the
                // listener null, and the second argument is always null.
                mListener.onSuccess(data.data, null);
            } else {
                mListener.onFailed(data.message, data.code);
            }
        } else {
            // A null parse result, such as from a whitespace-only reply, fails with code 500.
            mListener.onFailed("服务器异常", 500);
        }
    }
}
