/*
 * Fetches the banner list from banner/getHFiveList and delivers it to an OnHttpListener as a list
 * of Banner. The constructor lets the listener populate the request map. The result method passes
 * on the raw reply, parses it into a MyBaseJavaBean wrapping an ArrayList, and picks success or
 * failure from its code.
 */
package com.sollalix.buy.api;

import android.text.TextUtils;

import com.sollalix.base.utils.httpBase.MyHttpBasePostAsyncTask;
import com.sollalix.base.utils.httpBaseJavabean.MyBaseJavaBean;
import com.sollalix.base.utils.httpBaseJavabean.MyTypeToken;
import com.sollalix.buy.constant.ApiAddress;
import com.sollalix.buy.entity.Banner;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GetBannerListAT extends MyHttpBasePostAsyncTask {
    private OnHttpListener<List<Banner>> mListener;

    public GetBannerListAT(OnHttpListener<List<Banner>> listener) {
        super("获取Banner列表");
        mListener = listener;
        mMap = getMapRequest();
    }

    @Override
    protected String getUrl() {
        return ApiAddress.ApiUrlAddress+"banner/getHFiveList";
    }
    @Override
    protected boolean getIsShowProgressDialog() {
        return false;
    }
    @Override
    protected void result(String s) {
        mListener.onResponse(s);
        if (TextUtils.isEmpty(s)){
            mListener.onFailed("返回数据格式错误", -500);
        }else {
            Gson gson = new Gson();
            // ArrayList is named in the type so Gson builds that concrete list; it is then handed
            // on as the listener's List<Banner>.
            MyBaseJavaBean<ArrayList<Banner>> data = gson.fromJson(s, new MyTypeToken<MyBaseJavaBean<ArrayList<Banner>>>(){}.getType());
            if (data!=null){
                // The test here is code != 1, not code == 0: 0 or any value other than 1 counts as
                // success, and exactly 1 is failure. Example: {"code":0,"data":[]} gives onSuccess
                // with an empty list, and {"code":1,"message":"m"} gives onFailed("m", 1).
                if (data.code!=1){
                    mListener.onSuccess(data.data,null);
                }else {
                    mListener.onFailed(data.message,data.code);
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
