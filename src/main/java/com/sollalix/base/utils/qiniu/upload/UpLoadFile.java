/*
 * Uploads one local file in two asynchronous stages: start() asks GetUploadTokenFileAT for a
 * token, then the private start(token) sends the file under the UpLoadResult's UrlName. Subclasses
 * get the same UpLoadResult back through onResult on every outcome except an exception thrown by
 * put, which goes only to onErr. Unlike UpLoadImage and UpLoadVideo, no extension is added to the
 * key.
 */
package com.sollalix.base.utils.qiniu.upload;

import android.text.TextUtils;

import com.sollalix.base.utils.ToastUtils;
import com.sollalix.base.utils.qiniu.upload_result.UpLoadResult;
import com.sollalix.buy.api.GetUploadTokenFileAT;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.sollalix.base.utils.qiniu.strings.QiNiuStrings;

import org.json.JSONObject;

/**
 * ===============================================================================
 * <p/>
 * 类描述：上传本地文件资源的方法
 * <p/>
 * ===============================================================================
 */
public abstract class UpLoadFile {
    private String mStr_Tag = "UpLoadFile";
    /**
     * Shared with the caller: the upload writes its URL into this same object.
     */
    private UpLoadResult mUpLoadResult = null;

    /**
     * 上传文件的方法
     *
     * @param
     */
    public UpLoadFile(UpLoadResult _UpLoadResult) {
        mUpLoadResult = _UpLoadResult;
    }

    /**
     * 开始上传文件
     */
    public UpLoadFile start() {
        // start() returns before the token arrives; the outcome comes later through onResult or
        // onErr.
        new GetUploadTokenFileAT() {
            @Override
            public void onFailure(String msg, int code) {
                // When the token fails a toast is shown and, as in UpLoadImage, the unchanged
                // result is reported.
                ToastUtils.show("上传凭证验证失败！");
                onResult(mUpLoadResult);
            }

            @Override
            public void onComplete(JavaBeanUploadToken data) {
                start(data);
            }
        }.execute();
        return this;
    }

    private UpLoadFile start(final JavaBeanUploadToken _UpLoadToken) {
        // An empty or null Path skips the upload and reports the result unchanged, with no URL
        // set.
        if (TextUtils.isEmpty(mUpLoadResult.Path)) {
            onResult(mUpLoadResult);
        } else {
            try {
                // A fresh UploadManager is built for each upload from the current configuration.
                UploadManager uploadManager = new UploadManager(QiNiuStrings.getUploadConfiguration());
                uploadManager.put(mUpLoadResult.Path, mUpLoadResult.UrlName,
                        _UpLoadToken.token, new UpCompletionHandler() {
                            @Override
                            public void complete(String _key,
                                                 ResponseInfo _info, JSONObject _response) {
                                // The info and response are logged before any check; tolog does
                                // nothing unless a subclass overrides it.
                                tolog(mStr_Tag, "_key：" + _key + ",info:" + _info.toString()
                                        + ",response:" + _response);
                                // onComplete sees the raw key, info and response before the URL is
                                // set; for example, key a.pdf with bucketUrl B later gives the URL
                                // B/a.pdf.
                                onComplete(_key, _info, _response);
                                // Only a successful upload gets a URL; a failed one is reported
                                // without it.
                                if (_info.isOK())
                                    mUpLoadResult.setUrl(_UpLoadToken.bucketUrl + "/" + _key);
                                onResult(mUpLoadResult);
                            }
                        }, null);
            } catch (Exception e) {
                // Only onErr hears about an exception from put; onResult is not called on this
                // path.
                e.printStackTrace();
                onErr(e);
            }
        }
        return this;
    }

    /**
     * 创建完成的回调
     *
     * @param _key
     * @param _info
     * @param _response
     */
    protected void onComplete(String _key, ResponseInfo _info,
                              JSONObject _response) {

    }

    /**
     * 异常情况回调
     *
     * @param _e
     */
    protected void onErr(Exception _e) {

    }

    /**
     * 回调返回参数
     *
     * @param _UpLoadResult
     */
    protected abstract void onResult(UpLoadResult _UpLoadResult);

    /**
     * tag:markTestPosition#内容：内容
     * <p/>
     * 信息，专门用于测试的位置
     */
    protected void tolog(String _tag, String _content) {
    }
}
