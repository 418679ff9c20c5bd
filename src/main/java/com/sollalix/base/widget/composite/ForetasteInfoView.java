/*
 * Shows the full detail of one foretaste item: a pager of banner images and videos with a dot
 * indicator, a title, a countdown or status text, prices, remaining stock, notes, a list of intro
 * blocks, and remind and buy buttons. init creates both adapters once, and setInfo then fills
 * every section from a Foretaste and stores it for the buy click. Starting a drag from rest on the
 * pager calls pauseOrResume, which forwards to the SimpleDetailView on the current page so its
 * video can pause or resume. start and start(int) drive the countdown, and the host supplies the
 * remind action through setOnRemindListener.
 */
package com.sollalix.base.widget.composite;

import android.content.Context;
import android.graphics.Paint;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvenex.base.ioc.annotation.ContentView;
import com.cyvenex.base.ioc.annotation.ViewById;
import com.sollalix.base.utils.umeng.buriedPoint.MyUmeng;
import com.sollalix.base.widget.CountdownView;
import com.sollalix.base.widget.indicator.Indicator;
import com.sollalix.buy.R;
import com.sollalix.buy.business.foretaste.view.ImageAndVideoDetailAdapter;
import com.sollalix.buy.business.foretaste.view.ImageAndVideoPagerAdapter;
import com.sollalix.buy.entity.Foretaste;
import com.sollalix.buy.entity.Goods;
import com.sollalix.buy.utils.IntentHelper;

/**
 * 预告详细详细
 * 
 */
@ContentView(R.layout.composite_foretaste_info)
public class ForetasteInfoView extends CompositeView {
	@ViewById(R.id.composite_foretaste_info_viewpager)
	private ViewPager mViewPager;
	/**
	 * Created once in init and kept for the view's lifetime; setInfo only swaps its list, so
	 * pauseOrResume can always read pages from the same adapter.
	 */
	private ImageAndVideoPagerAdapter mAdapter;
	@ViewById(R.id.composite_foretaste_info_indicator)
	private Indicator mIndicator;
	@ViewById(R.id.composite_foretaste_info_title)
	private TextView mTitle;
	@ViewById(R.id.composite_foretaste_info_countdown)
	private CountdownView mCountdown;
	@ViewById(R.id.composite_foretaste_info_price)
	private TextView mPrice;
	@ViewById(R.id.composite_foretaste_info_originalPrice)
	private TextView mOriginalPrice;
	@ViewById(R.id.composite_foretaste_info_surplus)
	private TextView mSurplus;
	@ViewById(R.id.composite_foretaste_info_detailIntro)
	private ListView mDetailIntroListView;
	private ImageAndVideoDetailAdapter mDetailIntroAdapter;
	@ViewById(R.id.composite_foretaste_info_remind)
	private TextView mRemind;
	@ViewById(R.id.composite_foretaste_info_buy)
	private TextView mBuy;
	@ViewById(R.id.composite_foretaste_info_noticeLayout)
	private View mNoticeLayout;
	@ViewById(R.id.composite_foretaste_info_notice)
	private TextView mNotice;

	/**
	 * Last non-null item passed to setInfo; the buy listener reads it, and that listener is only
	 * attached after this field has been assigned.
	 */
	private Foretaste mForetaste;

	public ForetasteInfoView(Context context) {
		super(context);
	}

	public ForetasteInfoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ForetasteInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * Needs the annotated child views already bound, since it calls methods on mViewPager,
	 * mCountdown and mDetailIntroListView directly.
	 */
	@Override
	protected void init(Context context, AttributeSet attrs) {
		super.init(context, attrs);
		mAdapter = new ImageAndVideoPagerAdapter(getContext());
		mViewPager.setAdapter(mAdapter);
		mCountdown.setFormat(CountdownView.FORMAT_2);

		mDetailIntroAdapter = new ImageAndVideoDetailAdapter(getContext());
		mDetailIntroListView.setAdapter(mDetailIntroAdapter);
	}

	/**
	 * The current index is checked against the adapter count before that page is requested, so an
	 * empty pager (count 0, index 0) does nothing.
	 */
	public void pauseOrResume() {
		int pos = mViewPager.getCurrentItem();
		
		if (pos >= 0 && pos < mAdapter.getCount()) {
			SimpleDetailView detailView = mAdapter.getViewByPosition(pos);
			detailView.pauseOrResume();
		}
	}

