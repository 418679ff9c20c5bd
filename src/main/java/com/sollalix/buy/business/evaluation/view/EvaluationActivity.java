/*
 * Screen where the user writes a tasting evaluation with one photo and submits it. The record
 * arrives as a serialized intent extra. Picking a photo runs an image editor whose output path
 * goes to the presenter for upload, and updateImageUrl stores the uploaded URL on the record. Save
 * checks the text length and that a photo exists before sending. Success opens the sharing screen,
 * and when that screen returns, this one finishes with RESULT_OK.
 */
package com.sollalix.buy.business.evaluation.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvenex.base.ioc.annotation.ContentView;
import com.cyvenex.base.ioc.annotation.ViewById;
import com.sollalix.base.app.BaseActivity;
import com.sollalix.base.utils.ImageDownLoader.MyImageDownLoader;
import com.sollalix.base.utils.ToastUtils;
import com.sollalix.base.utils.qiniu.upload_result.UpLoadResult;
import com.sollalix.buy.R;
import com.sollalix.buy.business.evaluation.presentation.EvaluationPresentation;
import com.sollalix.buy.business.evaluation.presentation.IEvaluationView;
import com.sollalix.buy.entity.ShareForetaste;
import com.sollalix.buy.utils.IntentHelper;
import com.sollalix.buy.utils.tuSdkUtils.ITuSdkUtilsEditPicture;
import com.sollalix.buy.utils.tuSdkUtils.TuSdkUtilsEditPicture;

@ContentView(R.layout.activity_evaluation)
public class EvaluationActivity extends BaseActivity implements IEvaluationView {

    @ViewById(R.id.activity_evaluation_tv_image)
    TextView mTv_image;
    @ViewById(R.id.activity_evaluation_iv_image)
    ImageView mIv_image;
    @ViewById(R.id.activity_evaluation_tv_save)
    TextView mTv_save;
    @ViewById(R.id.activity_evaluation_edit_content)
    TextView mEdit_content;
    protected EvaluationPresentation mPresentation;
    private static final int request_select_image = 1111;
    private ShareForetaste mShareForetaste;
    private final int request_share = 1003;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresentation = new EvaluationPresentation(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Any return from the sharing screen, whatever its resultCode, closes this screen with
            // RESULT_OK.
            case request_share:
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    @Override
    protected void initData() {
        super.initData();
        Intent _intent = getIntent();
        // Later handlers read mShareForetaste, so without the extra the screen shows a message and
        // closes.
        if (_intent != null && _intent.hasExtra("shareForetaste")) {
            mShareForetaste = (ShareForetaste) _intent.getSerializableExtra("shareForetaste");
        } else {
            ToastUtils.show("没有该条记录！");
            finish();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        getTitleBar().setTitle("评价");
        getTitleBar().setRight(0, "");
    }

    @Override
    protected void initClick() {
        super.initClick();
        getTitleBar().getLeftImg().setOnClickListener(this);
        mIv_image.setOnClickListener(this);
        mTv_image.setOnClickListener(this);
        mTv_save.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_evaluation_tv_image:
            case R.id.activity_evaluation_iv_image:
                new TuSdkUtilsEditPicture(getActivity())
                        .setITuSdkUtilsEditPictute(new ITuSdkUtilsEditPicture() {
                            @Override
                            public void callback(String imagePath) {
                                // Upload is delegated to the presenter, which ignores the path
                                // while another upload is pending.
                                mPresentation.uploadImageByHttp(imagePath);
                            }
                        })
                        .start();
                break;
            case R.id.title_bar_leftImg:
                finish();
                break;
            case R.id.activity_evaluation_tv_save:
                // The trimmed text must be 10 to 200 characters inclusive, so 9 characters is
                // rejected and 200 is accepted. A photo must already be uploaded, which shows as a
                // non-empty sharingImageUrl.
                String _content = mEdit_content.getText().toString().trim();
                if (TextUtils.isEmpty(_content)) {
                    ToastUtils.show("请填写试吃体验！");
                } else if (_content.length() < 10) {
                    ToastUtils.show("最少需输入10字！");
                } else if (_content.length() > 200) {
                    ToastUtils.show("最多可输入200字！");
                } else if (TextUtils.isEmpty(mShareForetaste.sharingImageUrl)) {
                    ToastUtils.show("请选择照片！");
                } else {
                    // The text is stored on the record, so the sharing screen opened on success
                    // receives it too.
                    mShareForetaste.sharingContent = _content;
                    mPresentation.onSendEvaluation(mShareForetaste, mShareForetaste.sharingContent);
                }
                break;
        }
    }

    @Override
    public void onSendOk(Boolean data) {
        ToastUtils.show("评价已提交！");
        // Passes the record, now holding the text and image URL, to the sharing screen; its return
        // is handled in onActivityResult.
        IntentHelper.openSharingModelActivity(mShareForetaste, request_share);
    }

    @Override
    public void onSendErr(String desc) {
        ToastUtils.show(desc);
    }

    @Override
    public void updateImageUrl(UpLoadResult upLoadResult) {
        // A missing or empty URL clears both image fields, so the save check will ask for a photo
        // again.
        if (upLoadResult != null && !TextUtils.isEmpty(upLoadResult.Url)) {
            // imageUrl is what the submit request sends as images, while sharingImageUrl is what
            // the save check tests; both get the same URL.
            mShareForetaste.imageUrl = upLoadResult.Url;
            mShareForetaste.sharingImageUrl = upLoadResult.Url;
            MyImageDownLoader.displayImage_Head(mShareForetaste.imageUrl, mIv_image, 1);
        } else {
            mShareForetaste.sharingImageUrl = "";
            mShareForetaste.imageUrl = "";
            ToastUtils.show("上传图片失败");
        }
    }
}
