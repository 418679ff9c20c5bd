/*
 * Evaluation share screen. initData reads a ShareForetaste from the intent and builds one
 * ShareUtils around its image and record. initClick sends taps on the title bar's back image and
 * the three share buttons to onClick. onClick shares through that ShareUtils to WeChat, WeChat
 * Moments or Sina Weibo, and onActivityResult passes results back to it.
 */
package com.sollalix.buy.business.EvaluationShare.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cyvenex.base.ioc.annotation.ContentView;
import com.cyvenex.base.ioc.annotation.ViewById;
import com.sollalix.base.app.BaseActivity;
import com.sollalix.base.utils.ToastUtils;
import com.sollalix.base.utils.umeng.buriedPoint.MyUmeng;
import com.sollalix.base.utils.umeng.share.ShareItem;
import com.sollalix.base.utils.umeng.share.ShareUtils;
import com.sollalix.buy.R;
import com.sollalix.buy.business.EvaluationShare.presentation.EvaluationSharePresentation;
import com.sollalix.buy.business.EvaluationShare.presentation.IEvaluationShareView;
import com.sollalix.buy.entity.ShareForetaste;
import com.umeng.socialize.bean.SHARE_MEDIA;

@ContentView(R.layout.activity_evaluation_share)
public class EvaluationShareActivity extends BaseActivity implements IEvaluationShareView {
    protected EvaluationSharePresentation mPresentation;

    @ViewById(R.id.activity_evaluation_share_tv_weixin)
    TextView mEdit_weiXin;
    @ViewById(R.id.activity_evaluation_share_tv_weixin_circle)
    TextView mIv_weiXinCircle;
    @ViewById(R.id.activity_evaluation_share_tv_weibo)
    TextView mTv_weiBo;
    @ViewById(R.id.activity_evaluation_share_tv_info)
    TextView mTv_info;

    /**
     * Set only from the "shareForetaste" extra. Without that extra, initData finishes the screen
     * instead.
     */
    private ShareForetaste mShareForetaste;
    /**
     * Null until initData finds the share extra. onClick and onActivityResult both depend on it
     * having been built.
     */
    private ShareUtils mShareUtils = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresentation = new EvaluationSharePresentation(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //分享结果回调
        if (mShareUtils != null) {
            mShareUtils.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        // Without the share extra there is no record to share, so the screen says so and closes.
        if (intent != null && intent.hasExtra("shareForetaste")) {
            if (intent.hasExtra("shareForetaste")) {
                mShareForetaste = (ShareForetaste) intent.getSerializableExtra("shareForetaste");
            }

            // The guard keeps the first ShareUtils if initData runs again, so a second one is
            // never created over it.
            if (mShareUtils == null) {
                ShareItem mShareItem = new ShareItem(getActivity(), mShareForetaste.imageUrl);
                // The whole record is attached to the share item, not just the image URL passed to
                // the constructor.
                mShareItem.setForetasteGoodsUrl(mShareForetaste);
                mShareUtils = new ShareUtils(getActivity(), mShareItem);
            }
        } else {
            ToastUtils.show("没有该条记录！");
            finish();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        getTitleBar().setTitle("评价分享");
        getTitleBar().setRight(0, "");
    }

    @Override
    protected void initClick() {
        super.initClick();
        // All four views use this activity as their listener, so every tap reaches onClick and is
        // told apart by view id.
        getTitleBar().getLeftImg().setOnClickListener(this);
        mEdit_weiXin.setOnClickListener(this);
        mIv_weiXinCircle.setOnClickListener(this);
        mTv_weiBo.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The three share buttons log the same analytics event id before sharing, so the event
        // itself does not tell the platforms apart. The back image only closes the screen.
        switch (v.getId()) {
            case R.id.activity_evaluation_share_tv_weixin:
                MyUmeng.onEvent("2013013");
                mShareUtils.toShareType(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.activity_evaluation_share_tv_weixin_circle:
                MyUmeng.onEvent("2013013");
                mShareUtils.toShareType(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.activity_evaluation_share_tv_weibo:
                MyUmeng.onEvent("2013013");
                mShareUtils.toShareType(SHARE_MEDIA.SINA);
                break;
            case R.id.title_bar_leftImg:
                finish();
                break;

        }
    }
}
