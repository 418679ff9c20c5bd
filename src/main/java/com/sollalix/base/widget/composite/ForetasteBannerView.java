/*
 * Renders the lead trial activity as a banner with a title, cover image, countdown or status text,
 * current price, struck-through original price and remaining stock. Tapping the banner opens the
 * activity detail. init configures the countdown text once. setData fills every part from a
 * Foretaste, keeps it in mForetaste for the click listener, and hides the whole view when given
 * null.
 */
package com.sollalix.base.widget.composite;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvenex.base.ioc.annotation.ContentView;
import com.cyvenex.base.ioc.annotation.ViewById;
import com.sollalix.base.utils.ImageDownLoader.MyImageDownLoader;
import com.sollalix.base.utils.ToastUtils;
import com.sollalix.base.widget.CountdownView;
import com.sollalix.buy.R;
import com.sollalix.buy.entity.Foretaste;
import com.sollalix.buy.utils.IntentHelper;

/**
 * 试用活动--头部Banner
 */
@ContentView(R.layout.composite_foretaste_banner)
public class ForetasteBannerView extends CompositeView {

	@ViewById(R.id.composite_foretaste_banner_title)					private TextView mTitle;
	@ViewById(R.id.composite_foretaste_banner_cover)					private ImageView mCover;
	
	@ViewById(R.id.composite_foretaste_banner_countdownView)			private CountdownView mCountdown;
	@ViewById(R.id.composite_foretaste_banner_price)					private TextView mPrice;
	@ViewById(R.id.composite_foretaste_banner_originalPrice)			private TextView mOriginalPrice;
	@ViewById(R.id.composite_foretaste_banner_surplus)				private TextView mSurplus;

	private Foretaste mForetaste;
	
	/**
	 * One shared listener reads mForetaste when clicked, so it always opens the activity passed to
	 * the latest setData; with no activity it shows a toast.
	 */
	private View.OnClickListener mDetailListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			if (mForetaste != null) {
				IntentHelper.openForetasteDetail(mForetaste);
			} else {
				ToastUtils.show("数据异常, 请刷新后再尝试!");
			}
		}
	};
	
	public ForetasteBannerView(Context context) {
		super(context);
	}
	
	public ForetasteBannerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public ForetasteBannerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	protected void init(Context context, AttributeSet attrs) {
		super.init(context, attrs);
		
		// The first pattern has hours, minutes and seconds, with minutes and seconds padded to two
		// digits (for example 1:05:09). The second has only minutes and seconds.
		mCountdown.setFormat(new String[] { "距离开抢%d:%02d:%02d", "距离开抢%02d:%02d" });
		mCountdown.setIdleText("活动进行中");
	}
	
	public void setData(Foretaste foretaste) {
		if (foretaste != null) {
			setVisibility(VISIBLE);
			mForetaste = foretaste;
			
			if (!TextUtils.isEmpty(foretaste.title)) {
				mTitle.setVisibility(View.VISIBLE);
				mTitle.setText(foretaste.title);
			} else {
				mTitle.setVisibility(View.GONE);
			}
			
			MyImageDownLoader.displayImage_Pic(foretaste.banner, mCover);
			
			// The state comes from comparing the server time with the start and end. For example,
			// systime 100 and startTime 200 count down from 100 to 200. systime 250 with endTime
			// 300 and finished false shows "in progress". Either finished or systime at or past
			// endTime shows "ended".
			if (foretaste.systime < foretaste.startTime) {						//活动未开始
				mCountdown.start(foretaste.systime, foretaste.startTime);
			} else if (foretaste.systime < foretaste.endTime && !foretaste.finished) {	//活动已经开始但是尚未结束
				mCountdown.cancel();
				mCountdown.setIdleText("活动进行中");
			} else {															//活动已结束
				mCountdown.setIdleText("活动已经结束");
			}
			
			if (!TextUtils.isEmpty(foretaste.price + "")) {
				mPrice.setVisibility(View.VISIBLE);
				mPrice.setText(getResources().getString(R.string.price, parse(foretaste.price)));
			} else {
				mPrice.setVisibility(View.GONE);
			}
			
			// The original price gets anti-aliasing and a strike-through line to mark it as the
			// price before the discount.
			if (!TextUtils.isEmpty(foretaste.origPrice + "")) {
				mOriginalPrice.setVisibility(View.VISIBLE);
				mOriginalPrice.getPaint().setAntiAlias(true);//抗锯齿
				mOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 设置中划线
				mOriginalPrice.setText(getResources().getString(R.string.originalPrice, parse(foretaste.origPrice)));
			} else {
				mOriginalPrice.setVisibility(View.GONE);
			}
			
			if (!TextUtils.isEmpty(foretaste.inventory + "")) {
				mSurplus.setVisibility(View.VISIBLE);
				mSurplus.setText(getResources().getString(R.string.goods_surplus, foretaste.inventory));
			} else {
				mSurplus.setVisibility(View.GONE);
			}
			
			// The click listener is attached only after data is set; a null activity hides the
			// banner.
			setOnClickListener(mDetailListener);
		} else {
			setVisibility(GONE);
		}
	}

}
