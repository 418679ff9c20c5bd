/*
 * Fetches an image's metadata on a background thread and delivers it to a callback on the UI
 * thread. doInBackground POSTs to the given URL with the imageInfo query appended, and keeps the
 * response body only when the status is 200. onPostExecute then turns that text into a
 * QiNiuImageInfo with Gson and passes it to the callback set through setIGetQiNiuImageInfo, which
 * should be set before execute.
 */
package com.sollalix.base.utils.qiniu.imageInfo;

import android.os.AsyncTask;

import com.sollalix.base.utils.httpBaseJavabean.MyTypeToken;
import com.google.gson.Gson;

import java.net.SocketTimeoutException;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

public class GetImageUrlInfo extends AsyncTask<String, Void, String> {
    /**
     * 定义网络请求最后状态
     */
    private int mIntNetWork = -1;
    /**
     * Null unless setIGetQiNiuImageInfo was called; in that case onPostExecute neither parses nor
     * calls anything.
     */
    private IGetQiNiuImageInfoCallBack mIGetQiNiuImageInfoCallBack;

    /**
     * 联网请求重载方法
     *
     * @param params
     * @return
     */
    @Override
    protected String doInBackground(String... params) {
        String result = "";
        // Only the first parameter is read; with no parameters the empty result is returned
        // untouched.
        if (params != null && params.length >= 1) {
            try {
                BasicHttpParams httpParameters = new BasicHttpParams();
                // 设置连接超时时间
                HttpConnectionParams.setConnectionTimeout(httpParameters, 30000);
                // 设置读数据超时时间
                HttpConnectionParams.setSoTimeout(httpParameters, 50000);
                // HttpPost对象
                HttpPost myHttpPost = new HttpPost(params[0] + "?imageInfo");
                // 使用DefaultHttpClient发送请求
                HttpClient hc = new DefaultHttpClient(httpParameters);
                // 设置请求
                HttpResponse hr = hc.execute(myHttpPost);
                // Stays at -1 if execute throws before any response arrives.
                mIntNetWork = hr.getStatusLine().getStatusCode();
                // 获取服务器数据
                if (mIntNetWork == 200) {
                    // Any other status, such as 404, leaves result empty.
                    result = EntityUtils.toString(hr.getEntity(), "UTF-8");
                }
                if (hc != null) {
                    hc.getConnectionManager().shutdown();// 关闭连接
                }
            } catch (SocketTimeoutException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return result;
    }


    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        if (mIGetQiNiuImageInfoCallBack != null) {
            Gson gson = new Gson();
            // Gson returns null for an empty string, so a non-200 status or a caught exception
            // reaches onResult as null.
            QiNiuImageInfo data = gson.fromJson(result, new MyTypeToken<QiNiuImageInfo>() {
            }.getType());
            mIGetQiNiuImageInfoCallBack.onResult(data);
        }
    }

    /**
     * Returns this so that registration chains into execute, e.g. new
     * GetImageUrlInfo().setIGetQiNiuImageInfo(cb).execute(url).
     */
    public GetImageUrlInfo setIGetQiNiuImageInfo(IGetQiNiuImageInfoCallBack callBack) {
        mIGetQiNiuImageInfoCallBack = callBack;
        return this;
    }
}
