/*
 * Shows an image-and-text content page: a swipeable pager of images with a page indicator, the
 * publisher's info, a "want to eat" count, a list of related goods and a paged buyer diary.
 * onCreate reads the intent extras and asks ImageDetailPresentation for the detail, the goods list
 * and the count, and the IImageDetailView callbacks below put the results on screen. Buyer diaries
 * depend on the goods: setGoodsList joins their item ids into itemId and requests page 1, and
 * later pages reuse that itemId when the diary adapter asks for them. The share panel is built on
 * the first share tap, from the content stored by setContentDetail.
 */
package com.sollalix.buy.business.content.view;

import android.content.Intent;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.cyvenex.base.ioc.annotation.ContentView;
import com.cyvenex.base.ioc.annotation.ViewById;
import com.sollalix.base.app.BaseActivity;
import com.sollalix.base.app.WBaseAdapter;
import com.sollalix.base.utils.umeng.buriedPoint.MyUmeng;
import com.sollalix.base.utils.umeng.share.ShareItem;
import com.sollalix.base.utils.umeng.share.ShareUtils;
import com.sollalix.base.widget.ObservableScrollView;
import com.sollalix.base.widget.indicator.Indicator;
import com.cyvenex.base.widget.ptr.Display;
import com.sollalix.buy.R;
import com.sollalix.buy.business.content.presentation.IImageDetailView;
import com.sollalix.buy.business.content.presentation.ImageDetailPresentation;
import com.sollalix.buy.entity.BuyerDiary;
import com.sollalix.buy.entity.Content;
import com.sollalix.buy.entity.Goods;
import com.sollalix.buy.entity.UserInfo;

import java.util.List;

@ContentView(R.layout.activity_image_detail)
public class ImageDetailActivity extends BaseActivity implements IImageDetailView {
	  /** 页码标签 **/
	 @ViewById(R.id.activity_image_detail_indicator)
     private Indicator mIndicator;
	 
	/** 图片滚动视图 **/
	@ViewById(R.id.activity_image_detail_viewpager)
	private ViewPager mViewPager;
	/** 用户信息视图 **/
	@ViewById(R.id.activity_image_detail_userInfo)
	private UserInfoView mUserInfoView;
	/** 想吃数文本框 **/
	@ViewById(R.id.activity_image_detail_wantEatCount)
	private TextView mWantEatCount;
	/** 跟谁买布局 **/
	@ViewById(R.id.activity_image_detail_buy_with_who)
	private BuyWithWhoView mBuyWithWho;
	/** 买家日志 **/
	@ViewById(R.id.activity_image_detail_buyer_diary)
	private BuyerDiaryView mBuyerDiary;
	/** 表示滚动改变的ScrollView */
	@ViewById(R.id.activity_image_detail_scrollView)
	private ObservableScrollView mScrollView;
	@ViewById(R.id.activity_image_detail_titleBar)
	private ContentTitleBar mTitleBar;

	/**
	 * Created in onCreate with this activity as its view; every load and the want-eat action go
	 * through it.
	 */
	private ImageDetailPresentation mPresentation;

	/**
	 * Built on the first share tap that finds content loaded, then reused for every later tap and
	 * for forwarding activity results.
	 */
	private ShareUtils mShareUtils;

	/**
	 * These four come from the intent extras in onCreate and stay null, with type 0, when the
	 * intent has no extras.
	 */
	private String pointType;
	private int type;
	private String userId;
	private String contentId;
	/**
	 * Comma-joined goods item ids, set by setGoodsList and used for every buyer diary page; it
	 * stays null if no goods arrive.
	 */
	private String itemId;
	
	/**
	 * Image URL handed to the share item; setContentDetail takes it from the first content entry.
	 */
	private String imageUrlShare="";

