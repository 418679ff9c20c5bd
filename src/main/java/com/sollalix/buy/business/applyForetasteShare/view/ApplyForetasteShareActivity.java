/*
 * Shows the outcome of an application, read from the "applyForetasteItem" intent extra, and lets
 * the user share the item to WeChat, WeChat Moments or Weibo. initData stores the item and builds
 * a ShareUtils around a ShareForetaste that holds the item's ids, image and title plus the current
 * user's id. initView then fills the title bar and text views from that stored item, so it relies
 * on initData having run first. initClick sends the button clicks to onClick, and onActivityResult
 * forwards results to ShareUtils.
 */
package com.sollalix.buy.business.applyForetasteShare.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvenex.base.ioc.annotation.ContentView;
import com.cyvenex.base.ioc.annotation.ViewById;
import com.sollalix.base.app.BaseActivity;
import com.sollalix.base.utils.ImageDownLoader.MyImageDownLoader;
import com.sollalix.base.utils.StringUtils;
import com.sollalix.base.utils.TextViewUtils;
import com.sollalix.base.utils.ToastUtils;
import com.sollalix.base.utils.umeng.buriedPoint.MyUmeng;
import com.sollalix.base.utils.umeng.share.ShareItem;
import com.sollalix.base.utils.umeng.share.ShareUtils;
import com.sollalix.buy.R;
import com.sollalix.buy.business.applyForetasteShare.presentation.ApplyForetasteItem;
import com.sollalix.buy.business.applyForetasteShare.presentation.ApplyForetasteSharePresentation;
import com.sollalix.buy.business.applyForetasteShare.presentation.IApplyForetasteShareView;
import com.sollalix.buy.entity.ShareForetaste;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 申请后分享
 * */
@ContentView(R.layout.activity_apply_foretaste_share)
public class ApplyForetasteShareActivity extends BaseActivity implements IApplyForetasteShareView {

    protected ApplyForetasteSharePresentation mPresentation; //MVP

    @ViewById(R.id.activity_apply_foretaste_share_iv_image)
    ImageView mIv_image;//图片
    @ViewById(R.id.activity_apply_foretaste_share_tv_title)
    TextView mTv_title;//标题
    @ViewById(R.id.activity_apply_foretaste_share_tv_price)
    TextView mTv_price;//价格
    @ViewById(R.id.activity_apply_foretaste_share_tv_content)
    TextView mTv_content;//元/件
    @ViewById(R.id.activity_apply_foretaste_share_tv_info)
    TextView mTv_info;//信息
    
    @ViewById(R.id.activity_apply_foretaste_share_tv_weixin)
    TextView mEdit_weiXin;//微信
    @ViewById(R.id.activity_apply_foretaste_share_tv_weixin_circle)
    TextView mIv_weiXinCircle;//微信朋友圈
    @ViewById(R.id.activity_apply_foretaste_share_tv_weibo)
    TextView mTv_weiBo;//微博
    
    @ViewById(R.id.activity_apply_foretaste_share_tv_action)
    TextView mTv_action;