	public void setInfo(Foretaste foretaste) {
		if (foretaste != null) {
			mForetaste = foretaste;
			setVisibility(View.VISIBLE);
			// 视频&图片
			if (foretaste.bannerArray != null) {
				mAdapter.setList(foretaste.bannerArray);
				int size = foretaste.bannerArray.size();
				// With zero or one banner there is nothing to page between, so the dots are
				// hidden; the pager is still bound to the indicator below.
				if (size <= 1) {
					mIndicator.setVisibility(View.GONE);
				} else {
					mIndicator.setVisibility(View.VISIBLE);
					// 设置指示点
					mIndicator.setPages(size);
				}
				// 将指示点和pagerview绑定
				mIndicator.setViewPager(mViewPager, 0);

				// The listener keeps the previous scroll state so only a change from IDLE to
				// DRAGGING calls pauseOrResume; later DRAGGING or SETTLING updates in the same
				// gesture do not, so the page shown when the drag begins is toggled once.
				mIndicator.setOnPageChangeListener(new Indicator.PageChangeListener() {
					private int lastState = ViewPager.SCROLL_STATE_IDLE;

					@Override
					public void onPageSelected(int index) {
					}

					@Override
					public void onPageScrolled(int index, float positionOffset, int positionOffsetPixels) {
					}

					@Override
					public void onPageScrollStateChanged(int state) {
						if (lastState == ViewPager.SCROLL_STATE_IDLE && state == ViewPager.SCROLL_STATE_DRAGGING) {
							pauseOrResume();
						}
						lastState = state;
					}
				});
			}

			// 标题
			if (!TextUtils.isEmpty(foretaste.title)) {
				mTitle.setVisibility(View.VISIBLE);
				mTitle.setText(foretaste.title);
			} else {
				mTitle.setVisibility(View.GONE);
			}

			// 时间
			if (foretaste.systime < foretaste.startTime) {
				mCountdown.start(foretaste.systime, foretaste.startTime);
			} else if (foretaste.systime < foretaste.endTime && foretaste.inventory > 0) {
				mCountdown.cancel();
				mCountdown.setIdleText("活动进行中");
			} else {
				mCountdown.setIdleText("活动已经结束");
			}
			// 价格
			if (!TextUtils.isEmpty("" + foretaste.price)) {
				mPrice.setVisibility(View.VISIBLE);
				mPrice.setText(getResources().getString(R.string.price, parse(foretaste.price)));
			} else {
				mPrice.setVisibility(View.GONE);
			}
			// 市场价格
			if (!TextUtils.isEmpty("" + foretaste.origPrice)) {
				mOriginalPrice.setVisibility(View.VISIBLE);
				mOriginalPrice.getPaint().setAntiAlias(true);// 抗锯齿
				// Strike-through draws the original price crossed out beside the current price.
				mOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 设置中划线并加清晰
				mOriginalPrice.setText(getResources().getString(R.string.originalPrice, parse(foretaste.origPrice)));
			} else {
				mOriginalPrice.setVisibility(View.GONE);
			}
			// 剩余数量
			if (!TextUtils.isEmpty("" + foretaste.inventory)) {
				mSurplus.setVisibility(View.VISIBLE);
				// 剩余
				mSurplus.setText(getResources().getString(R.string.goods_surplus_2, foretaste.inventory));
			} else {
				mSurplus.setVisibility(View.GONE);
			}

			// 注意事项
			if (!TextUtils.isEmpty(foretaste.note)) {
				mNotice.setVisibility(View.VISIBLE);
				mNotice.setText(foretaste.note);
			} else {
				mNotice.setVisibility(View.GONE);
			}

			// 商品介绍
			if (foretaste.content != null) {
				// A null content list leaves the intro adapter holding whatever list it had
				// before.
				mDetailIntroAdapter.setList(foretaste.content);
			}
			// 开售提醒
			if (!foretaste.notified && foretaste.systime <= foretaste.startTime) {
				mRemind.setBackgroundResource(R.drawable.sollalix_jiaonang_c12_h28);
				mRemind.setOnClickListener(mRemindListener);
			} else {
				mRemind.setBackgroundResource(R.drawable.sollalix_jiaonang_c5p50_h28);
				mRemind.setOnClickListener(null);
			}

			mBuy.setOnClickListener(mBuyListener);
		} else {
			setVisibility(View.GONE);
		}
	}

	/**
	 * Returns the pager's laid-out height, which is 0 before the first layout pass.
	 */
	public int getVideoOrImageHeight() {
		return mViewPager.getHeight();
	}

	public void start() {
		mCountdown.start();
	}

	public void start(int millis) {
		mCountdown.start(millis);
	}

	public void setOnRemindListener(View.OnClickListener onRemindListener) {
		this.mOnRemindListener = onRemindListener;
	}

	/**
	 * Remind clicks are forwarded to this listener; while it is unset, a click on the active
	 * remind button does nothing, not even the analytics event.
	 */
	private OnClickListener mOnRemindListener;
	private View.OnClickListener mRemindListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			if (mOnRemindListener != null) {
				MyUmeng.onEvent("2013009");
				mOnRemindListener.onClick(view);
			}
		}
	};

	private View.OnClickListener mBuyListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			MyUmeng.onEvent("2013010");
			// Builds a minimal Goods carrying only the detail URL and title of the stored
			// foretaste and opens the goods detail screen with it.
			Goods goods = new Goods();
			goods.detail_url = mForetaste.customizeUrl;
			goods.title = mForetaste.title;
			IntentHelper.openGoodsDetail(goods);
		}
	};
}
