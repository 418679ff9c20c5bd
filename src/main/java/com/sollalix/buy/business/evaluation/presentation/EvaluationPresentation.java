/*
 * Connects the evaluation screen to the network. Submitting sends fields of the tasting record
 * plus the typed text through the model, and reports success or the error text to the view. Image
 * upload compresses one picture, uploads it and hands the first result back to the view. A single
 * uploading flag blocks a second upload until the current one reports failure or completion.
 */
package com.sollalix.buy.business.evaluation.presentation;

import com.sollalix.base.app.BaseApplication;
import com.sollalix.base.utils.ToastUtils;
import com.sollalix.base.utils.httpBaseJavabean.DataListContainer;
import com.sollalix.base.utils.qiniu.upload.UpLoadImageList;
import com.sollalix.base.utils.qiniu.upload_result.UpLoadResult;
import com.sollalix.buy.api.OnHttpListener;
import com.sollalix.buy.business.evaluation.model.EvaluationModel;
import com.sollalix.buy.entity.ShareForetaste;
import com.util.localphotodemo.util.PictureUtil;

import java.util.ArrayList;
import java.util.Map;

public class EvaluationPresentation {

    private final IEvaluationModel mModel;
    private final IEvaluationView mView;
    /**
     * Set when an upload starts and cleared in both upload callbacks; while it is true,
     * uploadImageByHttp ignores new requests.
     */
    private boolean uploading = false;


    public EvaluationPresentation(IEvaluationView mView) {
        this.mView = mView;
        this.mModel = new EvaluationModel();
    }

    /**
     * Parameters are read from the record only when onRequest runs, so they reflect its state at
     * that moment; images comes from imageUrl, which the view sets after a successful upload.
     */
    public void onSendEvaluation(final ShareForetaste shareForetaste, final String content) {
        mModel.onSendEvaluation(new OnHttpListener<Boolean>() {
            @Override
            public void onRequest(Map<String, Object> mMap) {
                mMap.put("userId", shareForetaste.userId);
                mMap.put("itemId", shareForetaste.itemId);
                mMap.put("content", content);
                mMap.put("images", shareForetaste.imageUrl);
                mMap.put("activityId", shareForetaste.activityId);
            }

            @Override
            public void onSuccess(Boolean data, DataListContainer<Boolean> dataListContainer) {
                mView.onSendOk(data);
            }

            @Override
            public void onFailed(String desc, int error) {
                mView.onSendErr(desc);
            }

            @Override
            public void onResponse(String data) {

            }
        });
    }

    public void uploadImageByHttp(String filePath) {
        // A call made while an upload is pending does nothing, so that picture is dropped rather
        // than queued.
        if (!uploading) {
            // 上传图片
            UpLoadResult uploadResults = new UpLoadResult(PictureUtil.saveBitmapSmall(filePath, 40), System.currentTimeMillis() + "-" + BaseApplication.getUserId_2() + ".jpg", 1);

            uploading = true;
            ArrayList<UpLoadResult> mListImages = new ArrayList<>();
            mListImages.add(uploadResults);
            //////  开始上传
            new UpLoadImageList() {
                @Override
                protected void onUpLoadFailure(ArrayList<UpLoadResult> mListUpLoadResultComplete) {
                    ToastUtils.show("上传失败");
                    uploading = false;
                }

                @Override
                protected void onUpLoadComplete(ArrayList<UpLoadResult> mListUpLoadResultComplete) {
                    uploading = false;
                    // A null list still clears the flag above but leaves the view untouched.
                    if (mListUpLoadResultComplete != null) {
                        for (int i = 0; i < mListUpLoadResultComplete.size(); i++) {
                            // Only index 0 reaches the view; any later entries are ignored.
                            if (i == 0) mView.updateImageUrl(mListUpLoadResultComplete.get(i));
                        }
                    }
                }
            }.start(mListImages);
        }

    }
}
