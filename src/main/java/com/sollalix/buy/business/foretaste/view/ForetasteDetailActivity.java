/*
 * Shows one foretaste activity. It reads a Foretaste from the launching Intent, then asks
 * ForetasteDetailPresentation for three things: the full detail, the first comment page, and
 * whether the user still owes a trial review. Results come back through the IForetasteDetailView
 * callbacks on this class. showData replaces mForetaste with the server object and decides whether
 * the apply button is active. The pending-review flag in completeComment puts a dialog in front of
 * both the remind and the apply actions. Applying asks for the user's shipping address count, then
 * opens an address screen for a result, and a RESULT_OK from that screen closes this one.
 */
package com.sollalix.buy.business.foretaste.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvenex.base.ioc.annotation.ContentView;
import com.cyvenex.base.ioc.annotation.ViewById;
import com.sollalix.base.app.BaseActivity;
import com.sollalix.base.app.RecycleViewFragmentWithPullDown;
import com.sollalix.base.app.WBaseAdapter2;
import com.sollalix.base.utils.ToastUtils;
import com.sollalix.base.utils.umeng.buriedPoint.MyUmeng;
import com.sollalix.base.utils.umeng.share.ShareItem;
import com.sollalix.base.utils.umeng.share.ShareUtils;
import com.sollalix.base.widget.ObservableScrollView;
import com.sollalix.base.widget.composite.ForetasteCommentView;
import com.sollalix.base.widget.composite.ForetasteInfoView;
import com.sollalix.base.widget.composite.ItemDetailIntroView;
import com.cyvenex.base.widget.ptr.OnRefreshListener;
import com.cyvenex.base.widget.ptr.PullToRefreshView;
import com.sollalix.buy.R;
import com.sollalix.buy.business.applyForetasteShare.presentation.ApplyForetasteItem;
import com.sollalix.buy.business.content.view.ContentTitleBar;
import com.sollalix.buy.business.foretaste.presentation.ForetasteDetailPresentation;
import com.sollalix.buy.business.foretaste.presentation.IForetasteDetailView;
import com.sollalix.buy.dialog.MyBuilder1Image1Text2Btn;
import com.sollalix.buy.entity.Foretaste;
import com.sollalix.buy.entity.ForetasteComment;
import com.sollalix.buy.entity.ShareForetaste;
import com.sollalix.buy.utils.IntentHelper;

import java.util.List;
import java.util.Map;

/**
 * 抢先尝详情
 */
@ContentView(R.layout.activity_foretaste_detail)
public class ForetasteDetailActivity extends BaseActivity implements IForetasteDetailView, OnRefreshListener {
    /**
     * Request code for the address selection screen; onActivityResult matches on it so that a
     * successful application closes this screen.
     */
    private final int requestCode_SelectShippingAddressListActivity = 10012;
    @ViewById(R.id.activity_foretaste_detail_titleBar)
    private ContentTitleBar mTitleBar;
    @ViewById(R.id.activity_foretaste_detail_scroll)
    private ObservableScrollView mScrollView;
    @ViewById(R.id.activity_foretaste_detail_ptr)
    private PullToRefreshView mPTR;
    @ViewById(R.id.activity_foretaste_detail_info)
    private ForetasteInfoView mInfo;
    /** 活动内容 */
    private RecycleViewFragmentWithPullDown<Map<String, Object>, ItemDetailIntroView> mDetailIntroFragment;
    /** 评论列表的适配器 */
    private WBaseAdapter2<ForetasteComment, ForetasteCommentView> mCommentAdapter;
    /** 评论列表 */
    @ViewById(R.id.activity_foretaste_detail_foretasteComment)
    private ListView mCommentListView;
    /** 评论标题 */
    @ViewById(R.id.activity_foretaste_detail_foretasteCommentTitle)
    private TextView mCommentTitle;
    /** 到抢先尝申请处 */
    @ViewById(R.id.activity_foretaste_detail_foretaste)
    private TextView mToForetaste;

