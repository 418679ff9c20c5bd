/*
 * Fetches foretaste/list and delivers a list of Foretaste together with its DataListContainer to
 * an OnHttpListener. Before delivery, each item is stamped with a reference time taken from the
 * container's systime. If that value is 0, the device clock is used instead. The listener fills
 * the request map in the constructor, and result gives it the raw reply before the parsed outcome.
 */
package com.sollalix.buy.api;

import android.text.TextUtils;

import com.sollalix.base.utils.httpBase.MyHttpBasePostAsyncTask;
import com.sollalix.base.utils.httpBaseJavabean.DataListContainer;
import com.sollalix.base.utils.httpBaseJavabean.MyBaseJavaBean;
import com.sollalix.base.utils.httpBaseJavabean.MyTypeToken;
import com.sollalix.buy.constant.ApiAddress;
import com.sollalix.buy.entity.Foretaste;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GetForetasteListAT extends MyHttpBasePostAsyncTask {
    private OnHttpListener<List<Foretaste>> mListener;


    public GetForetasteListAT(OnHttpListener<List<Foretaste>> listener) {
        super("1-15.foretaste_list_试吃页面的活动列表");
        mListener = listener;
        // Must follow the assignment, since getMapRequest hands the new map to
        // mListener.onRequest.
        mMap = getMapRequest();
    }

    @Override
    protected Map<String, Object> getMapRequest() {
        Map<String, Object> request = new HashMap<>();
        if (mListener!=null){
            mListener.onRequest(request);
        }
        return request;
    }

    @Override
    protected String getUrl() {
        return ApiAddress.ApiUrlAddress+"foretaste/list";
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
            MyBaseJavaBean<DataListContainer<List<Foretaste>>> data = gson.fromJson(s, new MyTypeToken<MyBaseJavaBean<DataListContainer<List<Foretaste>>>>(){}.getType());
            if (data!=null){
                // Only code 0 goes on; the container must then be non-null, or the failure
                // ("数据异常", 1) is sent.
                if (data.code==0){
                    if (data.data!=null){
                        // 服务器未返回时间时用本地时间
                        long systime = data.data.systime;
                        // A zero value is replaced by System.currentTimeMillis(), read once, so
                        // every item below shares one reading and not one per item.
                        if (systime==0){
                            systime = System.currentTimeMillis();
                        }
                        List<Foretaste> foretastes = data.data.list;
                        // A null list is skipped, not iterated, and is still delivered to
                        // onSuccess as null.
                        if (foretastes!=null){
                            // Example: three items with a server systime of 0 all get the same
                            // currentTimeMillis value, so they can be compared against one shared
                            // reference time.
                            for (Foretaste foretaste : foretastes) {
                                foretaste.systime = systime;
                            }
                        }
                        // The items were changed in place, so the list inside the container,
                        // passed as the second argument, holds the stamped values too.
                        mListener.onSuccess(data.data.list,data.data);
                    }else {
                        mListener.onFailed("数据异常", 1);
                    }
                }else {
                    mListener.onFailed(data.message, data.code);
                }
            }else {
                mListener.onFailed("服务器异常", 500);
            }

        }
    }
}
