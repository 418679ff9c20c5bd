package com.cyvenex.base.widget.ptr;

/**
 * Pull distance of a PullToRefreshView, measured against the header height, which is also the
 * distance past which a release starts a refresh.
 */
public class PtrIndicator {

	private int mCurrentPos;
	private int mHeaderHeight;

	void setHeaderHeight(int height) {
		mHeaderHeight = height;
	}

	void setCurrentPos(int pos) {
		mCurrentPos = pos;
	}

	public int getCurrentPosY() {
		return mCurrentPos;
	}

	public int getHeaderHeight() {
		return mHeaderHeight;
	}

	public boolean isOverOffsetToRefresh() {
		// A pull exactly equal to the header height already counts. With a header height of 0, any
		// position counts.
		return mCurrentPos >= mHeaderHeight;
	}

	/** 1 when the header is fully pulled out; more when pulled past it. */
	public float getCurrentPercent() {
		// A header height of 0 gives 0 instead of dividing by zero. A position of 150 with a
		// height of 100 gives 1.5.
		return mHeaderHeight == 0 ? 0 : mCurrentPos * 1f / mHeaderHeight;
	}
}
