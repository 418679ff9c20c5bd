/*
 * Posts to content/getContentList and delivers a list of Content to an OnHttpListener. The
 * listener supplies the request parameters at construction. The result method passes on the raw
 * reply, then needs both a parsed body and a non-null data list before it looks at the code.
 */
package com.sollalix.buy.api;

import android.text.TextUtils;

import com.sollalix.base.utils.httpBase.MyHttpBasePostAsyncTask;
import com.sollalix.base.utils.httpBaseJavabean.MyBaseJavaBean;
import com.sollalix.base.utils.httpBaseJavabean.MyTypeToken;
import com.sollalix.buy.constant.ApiAddress;
import com.sollalix.buy.entity.Content;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/***
 * 获取内容详情
 */

public class GetContentDetailAT extends MyHttpBasePostAsyncTask {
    private OnHttpListener<List<Content>> mListener;

    public GetContentDetailAT(OnHttpListener<List<Content>> listener) {
        super("获取内容详情");
        mListener = listener;
        mMap = getMapRequest();
    }

    @Override
    protected String getUrl() {
        return ApiAddress.ApiUrlAddress+"content/getContentList";
    }
    @Override
    protected boolean getIsShowProgressDialog() {
        return false;
    }
    @Override
    protected void result(String s) {
        mListener.onResponse(s);
        if (TextUtils.isEmpty(s)){
            // An empty reply here is reported as 500 with the same message as a reply that parses
            // to null, not as -500.
            mListener.onFailed("服务器异常", 500);
        }else {
            Gson gson = new Gson();
            MyBaseJavaBean<List<Content>> data = gson.fromJson(s, new MyTypeToken<MyBaseJavaBean<List<Content>>>(){}.getType());
            if (data!=null){
                // The data check comes before the code check. A reply without data is therefore
                // reported as ("数据异常", 1) whatever its code, and the server's own message is shown
                // only for code 1 with data present.
                if (data.data!=null){
                    // Any code other than 1 is success. Example: {"code":0,"data":[]} gives
                    // onSuccess with an empty list and null as the second argument.
                    if (data.code!=1){
                        mListener.onSuccess(data.data,null);
                    }else {
                        mListener.onFailed(data.message,data.code);
                    }
                }else {
                    mListener.onFailed("数据异常", 1);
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
