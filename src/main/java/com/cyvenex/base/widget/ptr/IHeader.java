/*
 * Callbacks a pull-to-refresh header implements, each receiving the PullToRefreshView, plus touch
 * state, status and indicator on position changes.
 */
package com.cyvenex.base.widget.ptr;

public interface IHeader {

    public void onReset(PullToRefreshView frame);

    public void onPrepare(PullToRefreshView frame);

    public void onRefresh(PullToRefreshView frame);

    public void onComplete(PullToRefreshView frame);

    public void onPositionChanged(PullToRefreshView frame, boolean underTouch,
                                  byte status, PtrIndicator indicator);

}
