package com.cyvenex.base.widget.ptr;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Pull-down container around one content view (its XML child), with a GifHeader above it. Pulling
 * down while the content is at its top moves both down; a release with the header fully pulled
 * out starts a refresh, which keeps the header shown until refreshComplete().
 */
public class PullToRefreshView extends ViewGroup {

	/**
	 * The cycle runs INIT, then PREPARE on the first move, LOADING on a release past the header,
	 * COMPLETE on refreshComplete, and back to INIT once the position returns to 0.
	 */
	public static final byte PTR_STATUS_INIT = 1;
	public static final byte PTR_STATUS_PREPARE = 2;
	public static final byte PTR_STATUS_LOADING = 3;
	public static final byte PTR_STATUS_COMPLETE = 4;

	/** The content moves by the finger's travel divided by this. */
	private static final float RESISTANCE = 1.7f;
	private static final int SCROLL_DURATION = 200;

	private final GifHeader mHeader;
	private final PtrIndicator mIndicator = new PtrIndicator();
	private final int mTouchSlop;
	private OnRefreshListener mListener;
	private boolean mEnable = true;
	private byte mStatus = PTR_STATUS_INIT;
	private boolean mUnderTouch;
	private boolean mDragging;
	private float mDownX;
	private float mDownY;
	private float mDragStartY;
	private int mDragStartPos;
	private ValueAnimator mAnimator;

	public PullToRefreshView(Context context) {
		this(context, null);
	}

	public PullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mHeader = new GifHeader(context);
		addView(mHeader, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		mListener = listener;
	}

	/** Turns pulling on or off; a refresh in progress still completes. */
	public void setEnable(boolean enable) {
		mEnable = enable;
	}

	/** Ends a refresh: the header is told and slides back up. Outside a refresh it does nothing. */
	public void refreshComplete() {
		if (mStatus != PTR_STATUS_LOADING) {
			return;
		}
		mStatus = PTR_STATUS_COMPLETE;
		mHeader.onComplete(this);
		// At 0 no animation would reach movePos, so the cycle is reset here directly.
		if (mIndicator.getCurrentPosY() == 0) {
			reset();
		} else {
			animateTo(0);
		}
	}