	/**
	 * Turns off the base activity's title, since the layout carries its own ContentTitleBar, which
	 * onCreate wires up.
	 */
	@Override
	protected boolean hasTitle() {
		return false;
	}
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presentation must exist before the extras block below starts loading and before any
        // click can reach onClick.
        mPresentation = new ImageDetailPresentation(this);
        mTitleBar.getBack().setOnClickListener(this);
		mTitleBar.getShare().setOnClickListener(this);
		mWantEatCount.setOnClickListener(this);
		// 滚动超过288dp后切换标题栏样式
		mScrollView.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
			@Override
			public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
				// Past 288dp of scroll the title bar takes the red style, otherwise the white one;
				// the threshold is in dp so it scales with density.
				if(y > Display.dp2px(288))
					mTitleBar.setStyle(ContentTitleBar.STYLE_HONG);
				else
					mTitleBar.setStyle(ContentTitleBar.STYLE_BAI);
			}
		});
		// With no extras nothing is requested, so the page keeps only its static views.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			pointType = extras.getString("pointType");
			type = extras.getInt("type");
			userId = extras.getString("userId");
			contentId = extras.getString("contentId");
			mPresentation.loadImageDetail(pointType, type);
			mPresentation.loadGoodsList(userId, contentId, type);
			mPresentation.loadWantEatCount(contentId);
		}
		BuyerDiaryAdapter buyerDiaryAdapter = new BuyerDiaryAdapter(getContext());
		// Page 1 is requested from setGoodsList; this listener fetches the pages the adapter asks
		// for later, reading itemId at call time so it sees the value setGoodsList stored.
		buyerDiaryAdapter.addLoadListener(new WBaseAdapter.OnPageLoadListener() {
			@Override
			public void onPageLoad(int pageIndex) {
				mPresentation.loadBuyerDiary(itemId, pageIndex);
			}
		});
		mBuyerDiary.setAdapter(buyerDiaryAdapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.content_title_bar_back:// 返回
			this.finish();
			break;
		case R.id.activity_image_detail_wantEatCount:// 点击了想吃
			mPresentation.wantEat(contentId, userId,type);
			break;
		case R.id.content_title_bar_share:// 点击了分享
			MyUmeng.onEvent("2013006");//埋点统计
			// Nothing can be shared until setContentDetail has stored content; before that the tap
			// only records the event. Once built, the share helper is kept, so later content
			// changes do not reach it.
			if (mShareUtils == null && content != null) {
				ShareItem item = new ShareItem(getActivity(), "");
				item.setContentUrl(content.title, content.content, pointType, type, contentId, content.createUser, imageUrlShare);
				mShareUtils = new ShareUtils(getActivity(), item);
			}
			if (mShareUtils != null) {
				mShareUtils.showPop();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 表示当前图文详情页发布用户的用户信息
	 */
	@Override
	public void setUserInfoToUI(UserInfo userInfo) {
		mUserInfoView.setData(userInfo);
	}

	@Override
	public void refreshComplete() {
	}

	@Override
	public void toast(String text) {
		showToast(text);
	}

	/**
	 * First entry of the last non-empty detail list; a later null or empty list keeps the previous
	 * value.
	 */
	Content content = null;

	@Override
	public void setContentDetail(List<Content> list) {
		// Only a non-empty list replaces content, so the share data keeps the last real entry.
		if (list!=null && !list.isEmpty()) {
			content = list.get(0);
		}
		if(content != null){
			imageUrlShare = content.imageUrl;
		}
		// A new adapter is built on each call, so the pager shows exactly the latest list, one
		// page per Content.
		ImageDetailPagerAdapter pagerAdapter = new ImageDetailPagerAdapter(getContext());
		pagerAdapter.setList(list);
		// A null list gives zero indicator pages; three contents give three pages, starting at
		// page 0.
		mIndicator.setPages(list==null?0:list.size());
		mIndicator.setViewPager(mViewPager, 0);
		mViewPager.setAdapter(pagerAdapter);
		// Jumps back to the top of the page after the pager content changes.
		mScrollView.fullScroll(View.FOCUS_UP);
	}
	
	/** 得到拼接好的商品id列表 **/
	private String mosaicItemId(List<Goods> list){
		StringBuilder builder = new StringBuilder();
		for (Goods goods : list) {
			builder.append(goods.itemId+",");
		}
		return builder.toString().substring(0,builder.length()-1);
	}

	@Override
	public void setGoodsList(List<Goods> list, String describe) {
		// A null or empty list hides the whole buy-with-who block and never sets itemId, so no
		// diary page is requested.
		if(list != null && list.size() > 0){
			mBuyWithWho.setList(list,describe);
			mScrollView.fullScroll(View.FOCUS_UP);
			itemId = mosaicItemId(list);
			mPresentation.loadBuyerDiary(itemId, 1);
		}else{
			mBuyWithWho.setVisibility(View.GONE);
		}
	}

	@Override
	public void setBuyerDiary(List<BuyerDiary> list, int pageIndex, int totalCount) {
		mBuyerDiary.setList(list,pageIndex,totalCount);
		mScrollView.fullScroll(View.FOCUS_UP);
	}

	@Override
	public void setWantEatCount(int total) {
		// Fills the total into the want_to_eat format string.
		mWantEatCount.setText(getString(R.string.want_to_eat, total));
	}

	@Override
	public void setOtherVideoList(List<Content> list) {}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results only go to the share helper once the first share tap has created it.
		if (mShareUtils != null)
			mShareUtils.onActivityResult(requestCode, resultCode, data);
	}

}
