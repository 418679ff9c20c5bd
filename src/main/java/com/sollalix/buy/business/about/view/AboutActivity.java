/*
 * Shows the about screen: a version label and rows for rating, help, update check, Wi-Fi-only
 * video and a hidden debug action. The base activity's initData builds the presenter, initView
 * lays out the rows and initClick routes their clicks to onClick. Update and video-setting work
 * goes through the presenter, which calls back into the IAboutView methods here to show update
 * progress and the setting's icon.
 */
package com.sollalix.buy.business.about.view;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvenex.base.ioc.annotation.ContentView;
import com.cyvenex.base.ioc.annotation.ViewById;
import com.sollalix.base.app.BaseActivity;
import com.sollalix.base.utils.log.LogUtils;
import com.sollalix.base.utils.log.MySetLogShowUtils;
import com.sollalix.base.utils.phone.PhoneInfo;
import com.sollalix.base.utils.qiniu.imageInfo.GetImageUrlInfo;
import com.sollalix.base.utils.qiniu.imageInfo.IGetQiNiuImageInfoCallBack;
import com.sollalix.base.utils.qiniu.imageInfo.QiNiuImageInfo;
import com.sollalix.base.widget.RowLeft1TextRight1Image;
import com.sollalix.buy.Preference.UserBehavierPrefrence;
import com.sollalix.buy.R;
import com.sollalix.buy.business.about.presentation.AboutPresentation;
import com.sollalix.buy.business.about.presentation.IAboutView;
import com.sollalix.buy.constant.ApiAddress;
import com.sollalix.buy.utils.IntentHelper;

