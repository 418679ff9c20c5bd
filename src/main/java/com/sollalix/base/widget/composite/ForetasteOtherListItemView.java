/*
 * Renders one recommended foretaste in a list: cover image, title, prices, remaining stock and a
 * start time, with a fixed starting-soon label on the countdown. setData fills each field and
 * keeps the item for the click listener, which opens that item's detail screen. getFormatTime
 * turns the start timestamp into a month-day-hour label, reusing one StringBuilder and Formatter
 * that ensureNotNull creates on first use.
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
import com.sollalix.base.utils.log.LogUtils;
import com.sollalix.base.widget.CountdownView;
import com.sollalix.buy.R;
import com.sollalix.buy.entity.Foretaste;
import com.sollalix.buy.utils.IntentHelper;

import java.util.Calendar;
import java.util.Date;
import java.util.Formatter;
import java.util.Locale;

/**
 * 为你推荐
 * 
 */
@ContentView(R.layout.composite_foretaste_other_list_item)
public class ForetasteOtherListItemView extends CompositeView {

	@ViewById(R.id.composite_foretaste_other_list_item_cover)
	private ImageView mCover;
	@ViewById(R.id.composite_foretaste_other_list_item_title)
	private TextView mTitle;
	@ViewById(R.id.composite_foretaste_other_list_item_price)
	private TextView mPrice;
	@ViewById(R.id.composite_foretaste_other_list_item_originalPrice)
	private TextView mOriginalPrice;

	@ViewById(R.id.composite_foretaste_other_list_item_countdownView)
	private CountdownView mCountdown;
	@ViewById(R.id.composite_foretaste_other_list_item_startTime)
	private TextView mStartTime;
	@ViewById(R.id.composite_foretaste_other_list_item_surplus)
	private TextView mSurplus;

	/**
	 * Set only by a non-null setData; until then the click listener falls back to a toast.
	 */
	private Foretaste mForetaste;

	public ForetasteOtherListItemView(Context context) {
		super(context);
	}

	public ForetasteOtherListItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ForetasteOtherListItemView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void init(Context context, AttributeSet attrs) {
		super.init(context, attrs);
	}

	public void setData(Foretaste data) {
		if (data != null) {
			mForetaste = data;
			// 标题
			if (!TextUtils.isEmpty(data.title)) {
				mTitle.setVisibility(View.VISIBLE);
				mTitle.setText(data.title);
			} else {
				mTitle.setVisibility(View.GONE);
			}

			// 封面图片
			MyImageDownLoader.displayImage_Pic(data.banner, mCover);

			// 倒计时
			mCountdown.setIdleText("即将开始");
			// 价格
			if (!TextUtils.isEmpty("" + data.price)) {
				mPrice.setVisibility(View.VISIBLE);
				mPrice.setText(getResources().getString(R.string.price, parse(data.price)));
			} else {
				mPrice.setVisibility(View.GONE);
			}
			// 市场
			if (!TextUtils.isEmpty("" + data.origPrice)) {
				mOriginalPrice.setVisibility(View.VISIBLE);
				mOriginalPrice.getPaint().setAntiAlias(true);// 抗锯齿
				mOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 设置中划线并加清晰
				mOriginalPrice.setText(getResources().getString(R.string.originalPrice, parse(data.origPrice)));
			} else {
				mOriginalPrice.setVisibility(View.GONE);
			}

			// 开始时间(格式:MM月DD日HH点)
			if (!TextUtils.isEmpty("" + data.startTime)) {
				mStartTime.setVisibility(View.VISIBLE);
				mStartTime.setText(getFormatTime(data.startTime));
			} else {
				mStartTime.setVisibility(View.GONE);
			}
			// 剩余
			if (!TextUtils.isEmpty("" + data.inventory)) {
				mSurplus.setVisibility(View.VISIBLE);
				// 剩余
				mSurplus.setText(getResources().getString(R.string.goods_surplus, data.inventory));
			} else {
				mSurplus.setVisibility(View.GONE);
			}
			// The listener is attached to the whole item view, so a tap anywhere on the row opens
			// the detail.
			setOnClickListener(mDetailListener);
		} else {
			setVisibility(View.GONE);
		}
	}

	/**
	 * Reads timeInMillis as epoch milliseconds in the device's default time zone and compares its
	 * year with the current year; 5 March 09:00 of this year gives 3月05日09点, while a moment in any
	 * other year gets its year number prefixed.
	 */
	public String getFormatTime(long timeInMillis) {
		ensureNotNull();

		Calendar now = Calendar.getInstance();
		int currYear = now.get(Calendar.YEAR);

		Calendar cal = Calendar.getInstance();
		cal.setTime(new Date(timeInMillis));

		int year = cal.get(Calendar.YEAR);
		// Calendar months are zero-based, hence the +1.
		int month = cal.get(Calendar.MONTH) + 1;
		int day = cal.get(Calendar.DATE);
		int hour = cal.get(Calendar.HOUR_OF_DAY);
		// Formatter appends to mFormatBuilder, so clearing it first keeps earlier results out of
		// this one; the returned String is a new copy, so later calls do not change it.
		mFormatBuilder.setLength(0);
		// 不是今年，需要标上年份
		return (currYear != year) ? mFormatter.format("%d年%d月%02d日%02d点", year, month, day, hour).toString()
				: mFormatter.format("%d月%02d日%02d点", month, day, hour).toString();
	}

	/**
	 * State shared across getFormatTime calls; ensureNotNull creates both lazily, and the
	 * Formatter writes into this builder.
	 */
	StringBuilder mFormatBuilder;
	Formatter mFormatter;

	/**
	 * Must run before the formatter is used; the builder is created first because the Formatter
	 * wraps it, using the default locale.
	 */
	void ensureNotNull() {
		if (mFormatBuilder == null) {
			mFormatBuilder = new StringBuilder();
		}
		if (mFormatter == null) {
			mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());
		}
	}

	private View.OnClickListener mDetailListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			LogUtils.d("@@@=> 点击");
			if (mForetaste != null) {
				IntentHelper.openForetasteDetail(mForetaste);
			} else {
				ToastUtils.show("数据异常, 请刷新后再尝试!");
			}

		}
	};

}
