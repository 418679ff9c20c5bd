/*
 * Pull-to-refresh header that draws one of 18 decoded frames. While the user pulls,
 * onPositionChanged turns the pull percent into mProgress, which picks a frame proportionally and
 * slides the image down from above. onRefresh switches to a loop that draws the next frame on each
 * draw and invalidates itself until onReset or onComplete stops it. onMeasure sizes the view to
 * the frame height plus vertical padding and centres the frame horizontally.
 */
package com.cyvenex.base.widget.ptr;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.animation.Transformation;

import com.cyvenex.base.R;

import java.util.Vector;

public class GifHeader extends ViewHeader {

	private static final float mInternalAnimationFactor = 0.7f;

	private int bmpHeight; // bitmap的高
	private Vector<Bitmap> mFrames;
	private Paint mPaint = new Paint();
	private int mLineWidth = -1;

	private float mScale = 1f;

	private int mDropHeight = -1;

	private int mHorizontalRandomness = 10;
	private float mProgress = 0;

	private int mDrawZoneWidth = 0;
	private int mDrawZoneHeight = 0;
	private int mOffsetX = 0;
	private int mOffsetY = 0;

	private float mBarDarkAlpha = 0.4f;
	private float mFromAlpha = 1f;
	private float mToAlpha = mBarDarkAlpha;
	private int mLoadingAniDuration = 1000;
	private int mLoadingAniItemDuration = 400;
	private Transformation mTransformation = new Transformation();
	private boolean mIsInLoading = false;
	private int mTextColor = 0xFFFFFFFF;

	public GifHeader(Context context) {
		super(context);
		initView();
	}

	public GifHeader(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(attrs);
	}

	public GifHeader(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(attrs);
	}

	private void initView() {
		getBitmaps();
	}

	private void initView(AttributeSet attrs) {

		getBitmaps();
	}

	private void setProgress(float progress) {
		mProgress = progress;
		invalidate();
	}

	public int getLoadingAniDuration() {
		return mLoadingAniDuration;
	}

	public void setLoadingAniDuration(int duration) {
		mLoadingAniDuration = duration;
	}

	public GifHeader setDropHeight(int height) {
		this.mDropHeight = height;
		return this;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		// Height is forced to exactly top padding plus frame height plus bottom padding, whatever
		// height the parent offers.
		super.onMeasure(
				widthMeasureSpec,
				MeasureSpec.makeMeasureSpec(getTopOffset() + mDrawZoneHeight
						+ getBottomOffset(), MeasureSpec.EXACTLY));

		// Centres the frame horizontally: a 1080px width with a 200px frame gives 440.
		mOffsetX = (getMeasuredWidth() - mDrawZoneWidth) / 2;
		mOffsetY = getTopOffset();
		mDropHeight = bmpHeight;

	}

	private int getTopOffset() {
		return getPaddingTop();
	}

	private int getBottomOffset() {
		return getPaddingBottom();
	}

	public float getScale() {
		return mScale;
	}

	public void setScale(float scale) {
		mScale = scale;
	}

	private void beginLoading() {
		mIsInLoading = true;
		// Restarting at frame 0 makes every refresh begin the loop from the first image.
		frameIndex = 0;
		invalidate();
	}

	private void loadFinish() {
		mIsInLoading = false;
	}

	private int frameIndex = 0;

	@SuppressLint("DrawAllocation")
	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		float progress = mProgress;
		int saveCount = canvas.save();
		float offsetX = mOffsetX;
		// Pulling shifts the image down by up to 70% of the top padding.
		float offsetY = mOffsetY + getTopOffset() * progress
				* mInternalAnimationFactor;
		if (mIsInLoading) {
			canvas.translate(offsetX, offsetY);
			// Post-increment plus modulo 18 cycles through frames 0 to 17; the invalidate below
			// schedules the next draw, so the loop continues until loadFinish clears mIsInLoading.
			Bitmap bitmap = mFrames.get(frameIndex++ % 18);
			canvas.drawBitmap(bitmap, 0, 0, mPaint);
			canvas.restoreToCount(saveCount);
			invalidate();
		} else {
			// The frame follows pull progress: with 18 frames, progress 0.5 gives (int)(0.5*17)=8
			// and progress 1 gives the last frame, 17.
			int frameIndex = (int) (Math.min(progress, 1)
					* (mFrames.size() - 1));
			Bitmap bitmap = mFrames.get(frameIndex);
			float start = 0.3f;
			float f = 1.0f - start;

			// Up to 30% progress f stays 0 and the image is held a full top padding higher; beyond
			// that it drops in. With 20px top padding at progress 1: f=0.49,
			// offsetY=20+14-10.2=23.8.
			if (progress <= start) {
				f = 0;
			} else {
				f = Math.min(1, (progress - start) * mInternalAnimationFactor);
			}

			offsetY += -getTopOffset() * (1 - f);
			canvas.translate(offsetX, offsetY);

			canvas.drawBitmap(bitmap, 0, 0, mPaint);
			canvas.restore();
			canvas.restoreToCount(saveCount);
		}
	}

	@Override
	public void onReset(PullToRefreshView frame) {
		loadFinish();

	}

	@Override
	public void onPrepare(PullToRefreshView frame) {

	}

	@Override
	public void onRefresh(PullToRefreshView frame) {
		beginLoading();

	}

	@Override
	public void onComplete(PullToRefreshView frame) {
		loadFinish();

	}

	@Override
	public void onPositionChanged(PullToRefreshView frame,
			boolean underTouch, byte status, PtrIndicator indicator) {
		// The percent is capped at 1, so pulling past the full height keeps the last frame.
		float currentPercent = Math.min(1, indicator.getCurrentPercent());
		setProgress(currentPercent);
	}

	private void getBitmaps() {
		// Frames are appended to any existing Vector; each constructor calls this once.
		if (mFrames == null) {
			mFrames = new Vector<Bitmap>();

		}
		int[] frameIds = new int[]{R.drawable.xiala_1,R.drawable.xiala_2,R.drawable.xiala_3,R.drawable.xiala_4,R.drawable.xiala_5,R.drawable.xiala_6,R.drawable.xiala_7,R.drawable.xiala_8,R.drawable.xiala_9,R.drawable.xiala_10,R.drawable.xiala_11,R.drawable.xiala_12,R.drawable.xiala_13,R.drawable.xiala_14,R.drawable.xiala_15,R.drawable.xiala_16,R.drawable.xiala_17,R.drawable.xiala_18};
		for (int resId : frameIds) {
			Bitmap bmp = BitmapFactory.decodeResource(getResources(),resId);
			// Draw-zone size is overwritten on every pass, so it ends up matching the last decoded
			// frame.
			bmpHeight = bmp.getHeight();
			mDrawZoneHeight = bmpHeight;
			mDrawZoneWidth = bmp.getWidth();
			mFrames.add(bmp);
		}

	}

}
