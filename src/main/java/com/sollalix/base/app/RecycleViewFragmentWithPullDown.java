/*
 * Runs the same paged pull-to-refresh pattern as the grid fragment, built on a RecyclerView with a
 * vertical linear layout, divider lines and a RecyclerViewLinearAdapter. init wires the views and
 * then either starts loading page 1 or shows the idle view; a pull-down also asks the adapter for
 * page 1. The adapter passes page requests to its OnPageLoadListener, and the caller hands the
 * results to setList. setList replaces the rows for page 1, appends later pages, and tracks
 * whether more remain at 10 rows per page. No header views are handled here.
 */
package com.sollalix.base.app;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.cyvenex.base.R;
import com.cyvenex.base.ioc.annotation.ContentView;
import com.cyvenex.base.ioc.annotation.ViewById;
import androidx.recyclerview.widget.DividerItemDecoration;
import com.cyvenex.base.widget.ptr.OnRefreshListener;
import com.cyvenex.base.widget.ptr.PullToRefreshView;

import java.util.List;

/**
 * 所有的list列表页继承
 *
 * @param <T>
 */
@ContentView(R.layout.base_fragment_for_recycle_with_pulldown)
public class RecycleViewFragmentWithPullDown<T,V extends View> extends BaseFragment {
    public static final String TAG = "RecycleViewFragmentWithPullDown";

    @ViewById(com.sollalix.buy.R.id.base_fragment_for_recycle_with_pulldown_pulldown)
    private PullToRefreshView mPTR;
    @ViewById(com.sollalix.buy.R.id.base_fragment_for_recycle_with_pulldown_recyclerView)
    private RecyclerView mListView;

    /**
     * Page number of the list most recently given to setList; page 1 replaces the adapter's rows
     * and later pages append.
     */
    protected int mPageIndex = 1;
    private boolean hasNext = true;
    private int numColumns = 1;
    private int bgColor = 0x00FFFFFF;
    /**
     * When true, init asks the adapter for page 1; otherwise init shows the idle view. Set it with
     * setFirstLoad before init.
     */
    private boolean loading = true;
    private View mEmptyView;
    /**
     * init is what attaches this adapter to the RecyclerView, so a call to setAdapter changes the
     * view only if it happens before init.
     */
    private RecyclerViewLinearAdapter<T,V> mAdapter;


    private static FrameLayout.LayoutParams convertEmptyViewLayoutParams(ViewGroup.LayoutParams lp) {
        FrameLayout.LayoutParams newLp = null;
        if (lp != null) {
            newLp = new FrameLayout.LayoutParams(lp);
            if (lp instanceof LinearLayout.LayoutParams) {
                newLp.gravity = ((LinearLayout.LayoutParams) lp).gravity;
            } else {
                newLp.gravity = Gravity.CENTER | Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
            }
        }
        return newLp;
    }

    public RecyclerView getListView() {
        return mListView;
    }
    public RecyclerViewLinearAdapter<T,V> getAdapter(){
        return mAdapter;
    }

    public RecycleViewFragmentWithPullDown() {
        super(TAG);
    }

    public boolean hasNext() {
        return hasNext;
    }

    public void setPageIndex(int pageIndex) {
        this.mPageIndex = pageIndex;
    }

    public void setFirstLoad(boolean loading) {
        this.loading = loading;
    }

    public void setEmptyView(View newEmptyView) {
    }


    public void setBackgroundColor(int color) {
        this.bgColor = color;
        if(mRootView != null){
            mRootView.setBackgroundColor(bgColor);
        }
    }

    /**
     * Stores the adapter and empty view until init attaches them.
     */
    public static <T,V extends View> RecycleViewFragmentWithPullDown<T,V> newInstance(RecyclerViewLinearAdapter<T, V> adapter, View emptyView) {
        RecycleViewFragmentWithPullDown<T,V> instance = new RecycleViewFragmentWithPullDown<T,V>();
        instance.mAdapter = adapter;
        instance.mEmptyView = emptyView;
        return instance;
    }

    public void refreshComplete() {
        mPTR.refreshComplete();
    }

    @Override
    protected void init() {
        super.init();
        // Tells RecyclerView that adapter changes don't change its own size, so it can skip
        // measuring itself again on each change.
        mListView.setHasFixedSize(true);
        mListView.setAdapter(mAdapter);
        mListView.setLayoutManager(new LinearLayoutManager(this.getContext()));
        // Draws a divider line between the vertical rows.
        mListView.addItemDecoration(new DividerItemDecoration(
                getContext(), LinearLayoutManager.VERTICAL));
        // A pull-down asks for page 1, whose rows then replace the current ones in setList.
        mPTR.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshView parent) {
                if (mAdapter != null) {
                    mAdapter.load(1);
                }
            }
        });
        mRootView.setBackgroundColor(bgColor);
        setEmptyView(mEmptyView);
        if (loading) {
            showLoadingView();
            if (mAdapter != null)
                mAdapter.load(1);
        } else {
            showIdleView();
        }
    }

    public void setAdapter(RecyclerViewLinearAdapter<T, V> adapter) {
        this.mAdapter = adapter;
    }

    public void setList(List<T> list, int pageIndex, int totalCount) {
        // Example: with totalCount 15, hasNext is true after page 1 (15 > 10) and false after page
        // 2 (15 > 20).
        mPageIndex = pageIndex;
        // 10 data at one page
        hasNext = totalCount > pageIndex * 10;

        if (list != null && list.size() > 0) {
            showListView(list);
        } else if (pageIndex == 1 && mAdapter.getItemCount() == 0) {
            showEmptyView();
        }
    }

    /**
     * Page 1 swaps in the new list and later pages append it; either way the empty view is hidden.
     */
    private void showListView(List<T> list) {
        if (list == null || mAdapter == null) {
            return;
        }

        if (mPageIndex == 1) {
            mAdapter.setList(list);
        } else {
            mAdapter.addList(list);
        }

        mPTR.setVisibility(View.VISIBLE);
        if (mEmptyView != null)
            mEmptyView.setVisibility(View.GONE);
    }

    private void showLoadingView() {
    }

    /**
     * With an empty view present, that view replaces the list; without one nothing changes.
     */
    public void showIdleView() {

        if (mEmptyView != null) {
            mPTR.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
        }
    }

    public void showEmptyView() {
            // Unlike the grid version, the list is hidden even when there is no empty view to
            // show.
            mPTR.setVisibility(View.GONE);
        if (mEmptyView != null) {
            mEmptyView.setVisibility(View.VISIBLE);
        }
    }
}