    /**
     * Created once in initData, then used by every share button and by onActivityResult.
     */
    private ShareUtils mShareUtils = null;
    private ApplyForetasteItem mApplyForetasteItem = null;    
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before any user action, so the caller receives RESULT_OK whether the user shares,
        // taps the bottom button or backs out.
        setResult(RESULT_OK);
        mPresentation = new ApplyForetasteSharePresentation(this);
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding lets the share library handle results from the activities it started; before
        // initData builds mShareUtils, only the superclass sees the result.
        if (mShareUtils != null) {
            mShareUtils.onActivityResult(requestCode, resultCode, data);
        }
    }
    
    @Override
    protected void initData() {
        super.initData();
        
        Intent mIntent = getIntent();
        if (mIntent != null) {
            if (mIntent.hasExtra("applyForetasteItem")) {
                mApplyForetasteItem = (ApplyForetasteItem) mIntent.getSerializableExtra("applyForetasteItem");
             }
            
            // The null check keeps a single ShareUtils for each activity instance, even if
            // initData runs again.
            if (mShareUtils == null) {
                ShareForetaste mShareForetaste = new ShareForetaste();
                mShareForetaste.itemId = mApplyForetasteItem.itemId;
                mShareForetaste.imageUrl = mApplyForetasteItem.imageUrl;
                mShareForetaste.title = mApplyForetasteItem.title;
                mShareForetaste.activityId = mApplyForetasteItem.activityId;
                mShareForetaste.userId = getUserInfo().userId;
                ShareItem mShareItem = new ShareItem(getActivity(),mShareForetaste.imageUrl); //分享商品
                mShareItem.setForetasteGoodsUrl(mShareForetaste);
                mShareUtils = new ShareUtils(getActivity(),mShareItem); //分享类
            }
            
        } else {
            // Reached only when there is no intent at all; the screen shows the message and
            // closes.
            ToastUtils.show("没有该条记录！");
            finish();
        }
    }
    
    @Override
    protected void initView() {
        super.initView();

        getTitleBar().setRight(0, "");
        
        // isOk chooses the header: success shows a fixed celebratory line, and failure shows the
        // errMsg carried in the item.
        if (mApplyForetasteItem.isOk) {
            getTitleBar().setTitle("申请成功");
            mTv_info.setText("我好腻害！抢到了撒~\\(≧▽≦)/~");
        } else {
            getTitleBar().setTitle("申请失败");
            mTv_info.setText(mApplyForetasteItem.errMsg);
        }
        MyImageDownLoader.displayImage_Pic(mApplyForetasteItem.imageUrl, mIv_image,1);
        mTv_title.setText(mApplyForetasteItem.title);
        // The float price is appended to the currency prefix from StringUtils.getRMB() by string
        // conversion, so 12.5f shows as the prefix plus "12.5" and 10f as the prefix plus "10.0".
        mTv_price.setText(StringUtils.getRMB() + mApplyForetasteItem.price);
        mTv_content.setText("元/件");
        TextViewUtils.setZhongHuaXianQingXi(mTv_price);  //中划线
        
    }
    
    @Override
    protected void initClick() {
        super.initClick();
        getTitleBar().getLeftImg().setOnClickListener(this);
        mEdit_weiXin.setOnClickListener(this);
        mIv_weiXinCircle.setOnClickListener(this);
        mTv_weiBo.setOnClickListener(this);
        mTv_action.setOnClickListener(this);
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // All three share buttons record the same MyUmeng event before passing their platform
            // to ShareUtils; they differ only in the SHARE_MEDIA value.
            case R.id.activity_apply_foretaste_share_tv_weixin: //微信
                MyUmeng.onEvent("2013012"); //友盟
                mShareUtils.toShareType(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.activity_apply_foretaste_share_tv_weixin_circle://微信朋友圈
                MyUmeng.onEvent("2013012"); //友盟
                mShareUtils.toShareType(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.activity_apply_foretaste_share_tv_weibo://微博
                MyUmeng.onEvent("2013012"); //友盟
                mShareUtils.toShareType(SHARE_MEDIA.SINA);
                break;    
            // The bottom button and the title bar's left image both just close the screen, and
            // RESULT_OK was already set in onCreate.
            case R.id.activity_apply_foretaste_share_tv_action://底部功能                
                finish();
                break;    
                
            case R.id.title_bar_leftImg:
                finish();
                break;
    
            default:
                break;

        }
    }
    
    /**
     * 提交评论后
     * */
    public void onSendOk(Boolean obj) {
        // Shows a confirmation toast, then the screen closes and returns the RESULT_OK set in
        // onCreate.
        ToastUtils.show("评价已提交！");
        finish();
    }
    
    /**
     * 提交评论失败
     * */
    public void onSendErr(String errorMsg) {
        // On failure the message is only shown, and the screen stays open.
        ToastUtils.show(errorMsg);
    }

}
