/*
 * Posts to banner/getContentReList and delivers a page of Content items to an OnHttpListener. The
 * reply's data is a DataListContainer whose dataList holds the items. On success both the list and
 * the container are passed, so the listener can read whatever else the container carries. As with
 * the other tasks, the listener fills the request map once, in the constructor.
 */
package com.sollalix.buy.api;

import android.text.TextUtils;

import com.sollalix.base.utils.httpBase.MyHttpBasePostAsyncTask;
import com.sollalix.base.utils.httpBaseJavabean.DataListContainer;
import com.sollalix.base.utils.httpBaseJavabean.MyBaseJavaBean;
import com.sollalix.base.utils.httpBaseJavabean.MyTypeToken;
import com.sollalix.buy.constant.ApiAddress;
import com.sollalix.buy.entity.Content;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GetContentListAT extends MyHttpBasePostAsyncTask {
    private OnHttpListener<List<Content>> mListener;

    public GetContentListAT(OnHttpListener<List<Content>> listener) {
        super("获取内容列表");
        mListener = listener;
        mMap = getMapRequest();
    }

    @Override
    protected String getUrl() {
        return ApiAddress.ApiUrlAddress+"banner/getContentReList";
    }
    @Override
    protected boolean getIsShowProgressDialog() {
        return false;
    }
    @Override
    protected void result(String s) {
        mListener.onResponse(s);
        if (TextUtils.isEmpty(s)){
            mListener.onFailed("服务器异常", 500);
        }else {
            Gson gson = new Gson();
            MyBaseJavaBean<DataListContainer<List<Content>>> data = gson.fromJson(s, new MyTypeToken<MyBaseJavaBean<DataListContainer<List<Content>>>>(){}.getType());
            if (data!=null){
                if (data.data!=null){
                    // Same rule as the detail task: data must be present, and then any code except
                    // 1 succeeds.
                    if (data.code!=1){
                        // A container whose dataList is null still counts as success and passes
                        // null as the first argument next to the container.
                        mListener.onSuccess(data.data.dataList,data.data);
                    }else {
                        mListener.onFailed(data.message,data.code);
                    }
                }else {
                    // Reached whatever the code is, so the server's message is dropped when data
                    // is absent.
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
