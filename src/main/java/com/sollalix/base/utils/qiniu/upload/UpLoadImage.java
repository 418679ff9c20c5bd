/*
 * Uploads one local image: the constructor makes sure the key name carries .jpg, start() fetches a
 * token through GetUploadTokenImageAT, and start(token) sends the file and reports the same
 * UpLoadResult through onResult. start(token) is public, so UpLoadImageList calls it directly with
 * one token shared by many images and skips the per-image token request.
 */
package com.sollalix.base.utils.qiniu.upload;

import android.text.TextUtils;

import com.sollalix.base.utils.qiniu.upload_result.UpLoadResult;
import com.sollalix.buy.api.GetUploadTokenImageAT;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.sollalix.base.utils.qiniu.strings.QiNiuStrings;

import org.json.JSONObject;

/**
 * ===============================================================================
 * <p/>
 * 类描述：上传本地图片资源的方法
 * <p/>
 * ===============================================================================
 */
public abstract class UpLoadImage {
    private String mStr_Tag = "UpLoadImage";
    private UpLoadResult mUpLoadResult = null;

    /**
     * 上传文件的方法
     *
     * @param _UpLoadResult 存放要进行上传的文件的请求参数
     */
    public UpLoadImage(UpLoadResult _UpLoadResult) {
        mUpLoadResult = _UpLoadResult;
        // Changes the caller's object; the test is contains, not endsWith, so photo.jpg.tmp stays
        // as it is while photo becomes photo.jpg.
        if (mUpLoadResult != null
                && !mUpLoadResult.UrlName.contains(".jpg")) {
            mUpLoadResult.UrlName += ".jpg";
        }
    }

    /**
     * 开始上传图片
     */
    public void start() {
        new GetUploadTokenImageAT() {
            @Override
            public void onFailure(String msg, int code) {
                // A token failure reports the result with no URL and shows no message to the user.
                onResult(mUpLoadResult);
            }

            @Override
            public void onComplete(JavaBeanUploadToken upToken) {
                start(upToken);
            }
        }.execute();
    }

    /**
     * @param _UpLoadToken 获取的上传token
     */
    public UpLoadImage start(final JavaBeanUploadToken _UpLoadToken) {
        // Empty Path means nothing is uploaded; the result goes back unchanged.
        if (TextUtils.isEmpty(mUpLoadResult.Path)) {
            onResult(mUpLoadResult);
        } else {
            try {
                UploadManager uploadManager = new UploadManager(QiNiuStrings.getUploadConfiguration());
                // The key sent is the .jpg-suffixed UrlName from the constructor.
                uploadManager.put(mUpLoadResult.Path, mUpLoadResult.UrlName,
                        _UpLoadToken.token, new UpCompletionHandler() {
                            @Override
                            public void complete(String _key,
                                                 ResponseInfo _info, JSONObject _response) {
                                // tolog is empty here; UpLoadImageList overrides it to forward to
                                // its own log.
                                tolog(mStr_Tag, "_key：" + _key + ",info:" + _info.toString()
                                        + ",response:" + _response);
                                onComplete(_key, _info, _response);
                                // Only a successful upload gets a URL; a failed one is reported
                                // without it.
                                if (_info.isOK())
                                    mUpLoadResult.setUrl(_UpLoadToken.bucketUrl + "/" + _key);
                                // onResult fires for failed uploads too, and callers tell them
                                // apart by whether a URL was set; for example, key x.jpg on
                                // bucketUrl B gives B/x.jpg only when isOK.
                                onResult(mUpLoadResult);
                            }
                        }, null);
            } catch (Exception e) {
                // An exception from put reaches onErr alone, so onResult is not called for this
                // image.
                e.printStackTrace();
                onErr(e);
            }
        }
        // Returns this for chaining; the upload itself finishes later in the completion handler.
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