	private View getContent() {
		for (int i = 0; i < getChildCount(); i++) {
			if (getChildAt(i) != mHeader) {
				return getChildAt(i);
			}
		}
		return null;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		for (int i = 0; i < getChildCount(); i++) {
			measureChild(getChildAt(i), widthMeasureSpec, heightMeasureSpec);
		}
		// The measured header height is the refresh threshold used on release.
		mIndicator.setHeaderHeight(mHeader.getMeasuredHeight());
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int offset = mIndicator.getCurrentPosY();
		// The header's bottom edge meets the content's top at the current pull, so a relayout
		// mid-pull keeps both in place.
		mHeader.layout(0, offset - mHeader.getMeasuredHeight(), mHeader.getMeasuredWidth(), offset);
		View content = getContent();
		if (content != null) {
			content.layout(0, offset, content.getMeasuredWidth(), offset + content.getMeasuredHeight());
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (!canPull()) {
			return false;
		}
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				mDownX = ev.getX();
				mDownY = ev.getY();
				mDragging = false;
				break;
			case MotionEvent.ACTION_MOVE:
				checkDragStart(ev);
				break;
		}
		return mDragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!canPull()) {
			return false;
		}
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				// No child took the touch, so this view follows the whole gesture.
				mDownX = ev.getX();
				mDownY = ev.getY();
				mDragging = false;
				// Claiming the down is what delivers the following moves to this view.
				return true;
			case MotionEvent.ACTION_MOVE:
				if (mDragging || checkDragStart(ev)) {
					mUnderTouch = true;
					// The pull starts where the drag began, not at the down point, so the slop is
					// not added. For example, 170 px of finger travel moves the content 100 px.
					movePos(mDragStartPos + Math.round((ev.getY() - mDragStartY) / RESISTANCE));
				}
				return true;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				mUnderTouch = false;
				if (mDragging) {
					mDragging = false;
					onRelease();
				}
				return true;
		}
		return true;
	}

	/** A refresh in progress or finishing takes no new pull. */
	private boolean canPull() {
		return mEnable && getContent() != null
				&& (mStatus == PTR_STATUS_INIT || mStatus == PTR_STATUS_PREPARE);
	}

	/**
	 * A drag starts once the finger moves down past the touch slop, more down than sideways, where
	 * nothing under the finger can scroll up any more.
	 */
	private boolean checkDragStart(MotionEvent ev) {
		float dy = ev.getY() - mDownY;
		View content = getContent();
		if (!mDragging && dy > mTouchSlop && dy > Math.abs(ev.getX() - mDownX)
				&& !canScrollUpAt(content, mDownX - content.getLeft(), mDownY - content.getTop())) {
			// A new drag cancels any settle animation so the two do not fight over the position.
			stopAnimation();
			mDragging = true;
			mDragStartY = ev.getY();
			// The drag continues from the current pull, for example a header that is still sliding
			// back.
			mDragStartPos = mIndicator.getCurrentPosY();
		}
		return mDragging;
	}

	/** Whether view, or a view inside it under (x, y) in its coordinates, can scroll up. */
	private static boolean canScrollUpAt(View view, float x, float y) {
		if (view.canScrollVertically(-1)) {
			return true;
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = group.getChildCount() - 1; i >= 0; i--) {
				View child = group.getChildAt(i);
				// Adds the group's scroll, because children are laid out in unscrolled
				// coordinates. Iterating backwards checks the topmost drawn child first.
				float childX = x + group.getScrollX() - child.getLeft();
				float childY = y + group.getScrollY() - child.getTop();
				if (child.getVisibility() == VISIBLE && childX >= 0 && childY >= 0
						&& childX < child.getWidth() && childY < child.getHeight()) {
					// Only the first child under the point is searched; children beneath it are
					// not.
					return canScrollUpAt(child, childX, childY);
				}
			}
		}
		return false;
	}

	private void onRelease() {
		if (mStatus == PTR_STATUS_PREPARE && mIndicator.isOverOffsetToRefresh()) {
			mStatus = PTR_STATUS_LOADING;
			// Settles on the header first, so a listener that completes at once is not undone.
			animateTo(mIndicator.getHeaderHeight());
			mHeader.onRefresh(this);
			if (mListener != null) {
				mListener.onRefresh(this);
			}
		} else if (mStatus != PTR_STATUS_LOADING) {
			// Below the threshold the header slides back. Reaching 0 resets the status in movePos.
			animateTo(0);
		}
	}

	private void movePos(int pos) {
		// The content is never moved above its resting place.
		pos = Math.max(0, pos);
		int delta = pos - mIndicator.getCurrentPosY();
		if (delta == 0) {
			return;
		}
		if (mStatus == PTR_STATUS_INIT) {
			mStatus = PTR_STATUS_PREPARE;
			mHeader.onPrepare(this);
		}
		mIndicator.setCurrentPos(pos);
		// Header and content are shifted directly rather than relaid out, keeping each move cheap.
		mHeader.offsetTopAndBottom(delta);
		View content = getContent();
		if (content != null) {
			content.offsetTopAndBottom(delta);
		}
		invalidate();
		mHeader.onPositionChanged(this, mUnderTouch, mStatus, mIndicator);
		// This is how the slide back from a pull or a completed refresh ends in INIT. During
		// LOADING the status is kept even at 0.
		if (pos == 0 && mStatus != PTR_STATUS_LOADING) {
			reset();
		}
	}

	private void reset() {
		mStatus = PTR_STATUS_INIT;
		mHeader.onReset(this);
	}

	private void animateTo(int to) {
		stopAnimation();
		int from = mIndicator.getCurrentPosY();
		if (from == to) {
			return;
		}
		mAnimator = ValueAnimator.ofInt(from, to).setDuration(SCROLL_DURATION);
		mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				movePos((Integer) animation.getAnimatedValue());
			}
		});
		mAnimator.start();
	}

	private void stopAnimation() {
		if (mAnimator != null) {
			mAnimator.cancel();
			mAnimator = null;
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		stopAnimation();
		// Cancelled so the animator does not keep calling movePos after detach.
		super.onDetachedFromWindow();
	}
}
