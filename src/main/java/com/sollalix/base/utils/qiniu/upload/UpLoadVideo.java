/*
 * Uploads one local video: the constructor makes sure the key name carries .mp4, start() fetches a
 * token through GetUploadTokenVideoAT, and the private start(token) sends the file and reports the
 * same UpLoadResult to onResult. An empty Path or a token failure is reported without a URL, while
 * an exception from put goes only to onErr.
 */
package com.sollalix.base.utils.qiniu.upload;

import android.text.TextUtils;

import com.sollalix.base.utils.log.LogUtils;
import com.sollalix.base.utils.qiniu.upload_result.UpLoadResult;
import com.sollalix.buy.api.GetUploadTokenVideoAT;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.sollalix.base.utils.qiniu.strings.QiNiuStrings;

import org.json.JSONObject;

/**
 * ===============================================================================
 * <p/>
 * 类描述：上传本地视频资源的方法
 * <p/>
 * ===============================================================================
 */
public abstract class UpLoadVideo {
    private String mStr_Tag = "UpLoadVideo";
    /**
     * Shared with the caller; both the constructor and the upload change it.
     */
    private UpLoadResult mUpLoadResult = null;

    /**
     * 上传文件的方法
     *
     * @param _UpLoadResult 存放要进行上传的文件的请求参数
     */
    public UpLoadVideo(UpLoadResult _UpLoadResult) {
        mUpLoadResult = _UpLoadResult;
        // Uses contains, so clip.mp4.part is left alone while clip becomes clip.mp4; the caller's
        // object is changed.
        if (mUpLoadResult != null
                && !mUpLoadResult.UrlName.contains(".mp4")) {
            mUpLoadResult.UrlName += ".mp4";
        }
    }

    /**
     * 开始上传文件
     */
    public UpLoadVideo start() {
        new GetUploadTokenVideoAT() {
            @Override
            public void onFailure(String msg, int code) {
                // A token failure is only logged, not shown to the user, and the unchanged result
                // is still reported.
                LogUtils.d("上传凭证验证失败！");
                onResult(mUpLoadResult);
            }

            @Override
            public void onComplete(JavaBeanUploadToken data) {
                start(data);
            }
        }.execute();
        // Returns before the token request finishes; results come later through the callbacks.
        return this;
    }

    private UpLoadVideo start(final JavaBeanUploadToken _UpLoadToken) {
        // Empty or null Path means no upload, and the result goes back without a URL.
        if (TextUtils.isEmpty(mUpLoadResult.Path)) {
            onResult(mUpLoadResult);
        } else {
            try {
                // Each upload builds its own UploadManager from
                // QiNiuStrings.getUploadConfiguration().
                UploadManager uploadManager = new UploadManager(QiNiuStrings.getUploadConfiguration());
                uploadManager.put(mUpLoadResult.Path, mUpLoadResult.UrlName,
                        _UpLoadToken.token, new UpCompletionHandler() {
                            @Override
                            public void complete(String _key,
                                                 ResponseInfo _info, JSONObject _response) {
                                // tolog is a no-op unless overridden, but the message string is
                                // still built from info and response each time.
                                tolog(mStr_Tag, "_key：" + _key + ",info:" + _info.toString()
                                        + ",response:" + _response);
                                // The onComplete hook runs before the URL is set; with bucketUrl B
                                // and key clip.mp4, a successful upload then gets B/clip.mp4.
                                onComplete(_key, _info, _response);
                                // Only a successful upload gets a URL; a failed one is reported
                                // without it.
                                if (_info.isOK())
                                    mUpLoadResult.setUrl(_UpLoadToken.bucketUrl + "/" + _key);
                                onResult(mUpLoadResult);
                            }
                        }, null);
            } catch (Exception e) {
                // onResult is skipped on this path, so a subclass has to override onErr to learn
                // of it.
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
     * @param _UpLoadResult 上传完文件把返回参数 返回给回调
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