@ContentView(R.layout.activity_about)
public class AboutActivity extends BaseActivity implements IAboutView {
    /**
     * Each ViewById field is tied to the view with the given id in the activity_about layout named
     * by ContentView.
     */
    @ViewById(R.id.activity_about_rl_gotoscore)
    RowLeft1TextRight1Image mRow_gotoscore;
    @ViewById(R.id.activity_about_rl_help)
    RowLeft1TextRight1Image mRow_help;
    @ViewById(R.id.activity_about_rl_update)
    RowLeft1TextRight1Image mRow_update;
    @ViewById(R.id.activity_about_rl_debug)
    RowLeft1TextRight1Image mRow_debug;
    @ViewById(R.id.activity_about_rl_video)
    RowLeft1TextRight1Image mRow_video;
    GridView gridView;
    @ViewById(R.id.activity_about_rl_gridview)
    RelativeLayout mRl_gridView;
    @ViewById(R.id.activity_about_tv_download)
    TextView mTv_download;
    @ViewById(R.id.activity_about_tv_logo)
    TextView mTv_Logo;
    @ViewById(R.id.activity_about_progress_download)
    ProgressBar mPb_download;
    private AboutPresentation mPresentation;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        super.initData();
        // onClick and setUpdate use mPresentation, so they rely on initData having run before any
        // click arrives.
        mPresentation = new AboutPresentation(this);
        new MySetLogShowUtils(mTv_Logo);

    }

    @Override
    protected void initView() {
        super.initView();
        getTitleBar().setTitle("关于跟谁买");
        getTitleBar().getRightImg().setVisibility(View.GONE);
        // The PhoneInfo value is appended after "V ", so a value of 2.1 gives the label "V 2.1".
        mTv_Logo.setText("V " + PhoneInfo.mDoubleRuanJianBanBenHao);
        // The download text and bar stay hidden until the presenter reports an update start or
        // progress.
        mTv_download.setVisibility(View.GONE);
        mPb_download.setVisibility(View.GONE);
        mRow_gotoscore.setVisibilityTopLongLine(View.VISIBLE);
        mRow_gotoscore.setView("去评分", R.mipmap.jiantou_you_hui, 0);
        // The video row's first icon comes from the stored play preference rather than from a
        // request.
        setOnlyWifiVideo(UserBehavierPrefrence.getInstance().getPlayBehavier());
        mRow_help.setView("帮助", R.mipmap.jiantou_you_hui, 0);
        mRow_update.setView("检查版本更新", R.mipmap.jiantou_you_hui, 0);
        // Multi-line text is allowed because the debug label has a newline before the API address.
        mRow_debug.getTextLeft().setSingleLine(false);
        mRow_debug.setView("DeBug开发功能（请测试人员忽略）\n " + ApiAddress.ApiUrlAddress, R.mipmap.jiantou_you_hui, 0);
        // The grid and the debug row are hidden, though the debug row keeps its click listener.
        mRl_gridView.setVisibility(View.GONE);
        mRow_debug.setVisibility(View.GONE);
        mRow_update.setVisibilityBelowLongLine(View.VISIBLE);
    }

    @Override
    protected void initClick() {
        super.initClick();
        getTitleBar().getLeftImg().setOnClickListener(this);
        mRow_gotoscore.setOnClickListener(this);
        mRow_video.setOnClickListener(this);
        mRow_help.setOnClickListener(this);
        mRow_update.setOnClickListener(this);
        mRow_debug.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Clicks are dispatched by view id; ids not listed here are ignored.
        switch (v.getId()) {
            case R.id.activity_about_rl_gotoscore:
                // Opens this app's own store page through the market scheme; with no app to handle
                // that URI the user is told so.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    showToast("没有找到应用市场！");
                }
                break;
            case R.id.activity_about_rl_video:
                // The icon is not flipped here; it changes only when the presenter's request
                // succeeds and calls setOnlyWifiVideo.
                mPresentation.setOnlyWifiVideo();
                break;
            case R.id.activity_about_rl_help:
                IntentHelper.openAgreement(2);
                break;
            case R.id.activity_about_rl_update:
                mPresentation.getUpDate();
                break;
            case R.id.title_bar_leftImg:
                finish();
                break;
            case R.id.activity_about_rl_debug: // Debug测试按钮
                // Fetches image info for a fixed sample URL and writes the result to the debug
                // log.
                new GetImageUrlInfo().setIGetQiNiuImageInfo(new IGetQiNiuImageInfoCallBack() {
                    @Override
                    public void onResult(QiNiuImageInfo imageInfo) {
                        LogUtils.d("QiNiuImageInfo_ " + imageInfo.toString());
                    }
                }).execute("http://images.example/sample.jpg");

                break;
        }
    }

    public void umengUpdate() {
    }

    @Override
    public void toast(String msg) {
        showToast(msg);
    }

    @Override
    public void setOnlyWifiVideo(boolean setCan) {
        if (setCan) {
            mRow_video.setView("仅在WIFI下观看视频", R.mipmap.anniu, 0);
        } else {
            mRow_video.setView("仅在WIFI下观看视频", R.mipmap.anniu1, 0);
        }
    }

    private void setUpdate() {
        mPresentation.getUpDate();
    }

    @Override
    public void setDownLoadProgress(int progress) {
        if (!mTv_download.isShown()) {
            mTv_download.setVisibility(View.VISIBLE);
            mPb_download.setVisibility(View.VISIBLE);
        }
        mTv_download.setText("下载中..." + progress + "%");
        mPb_download.setSecondaryProgress(progress);
    }

    @Override
    public void setUnpackProgress(int progress) {
        if (!mTv_download.isShown()) {
            mTv_download.setVisibility(View.VISIBLE);
            mPb_download.setVisibility(View.VISIBLE);
        }
        mTv_download.setText("解压中..." + progress + "%");
        mPb_download.setProgress(progress);
    }

    @Override
    public void setShowUpload(boolean isShow) {
        if (isShow) {
            mTv_download.setVisibility(View.VISIBLE);
            mPb_download.setVisibility(View.VISIBLE);
        } else {
            mTv_download.setVisibility(View.GONE);
            mPb_download.setVisibility(View.GONE);
        }


    }
}
