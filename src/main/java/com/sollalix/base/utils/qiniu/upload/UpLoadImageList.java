/*
 * Uploads a batch of images with one shared token: start fetches the token, SaveSmallImageAT
 * shrinks each image's local file, and then one UpLoadImage per item uploads it. Every onResult is
 * collected in mListUpLoadResult, and onUpLoadComplete fires once that list is as long as the
 * batch. An empty batch or a token failure goes to onUpLoadFailure instead.
 */
package com.sollalix.base.utils.qiniu.upload;

import com.sollalix.base.utils.log.LogUtils;
import com.sollalix.base.utils.qiniu.saveSmallImage.SaveSmallImageAT;
import com.sollalix.base.utils.qiniu.upload_result.UpLoadResult;
import com.sollalix.buy.api.GetUploadTokenImageAT;

import java.util.ArrayList;

/**
 * ===============================================================================
 * <p/>
 * 类描述： 上传图片列表
 * <p/>
 * ===============================================================================
 */
public abstract class UpLoadImageList {
    /**
     * Created once and never cleared, so results arrive in completion order rather than batch
     * order.
     */
    private ArrayList<UpLoadResult> mListUpLoadResult = null;

    public UpLoadImageList() {
        mListUpLoadResult = new ArrayList<UpLoadResult>();
    }

    public void start(final ArrayList<UpLoadResult> list) {
        // Null or empty input fails at once, without requesting a token.
        if (list == null || list.size() < 1) {
            onUpLoadFailure(list);
            return;
        }
        new GetUploadTokenImageAT() {
            @Override
            public void onFailure(String msg, int code) {
                onUpLoadFailure(list);
            }

            @Override
            public void onComplete(JavaBeanUploadToken upToken) {
                // Passing true makes SaveSmallImageAT replace each item's Path with a smaller copy
                // before the upload.
                start(list, upToken, true);
            }
        }.execute();
    }

    private void start(final ArrayList<UpLoadResult> _list, final JavaBeanUploadToken uploadToken,
                       final boolean _flag) {
        new SaveSmallImageAT(_list, _flag) {
            @Override
            protected void onComplete(final ArrayList<UpLoadResult> list) {
                if (list == null || _list.size() != list.size()) {
                    onUpLoadFailure(_list);
                    return;
                }
                for (int i = 0; i < list.size(); i++) {
                    // The UpLoadImage constructor appends .jpg to each item's UrlName, and
                    // start(uploadToken) skips a token request per image.
                    new UpLoadImage(list.get(i)) {
                        @Override
                        protected void onResult(UpLoadResult upLoadResult) {
                            mListUpLoadResult.add(upLoadResult);
                            LogUtils.d("UpLoadImageList", "upLoadResult:" + upLoadResult.toString()
                                    + ",size:" + mListUpLoadResult.size());
                            // With three images, the third onResult to arrive, in whatever order
                            // it comes, makes the size 3 and fires onUpLoadComplete once with all
                            // three results.
                            if (mListUpLoadResult.size() == list.size()) {
                                onUpLoadComplete(mListUpLoadResult);
                            }
                        }

                        @Override
                        protected void tolog(String tag, String content) {
                            // Routes each upload's log line to onTolog, which writes it through
                            // LogUtils unless overridden.
                            onTolog(tag, content);
                        }

                    }.start(uploadToken);
                }
            }
        }.execute();
    }

    protected abstract void onUpLoadComplete(ArrayList<UpLoadResult> list);

    protected abstract void onUpLoadFailure(ArrayList<UpLoadResult> list);

    /**
     * tag:markTestPosition#内容：内容
     * <p/>
     * 信息，专门用于测试的位置
     */
    protected void onTolog(String tag, String content) {
        LogUtils.d("UpLoadImageList", "tag:" + tag + ",content:" + content);
    }
}
