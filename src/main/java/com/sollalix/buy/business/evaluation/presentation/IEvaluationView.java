/*
 * Callbacks the presenter uses to report submission success or error text, and the uploaded image
 * result.
 */
package com.sollalix.buy.business.evaluation.presentation;

import com.sollalix.base.utils.qiniu.upload_result.UpLoadResult;

public interface IEvaluationView {

    void onSendOk(Boolean data);

    void onSendErr(String desc);

    void updateImageUrl(UpLoadResult upLoadResult);
}
