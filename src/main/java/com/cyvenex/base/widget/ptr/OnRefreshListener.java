/*
 * One-method callback interface that receives a PullToRefreshView.
 */
package com.cyvenex.base.widget.ptr;

public interface OnRefreshListener {
	public void onRefresh(PullToRefreshView view);
}
