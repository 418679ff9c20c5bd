/*
 * Horizontal strip of tab TextViews bound to a ViewPager. Titles become single-line TextViews
 * whose clicks call setCurrentItem on the pager. setViewPager registers a page listener that
 * recolours the selected tab, moves the indicator offset through scroll, and forwards every event
 * to the optional PageChangeListener. onGlobalLayout takes the first tab's width and x position as
 * the indicator's step and start. dispatchDraw paints mPath only when init() returned true, which
 * the base init() never does, so drawing is left to subclasses that build mPath.
 */
package com.cyvenex.base.widget.indicator;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvenex.base.R;
import com.cyvenex.base.widget.ptr.Display;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab strip for a ViewPager: one TextView per title, with an optional indicator path drawn under
 * the tabs. The LayoutParams must be margin layout params, because onGlobalLayout casts them.
 */
public class ViewPagerIndicator extends LinearLayout implements
		ViewTreeObserver.OnGlobalLayoutListener {

	public ViewPager mViewPager;
	protected int mTextColor = COLOR_TEXT_NORMAL;

	protected List<String> mTabTitles;
	protected int mTextSelectedColor = COLOR_TEXT_HIGHLIGHTCOLOR;

	protected static final int COUNT_DEFAULT_TAB = 4;

	protected static final float DEFUALT_RADIO = 1f;

	protected float mRadio = DEFUALT_RADIO;

	private static final int COLOR_TEXT_NORMAL = 0x77FFFFFF;
	private static final int COLOR_TEXT_HIGHLIGHTCOLOR = 0xFFFFFFFF;

	/**
	 * Evaluated in field-initializer order, before the constructor body reads attributes, so
	 * margin is still 0 and mRadio still 1f here; a 1080px-wide screen gives 360.
	 */
	protected final int DIMENSION_WIDTH = (int) (1.0f
			* (getScreenWidth() -this.margin) / 3 * mRadio);

	/** 默认在左边 */
	protected int mStartMargin = 0;
	protected float mTranslationX;
	/**
	 * Width of the first tab, refreshed on each global layout; scroll multiplies it by the
	 * fractional page position.
	 */
	int tabWidth;

	/**
	 * Mirrors ViewPager.OnPageChangeListener; setViewPager forwards each pager event here after
	 * updating the tabs.
	 */
	public interface PageChangeListener {
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels);

		public void onPageSelected(int position);

		public void onPageScrollStateChanged(int state);
	}

	private boolean drawPath = false;

	/** 三角形路径 */
	protected Path mPath;

	protected int mWidth;
	protected int mHeight;
	protected float mTextSize;
	protected int mIndicatorColor;

	protected Paint mPaint;
	private PageChangeListener onPageChangeListener;

	public ViewPagerIndicator(Context context) {
		this(context, null);
	}

	private boolean fullScreen = false;
	protected int margin;

	public ViewPagerIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);

		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.ViewPagerIndicator1);
		mTextSize = a.getDimensionPixelSize(
				R.styleable.ViewPagerIndicator1_textSize, 0);
		mTextColor = a.getColor(R.styleable.ViewPagerIndicator1_textColor,
				COLOR_TEXT_NORMAL);
		mTextSelectedColor = a.getColor(
				R.styleable.ViewPagerIndicator1_textColorSelected,
				COLOR_TEXT_HIGHLIGHTCOLOR);
		mRadio = a.getFloat(R.styleable.ViewPagerIndicator1_radio, 1f);

		mIndicatorColor = a.getColor(
				R.styleable.ViewPagerIndicator1_indicatorColor,
				COLOR_TEXT_NORMAL);
		fullScreen = a.getBoolean(
				R.styleable.ViewPagerIndicator1_fullScreen, false);
		margin = a.getDimensionPixelSize(R.styleable.ViewPagerIndicator1_margin, 0);
		a.recycle();
		// 初始化画笔
		mPaint = new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setColor(mIndicatorColor);
		mPaint.setStyle(Paint.Style.FILL);
		mPaint.setPathEffect(new CornerPathEffect(3));
		// The listener stays registered, so onGlobalLayout reruns after every layout pass and
		// keeps tab width and start offset current.
		getViewTreeObserver().addOnGlobalLayoutListener(this);

	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		// drawPath is set only from init(), so mPath is drawn only once a subclass init() has
		// built it and returned true.
		if (drawPath) {
			canvas.save();
			// 根据偏移量计算
			// 再加上可以滑动的偏移缺点 startMargin
			canvas.translate(mStartMargin + mTranslationX, getHeight() + 1);
			canvas.drawPath(mPath, mPaint);
			canvas.restore();
		}
		// Children are drawn after the path, so tab text paints over the indicator.
		super.dispatchDraw(canvas);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {

		super.onSizeChanged(w, h, oldw, oldh);

	}

	public void setTabItemTitles(List<String> titles) {
		// Null or empty lists are ignored and leave the current tabs in place; the list itself is
		// stored, not copied, so a later addTabItemTitle appends to the caller's list.
		if (titles != null && titles.size() > 0) {
			// don't forget to remove the previous views
			removeAllViews();
			mTabTitles = titles;
			for (String title : mTabTitles) {

				addView(generateTextView(title, titles.size()));
			}

			// 设置item的click事件
			setItemClickEvent();
		}

	}

	public void addTabItemTitle(String title) {
		if (!TextUtils.isEmpty(title)) {
			// don't forget to remove the previous views
			removeAllViews();
			// An empty list is swapped for a fresh ArrayList before appending; all tabs are then
			// rebuilt from scratch, one TextView per title.
			if (mTabTitles == null || mTabTitles.size() == 0) {
				mTabTitles = new ArrayList<String>();
			}
			mTabTitles.add(title);
			for (String t : mTabTitles) {

				addView(generateTextView(t, mTabTitles.size()));
			}

			// 设置item的click事件
			setItemClickEvent();
		}

	}

	@Override
	public void onGlobalLayout() {

		int x = (int) getX();
		View tabView = getChildAt(0);
		// With no tabs yet the start offset resets, and drawPath keeps its previous value.
		if (tabView == null) {
			mStartMargin = 0;
			return;
		}
		// Every tab is treated as having the first tab's width; when titles differ in length the
		// indicator step still follows only tab 0.
		mWidth = tabView.getWidth();

		tabWidth = tabView.getWidth();
		drawPath = init();
		ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getLayoutParams();
		int layoutMargin = params.leftMargin;
		// The start offset is the first tab's x inside this layout, which includes this view's
		// left padding.
		mStartMargin = (int) getChildAt(0).getX();

	}

	/**
	 * 
	 * 设置 回调接口
	 * 
	 * 
	 * 
	 * @param pageChangeListener
	 */

	public void setOnPageChangeListener(PageChangeListener pageChangeListener) {

		this.onPageChangeListener = pageChangeListener;

	}

	public void setViewPager(ViewPager viewPager, int pos) {

		this.mViewPager = viewPager;

		// Each call adds another listener to the pager; listeners from earlier calls stay
		// attached.
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {

				// All tabs are reset before one is highlighted, so only the selected tab keeps the
				// selected colour.
				resetTextViewColor();
				highLightTextView(position);
				// 回调

				if (onPageChangeListener != null) {
					onPageChangeListener.onPageSelected(position);
				}

			}

			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {

				// scroll runs before forwarding, so the indicator offset is already updated when
				// the callback sees the event.
				scroll(position, positionOffset);

				// 回调

				if (onPageChangeListener != null) {

					onPageChangeListener.onPageScrolled(position,
							positionOffset, positionOffsetPixels);

				}

			}

			@Override
			public void onPageScrollStateChanged(int state) {

				// 回调

				if (onPageChangeListener != null) {

					onPageChangeListener.onPageScrollStateChanged(state);

				}

			}

		});

		// The tab is coloured directly as well, because setCurrentItem on the page already shown
		// may not report onPageSelected; other tabs are not reset here.
		viewPager.setCurrentItem(pos);

		highLightTextView(pos);

	}

	/**
	 * 高亮文本
	 * 
	 * 
	 * 
	 * @param position
	 */

	protected void highLightTextView(int position) {

		// An out-of-range position yields a null child, which fails the instanceof check, so
		// nothing changes.
		View view = getChildAt(position);

		if (view instanceof TextView) {

			((TextView) view).setTextColor(mTextSelectedColor);

		}

	}

	/**
	 * 重置文本颜色
	 */
	private void resetTextViewColor() {

		for (int i = 0; i < getChildCount(); i++) {

			View view = getChildAt(i);

			if (view instanceof TextView) {

				((TextView) view).setTextColor(mTextColor);

			}
		}

	}

	/**
	 * 
	 * 设置点击事件
	 */

	public void setItemClickEvent() {

		// Tabs are bound by index, so a click on child i selects page i; setViewPager must have
		// set mViewPager before the first click.
		int cCount = getChildCount();
		for (int i = 0; i < cCount; i++) {
			final int j = i;
			View view = getChildAt(i);
			view.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					mViewPager.setCurrentItem(j);

				}

			});

		}

	}

	/**
	 * 
	 * 
	 * 根据标题生成tab的TextView
	 * 
	 * 
	 * 
	 * @param text
	 * 
	 * @return
	 */

	private TextView generateTextView(String text, int count) {

		TextView tv = new TextView(getContext());
		// Size is applied in raw pixels; an unset textSize (0) falls back to 15px regardless of
		// screen density.
		if (mTextSize != 0f) {
			tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
		} else {
			tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, 15);
		}
		// Width wraps the title and height fills the strip, so tab widths vary with their text.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);

		tv.setSingleLine();
		tv.setGravity(Gravity.CENTER);// 设置tab默认居中对其
		tv.setPadding(Display.dp2px(getContext(), 4), 0, Display.dp2px(getContext(), 4), 0);

		tv.setTextColor(mTextColor);

		tv.setText(text);

		tv.setLayoutParams(lp);

		return tv;

	}

	/**
	 * 
	 * 
	 * 根据View的宽度，初始化三角形的宽度
	 * 
	 * 
	 * 
	 * @return 初始化成功，返回true，否则false
	 */

	protected boolean init() {

		// The base strip has no path, so drawPath stays false; a subclass returns true after
		// building mPath to enable drawing.
		return false;

	}

	/**
	 * 
	 * 
	 * 指示器跟随手指进行滚动
	 * 
	 * 
	 * 
	 * @param position
	 * 
	 * @param offset
	 */

	public void scroll(int position, float offset) {

		// The offset grows linearly with the fractional page, e.g. tabWidth 200, position 1,
		// offset 0.5 gives 300; invalidate then reruns dispatchDraw.
		mTranslationX = tabWidth * (position + offset);

		invalidate();

	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Wires click handling for tabs declared as XML children, which never pass through
		// setTabItemTitles.
		setItemClickEvent();

	}

	public int getScreenWidth() {
		WindowManager wm = (WindowManager) getContext().getSystemService(
				Context.WINDOW_SERVICE);
		DisplayMetrics outMetrics = new DisplayMetrics();
		// Full display width in pixels, not this view's width.
		wm.getDefaultDisplay().getMetrics(outMetrics);
		return outMetrics.widthPixels;
	}

}