    /**
     * Holds the Intent copy at first, where only the two ids matter, and later whatever showData
     * last stored. Every request reads itemId and activityId from here.
     */
    private Foretaste mForetaste;
    private ForetasteDetailPresentation foretasteDetailPresentation;

    /**
     * Set only by the isPushBetweenFiveDayAT callback and false until it arrives. While true, the
     * remind and apply clicks show a dialog pointing to the foretaste list instead of proceeding.
     */
    private boolean completeComment;//是否有未完成的试吃评价

    /**
     * Created on the first share click and reused afterwards, so its ShareItem keeps the title and
     * image known at that first click.
     */
    private ShareUtils mShareUtils;

    /**
     * URL of the first banner from the latest showData. It stays empty when no first banner
     * carries a "url" key.
     */
    private String imageUrlShare = "";

    @Override
    protected boolean hasTitle() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        MyUmeng.onEvent("2013014");

        // Both title bar buttons route to this activity's onClick, which tells them apart by view
        // id.
        mTitleBar.getBack().setOnClickListener(this);
        mTitleBar.getShare().setOnClickListener(this);

        mScrollView.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldX, int oldY) {
                // The style flips once the scroll offset passes the media height minus the bar
                // height, that is, when the bar would start covering content below the top image.
                // Example: media 600 px and bar 120 px give STYLE_HONG for y of 481 or more, and
                // STYLE_BAI for y of 480 or less.
                int topHeight = mInfo.getVideoOrImageHeight();
                int titleHeight = mTitleBar.getHeight();

                if (y > topHeight - titleHeight) {//滚过顶部图片，切换标题栏样式
                    mTitleBar.setStyle(ContentTitleBar.STYLE_HONG);
                } else {//未滚过顶部图片
                    mTitleBar.setStyle(ContentTitleBar.STYLE_BAI);
                }
            }
        });

        if (getIntent().hasExtra("foretaste")) {
            mForetaste = (Foretaste) getIntent().getSerializableExtra("foretaste");
            // Both ids being 0 counts as a removed item or activity and closes the screen before
            // any request. A single nonzero id is enough to continue.
            if (mForetaste == null || (mForetaste.itemId == 0 && mForetaste.activityId == 0)) {
                ToastUtils.show("该商品或活动已不存在");
                finish();
                return;
            }
        }

        foretasteDetailPresentation = new ForetasteDetailPresentation(this);

        // Uses the ids from the Intent copy; the result arrives in showData, which replaces
        // mForetaste.
        foretasteDetailPresentation.getForetasteDetail(mForetaste.itemId, mForetaste.activityId);

        mPTR.setOnRefreshListener(this);

        mInfo.setOnRemindListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no pending review, opens the remind screen for this activity id. Otherwise
                // a dialog's positive button opens the foretaste list and finishes this screen,
                // while the negative button gets no handler.
                if(!completeComment){
                    IntentHelper.openToRemindActivity(mForetaste.activityId);
                }else{
                    new MyBuilder1Image1Text2Btn(getContext()) {
                        @Override
                        public MyBuilder1Image1Text2Btn.MyBuilder1Image1Text2BtnData setMyBuilderSetXiaoMiData() {
                            MyBuilder1Image1Text2Btn.MyBuilder1Image1Text2BtnData itemData = new MyBuilder1Image1Text2Btn.MyBuilder1Image1Text2BtnData();
                            itemData.myResId = R.mipmap.logo;
                            itemData.myTitle = "您还有未评价的试吃, \n在我的抢先中去评价试吃";
                            itemData.myOk = "知道了";
                            itemData.myCancel = "考虑考虑";
                            return itemData;
                        }
                    }.setPositiveButton(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            IntentHelper.openForetasteList();
                            finish();
                        }
                    }).setNegativeButton(null)
                            .create()
                            .show();
                }
            }
        });

        // 评价列表
        mCommentAdapter = new WBaseAdapter2<ForetasteComment, ForetasteCommentView>(getContext()) {
            @Override
            protected ForetasteCommentView newInstanceView() {
                return new ForetasteCommentView(mContext, false);
            }

            @Override
            protected void setView(ForetasteCommentView convertView, ForetasteComment bean, int position) {
                convertView.setData(bean);
            }
        };
        // Later comment pages are requested through this listener with the page index the adapter
        // supplies. setForetasteCommentList uses that index to choose between replacing and
        // appending.
        mCommentAdapter.addLoadListener(new WBaseAdapter2.OnPageLoadListener() {
            @Override
            public void onPageLoad(int pageIndex) {
                foretasteDetailPresentation.getForetasteCommentList(mForetaste.itemId, mForetaste.activityId, pageIndex);
            }
        });
        mCommentListView.setAdapter(mCommentAdapter);

        // The first page is requested explicitly with index 1, which setForetasteCommentList
        // treats as a reset of the list.
        foretasteDetailPresentation.getForetasteCommentList(mForetaste.itemId, mForetaste.activityId, 1);

        //是否强制完成“试用”评价。
        foretasteDetailPresentation.isPushBetweenFiveDayAT(getUserInfo().userId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the address selection result is handled. Any other request code, or a result other
        // than RESULT_OK, leaves the screen open.
        switch (requestCode) {
            case requestCode_SelectShippingAddressListActivity:
                switch (resultCode) {
                    case RESULT_OK://抢先尝申请成功，关闭当前页面
                        finish();
                        break;
                }
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    //点击事件
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_foretaste_detail_foretaste: {//去抢先尝
                MyUmeng.onEvent("2013011");
                // Applying requires login. With no pending review it requests the address list,
                // and the count returns in shippingAddressListCount. With a pending review it
                // shows a toast plus a dialog that leads to the foretaste list and finishes this
                // screen.
                if (IntentHelper.isLoginedToDOActivity(null)) {
                    if(!completeComment){
                        foretasteDetailPresentation.getShippingAddressList(getUserInfo().userId);
                    }else{
                        ToastUtils.show("弹窗去评价试吃");
                        new MyBuilder1Image1Text2Btn(getContext()) {
                            @Override
                            public MyBuilder1Image1Text2Btn.MyBuilder1Image1Text2BtnData setMyBuilderSetXiaoMiData() {
                                MyBuilder1Image1Text2Btn.MyBuilder1Image1Text2BtnData itemData = new MyBuilder1Image1Text2Btn.MyBuilder1Image1Text2BtnData();
                                itemData.myResId = -1;
                                itemData.myTitle = "美食抢鲜，别忘了回味喔！ \n 完成评价后再来申请吧～";
                                itemData.myOk = "去填写评价";
                                itemData.myCancel = "取消";
                                return itemData;
                            }
                        }.setPositiveButton(new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(final DialogInterface dialog, int which) {
                                        IntentHelper.openForetasteList();
                                        finish();
                                    }
                                }).setNegativeButton(null)
                                .create()
                                .show();
                    }
                }
            }
            break;

            case R.id.content_title_bar_back: {
                finish();
            }
            break;

            case R.id.content_title_bar_share: {
                MyUmeng.onEvent("2013006");
                // The share data copies the ids and title from mForetaste, the first banner URL
                // captured in showData, and the current user id.
                if (mShareUtils == null && mForetaste != null) {
                    ShareItem shareItem = new ShareItem(getActivity(), "");
                    ShareForetaste shareForetaste = new ShareForetaste();
                    shareForetaste.activityId = mForetaste.activityId;
                    shareForetaste.itemId = mForetaste.itemId;
                    shareForetaste.title = mForetaste.title;
                    shareForetaste.imageUrl = imageUrlShare;
                    shareForetaste.userId = getUserInfo().userId;
                    shareItem.setForetasteGoodsUrl(shareForetaste);
                    mShareUtils = new ShareUtils(getActivity(), shareItem);
                }
                mShareUtils.showPop();
            }
            break;

            default:
                // Any other view id falls through to BaseActivity's click handling.
                super.onClick(v);
                break;
        }
    }

    //下拉刷新详情
    @Override
    public void onRefresh(PullToRefreshView parent) {
        // A pull reloads only the detail; the comment list and the review flag stay as they are.
        foretasteDetailPresentation.getForetasteDetail(mForetaste.itemId, mForetaste.activityId);
    }

    /*********
     * iView 接口
     *********/
    @Override
    public void showData(Foretaste data) {
        // A null result changes nothing, so the button keeps whatever state it had.
        if (data != null) {

            mForetaste = data;
            mInfo.setInfo(data);

            // Checks each step before reading the share image: the list is non-null and non-empty,
            // its first entry is non-null, and that entry holds "url".
            if(mForetaste.bannerArray != null && mForetaste.bannerArray.size()>0
                    && mForetaste.bannerArray.get(0) != null && mForetaste.bannerArray.get(0).containsKey("url")){
                imageUrlShare = mForetaste.bannerArray.get(0).get("url").toString();
            }

            //是否在活动时间内
            if(data.systime > data.startTime && data.systime < data.endTime){
                //是否还有库存
                if(data.inventory>0){
                    //"申请试用"按钮配色
                    mToForetaste.setBackgroundResource(R.drawable.sollalix_jiaonang_c6_h48);
                    // The button is active only when systime lies strictly between startTime and
                    // endTime and inventory is above 0. Example: systime equal to endTime, or
                    // inventory of 0, lands in a branch that sets the faded background and removes
                    // the listener. A refresh can therefore disable a button that was active
                    // earlier.
                    mToForetaste.setOnClickListener(this);
                }else{
                    //"申请试用"按钮配色
                    mToForetaste.setBackgroundResource(R.drawable.sollalix_jiaonang_c5p50_h48);
                    mToForetaste.setOnClickListener(null);
                }

            }else{
                //"申请试用"按钮配色
                mToForetaste.setBackgroundResource(R.drawable.sollalix_jiaonang_c5p50_h48);
                mToForetaste.setOnClickListener(null);
            }

        }
    }

    @Override
    public void refreshComplete() {
        // Stops the pull-to-refresh indicator started by onRefresh.
        mPTR.refreshComplete();
    }

    @Override
    public void shippingAddressListCount(int size) {
        //打开收货地址选择页申请抢先尝
        ApplyForetasteItem applyForetasteItem = new ApplyForetasteItem();
        // Copies from whatever mForetaste holds at this point. The price comes from origPrice, and
        // the image from the banner field rather than the first banner URL used for sharing.
        applyForetasteItem.activityId = mForetaste.activityId;
        applyForetasteItem.itemId = mForetaste.itemId;
        applyForetasteItem.title = mForetaste.title;
        applyForetasteItem.price = mForetaste.origPrice;
        applyForetasteItem.imageUrl = mForetaste.banner;
        applyForetasteItem.isOk = false;
        // The address count is passed on to the next screen. The request code ties its result back
        // to onActivityResult.
        IntentHelper.openSelectShippingAddressListApplyForetasteActivity(size, applyForetasteItem, requestCode_SelectShippingAddressListActivity);
    }

    @Override
    public void isPushBetweenFiveDayAT(boolean isPush) {
        // Stored as-is; it is read only when the user taps remind or apply.
        completeComment = isPush;
    }

    @Override
    public void setForetasteCommentList(List<ForetasteComment> data, int index, int totalCount) {
        // Page 1 replaces the adapter's list and may hide the comment header; any other index
        // appends.
        if (index == 1) {
            if (data == null || data.size() == 0) {
                //无评论时隐藏评论表头
                mCommentTitle.setVisibility(View.GONE);
            }
            if (mCommentAdapter.getCount() > 0) {
                //已有评论时显示评论表头
                mCommentTitle.setVisibility(View.VISIBLE);
            }
            mCommentAdapter.setList(data);
        } else {
            mCommentAdapter.addList(data);
        }
    }
}
