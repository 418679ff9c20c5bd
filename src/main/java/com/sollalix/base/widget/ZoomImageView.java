/*
 * Image view with pinch zoom, double-tap zoom and drag-to-pan, all done by editing one shared
 * Matrix applied through setImageMatrix. On the first global layout with a drawable, it centers
 * and fits the image and derives the zoom limits. Touches go to a GestureDetector (tap to finish,
 * double tap animated by ScaleRunnable), then to a ScaleGestureDetector clamped to the limits,
 * then to pan handling. After each change, border and center fixes keep the image flush with the
 * view's edges or centered.
 */
package com.sollalix.base.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

/**
 * 缩放imagView<p />
 * 默认ScalType为Matrix矩阵
 */

@SuppressLint("ClickableViewAccessibility")
public class ZoomImageView extends ImageView implements ViewTreeObserver.OnGlobalLayoutListener,ScaleGestureDetector.OnScaleGestureListener,View.OnTouchListener {
	public static final String TAG="ZoomImageView";

	//缩放范围
	private float minScale;
	private float maxScale;

	private ScaleGestureDetector mScaleGestureDetector;
	//记住上次的触摸点，判断不同触摸点转换事件
	private int mLastPointCount;

	private float mLastX;
	private float mLastY;

	private int mTouchSlop;
	/**
	 * Becomes true once movement since the last re-base exceeds the touch slop; only then are
	 * moves applied as pans.
	 */
	private boolean drag;

	private boolean firstLoad=true;

	/**
	 * Scale at which the whole image fits inside the view; also the first double-tap target.
	 */
	private float allSeeScale;

	private boolean canClickToFinish;

	public void setCanClickToFinish(boolean canClickToFinish) {
		this.canClickToFinish = canClickToFinish;
	}

	public ZoomImageView(Context context) {
		this(context,null);
	}

	public ZoomImageView(Context context, AttributeSet attrs) {
		this(context, attrs,0);
	}

	private GestureDetector mGestureDetector;
	/**
	 * True while a ScaleRunnable animation runs, which blocks new double-tap zooms.
	 */
	private boolean scaling=false;

	public ZoomImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setScaleType(ScaleType.MATRIX);

		mScaleGestureDetector =new ScaleGestureDetector(context,this);

		mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener(){
			@Override
			public boolean onSingleTapConfirmed(MotionEvent e){
				if (canClickToFinish){
					((Activity) getContext()).finish();
				}
				return true;
			}

			@Override
			public boolean onDoubleTap(MotionEvent e) {
				// Ignored while an animated zoom runs, and before an image is set; ScaleRunnable
				// clears the flag when it reaches the target.
				if (!scaling && getDrawable()!=null) {
					scaling = true;
					float x = e.getX();
					float y = e.getY();
					// Cycles fit, max, min: for a 1080x960 image in a 1080x1920 view, fit and min
					// are 1 and max is 2, so one double tap goes from 1 to 2 and the next goes
					// back to 1.
					if (getScale() < maxScale) {
						float targetScale = getScale() >= allSeeScale ? maxScale: allSeeScale;
						post(new ScaleRunnable(targetScale, x, y));
					} else {
						post(new ScaleRunnable(minScale, x, y));
					}
				}
				return true;
			}
		});

		setOnTouchListener(this);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	//缩放区间,初始化变量
	@Override
	public void onGlobalLayout() {
		if (firstLoad) {
			int width=getWidth();
			int height=getHeight();

			Log.d(TAG, "控件宽高:(" + width + "x" + height +")");

			Drawable drawable=getDrawable();
			// Returns before clearing firstLoad, so the fit is tried again on a later layout once
			// a drawable is set.
			if (drawable==null){
				return;
			}

			int dw=drawable.getIntrinsicWidth();
			int dh=drawable.getIntrinsicHeight();

			Log.d(TAG, "图片宽高:(" + dw + "x" + dh +")");

			float scaleW=width *1.0f/ dw;
			float scaleH=height*1.0f/ dh;

			//ALL_SEE;FILL;
			allSeeScale=Math.min(scaleW, scaleH);
			float fillScale=Math.max(scaleW, scaleH);

			// With the 1080x960 image in a 1080x1920 view, scaleW is 1 and scaleH is 2, giving
			// allSee 1, fill 2, min 1 and max 2; min never exceeds 1 and max is never below 2.
			minScale= Math.min(allSeeScale, 1);
			maxScale= Math.max(fillScale, 2);

			// Moves the image's center onto the view's center first, so the following scale about
			// the view center keeps it centered.
			int deltaX=getWidth()/2-dw/2;
			int deltaY=getHeight()/2-dh/2;
			mMatrix.postTranslate(deltaX, deltaY);
			// 缩放
			mMatrix.postScale(allSeeScale, allSeeScale, width / 2, height / 2);
			setImageMatrix(mMatrix);
			firstLoad=false;
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		getViewTreeObserver().addOnGlobalLayoutListener(this);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		getViewTreeObserver().removeGlobalOnLayoutListener(this);
	}

	@Override
	public boolean onScaleBegin(ScaleGestureDetector detector) {
		return true;
	}

	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		float scaleFactor=detector.getScaleFactor();

		float scale=getScale();
		if (getDrawable()==null){
			return true;
		}

		// Clamps the factor so the result lands exactly on a limit: at scale 1.8 with factor 1.2
		// and max 2, the factor becomes 2/1.8, about 1.11.
		if (scale*scaleFactor<minScale){
			scaleFactor=minScale/scale;
		}
		if (scale*scaleFactor>maxScale){
			scaleFactor=maxScale/scale;
		}

		// 缩放
		mMatrix.postScale(scaleFactor, scaleFactor, detector.getFocusX(), detector.getFocusY());
		// The border fix pushes edges flush on any axis where the image covers the view; the
		// center fix then centers any axis where it is smaller.
		checkAndFixBorder();
		checkAndFixCenter();
		setImageMatrix(mMatrix);

		return true;
	}

	private Matrix mMatrix = new Matrix();
	/**
	 * 缩放时居中
	 */
	private void checkAndFixCenter() {
		RectF rectF=getMatrixRectF();
		float deltaX=0;
		float deltaY=0;

		assert rectF != null;
		if (rectF.width()<getWidth()){
			// Example: an image 800 wide spanning 0 to 800 in a 1080-wide view gives deltaX 540 -
			// 400 = 140.
			deltaX=getWidth()/2-(rectF.right+rectF.left)/2;
		}

		if (rectF.height()<getHeight()){
			deltaY=getHeight()/2-(rectF.top+rectF.bottom)/2;
		}

		mMatrix.postTranslate(deltaX, deltaY);
	}

	/**
	 * 缩放时不允许图片移除屏幕
	 */
	private void checkAndFixBorder() {
		RectF rectF=getMatrixRectF();
		float deltaX=0;
		float deltaY=0;
		float width=getWidth();
		float height=getHeight();

		assert rectF != null;
		// Applies only on an axis the image covers; an edge pulled inward is snapped back, so a
		// left edge at 100 shifts by -100.
		if (rectF.width()>=width){
			if (rectF.left>0){
				deltaX=0-rectF.left;
			}
			if (rectF.right<width){
				deltaX=width-rectF.right;
			}
		}

		if (rectF.height()>=height){
			if (rectF.top>0){
				deltaY=0-rectF.top;
			}
			if (rectF.bottom<height){
				deltaY=height-rectF.bottom;
			}
		}

		mMatrix.postTranslate(deltaX, deltaY);
	}

	float getScale(){
		float[] values = new float[9];
		mMatrix.getValues(values);
		//this function assumes that the matrix can be described, at least in part,
		//by a combination of translation, uniform scaling, and rotation.
		return values[Matrix.MSCALE_X];
	}

	/**
	 * 获取图片经过mMatrix变换后的RectF
	 */
	private RectF getMatrixRectF() {
		// Maps the drawable's intrinsic bounds through the matrix to get its on-screen rectangle;
		// returns null with no drawable.
		Drawable d=getDrawable();
		if (d!=null){
			RectF rectF=new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
			mMatrix.mapRect(rectF);
			return rectF;
		}
		return null;
	}


	@Override
	public void onScaleEnd(ScaleGestureDetector detector) {}

	@Override
	@SuppressLint("ClickableViewAccessibility")
	public boolean onTouch(View v, MotionEvent event) {
		// When the gesture detector reports it handled the event, the scale and pan handling skip
		// it.
		if (mGestureDetector.onTouchEvent(event)){
			return true;
		}

		mScaleGestureDetector.onTouchEvent(event);
		RectF rectF=getMatrixRectF();

		switch (event.getAction()){
			case MotionEvent.ACTION_DOWN:break;
			case MotionEvent.ACTION_MOVE:{
				float x=0;
				float y=0;
				// Pans by the average position of all pointers, so two-finger moves shift the
				// image by their midpoint.
				int pointCount=event.getPointerCount();
				for (int i = 0; i < pointCount; i++) {
					x+=event.getX(i);
					y+=event.getY(i);
				}

				x/=pointCount;
				y/=pointCount;

				//多指变单指和单指变多指，重新计算基准点,否则图片会跳动
				if (mLastPointCount!=pointCount){
					mLastX=x;
					mLastY=y;
					drag=false;
					mLastPointCount=pointCount;
				}

				float deltaX=x-mLastX;
				float deltaY=y-mLastY;

				if (rectF==null){
					break;
				}
				// When the image is larger than the view, the parent is kept from intercepting
				// while the drag moves toward hidden content (left edge off-screen and moving
				// right, or right edge past the view and moving left); otherwise the parent may
				// take the gesture.
				if (rectF.width()>getWidth()+0.01f||rectF.height()>getHeight()+0.01f){
					if ((deltaX>0&& rectF.left<0)
							||((rectF.right>getWidth())&&deltaX<0)){
						getParent().requestDisallowInterceptTouchEvent(true);
					}else{
						getParent().requestDisallowInterceptTouchEvent(false);
					}
				}
				if (!drag){
					drag=isMoveAction(deltaX,deltaY);
				}

				if (drag){
					// An axis where the image is narrower than the view is locked, so panning
					// cannot move it off center.
					if (rectF.width()<getWidth()){
						deltaX=0;
					}

					if (rectF.height()<getHeight()){
						deltaY=0;
					}

					mMatrix.postTranslate(deltaX, deltaY);

					checkAndFixBorder();

					setImageMatrix(mMatrix);
				}

				mLastX=x;
				mLastY=y;
			}
			break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// Zeroing the count makes the next move re-base its last position instead of
				// jumping.
				mLastPointCount=0;
				break;
		}

		return true;
	}

	void checkBorderAndFix(Drawable d, Matrix matrix, float width, float height){
		if (d!=null){
			float deltaX=0;
			float deltaY=0;

			RectF rectF=new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
			matrix.mapRect(rectF);

			if (rectF.width()>width){
				if (rectF.left>0){
					deltaX=0-rectF.left;
				}
				if (rectF.right<width){
					deltaX=width-rectF.right;
				}
			}

			if (rectF.height()>height){
				if (rectF.top>0){
					deltaY=0-rectF.top;
				}
				if (rectF.bottom<height){
					deltaY=height-rectF.bottom;
				}
			}

			matrix.postTranslate(deltaX,deltaY);
		}
	}

	private boolean isMoveAction(float deltaX, float deltaY) {
		return Math.sqrt((deltaX * deltaX) + (deltaY * deltaY)) > mTouchSlop;
	}

	/**
	 * Animates toward targetScale in 7% steps every 16 ms around the tapped point, then applies
	 * the exact remaining factor and clears scaling. From 1 to 2: ten steps reach about 1.967 and
	 * an eleventh would pass 2, so a last factor of about 1.017 finishes.
	 */
	class ScaleRunnable implements Runnable{
		private final float targetScale;
		private final float x;
		private final float y;
		private float stepScale;

		public ScaleRunnable(float targetScale, float x, float y) {
			this.targetScale = targetScale;
			stepScale = targetScale > getScale() ? 1.07f : 0.93f;
			this.x = x;
			this.y = y;
		}

		@Override
		public void run() {
			if (stepScale>1){
				if (getScale()*stepScale<targetScale){
					mMatrix.postScale(stepScale,stepScale,x,y);
					checkAndFixBorder();
					checkAndFixCenter();
					setImageMatrix(mMatrix);
					postDelayed(this,16);
				}else{
					float scale=targetScale/getScale();
					mMatrix.postScale(scale,scale,x,y);
					checkAndFixBorder();
					checkAndFixCenter();
					setImageMatrix(mMatrix);
					scaling=false;
				}
			}else{
				if (getScale()*stepScale>targetScale){
					mMatrix.postScale(stepScale,stepScale,x,y);
					checkAndFixBorder();
					checkAndFixCenter();
					setImageMatrix(mMatrix);
					postDelayed(this,16);
				}else{
					float scale=targetScale/getScale();
					mMatrix.postScale(scale,scale,x,y);
					checkAndFixBorder();
					checkAndFixCenter();
					setImageMatrix(mMatrix);
					scaling=false;
				}
			}
		}
	}
}
