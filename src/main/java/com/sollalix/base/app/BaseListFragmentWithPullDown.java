/*
 * Hosts a paged grid list inside a pull-to-refresh container, with optional header views and an
 * empty-state view placed on the root frame. init expects the ViewById fields to be bound, and it
 * wires them together: pulling down and the first load both ask the adapter for page 1. The caller
 * later passes each loaded page to setList. setList records the page number and whether more pages
 * exist, then either replaces or appends rows in the adapter, or on an empty first page clears
 * them and shows the empty view. setNumColumns and setBackgroundColor store their value and apply
 * it only when the view exists, and init applies the stored values again.
 */
package com.sollalix.base.app;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.cyvenex.base.ioc.annotation.ContentView;
import com.cyvenex.base.ioc.annotation.ViewById;
import com.sollalix.base.widget.HeaderGridView;
import com.cyvenex.base.widget.ptr.OnRefreshListener;
import com.cyvenex.base.widget.ptr.PullToRefreshView;
import com.sollalix.buy.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 所有的list列表页继承
 *
 * @param <T>
 */
@ContentView(R.layout.w_refresh_list_fragment)
public class BaseListFragmentWithPullDown<T> extends BaseFragment {
    public static final String TAG = "BaseListFragmentWithPullDown";

    public static final int TYPE_EMPTY_VIEW   = 0x0000;
    public static final int TYPE_HEADER_VIEW = 0x0001;
    @ViewById(R.id.w_refresh_list_fragment_root)
    private FrameLayout mRootView;
    @ViewById(R.id.w_refresh_list_fragment_ptr)
    private PullToRefreshView mPTR;
    @ViewById(R.id.w_refresh_list_fragment_list)
    private HeaderGridView mListView;

    /**
     * Page number of the list most recently given to setList; 1 means the next rows replace the
     * adapter's list, and any other value appends them.
     */
    protected int mPageIndex = 1;
    /**
     * Set by setList from the total count; callers read it through hasNext before asking for
     * another page.
     */
    private boolean hasNext = true;
    private int numColumns = 1;
    /**
     * ARGB with zero alpha, so by default the root frame is fully transparent.
     */
    private int bgColor = 0x00FFFFFF;
    /**
     * When true, init asks the adapter for page 1; when false, init shows the idle view and loads
     * nothing. Set it through setFirstLoad before init.
     */
    private boolean loading = true;
    /**
     * 列表为空时的显示
     */
    private View mEmptyView;
    private WBaseAdapter<T> mAdapter;

    /**
     * Headers gathered before the grid exists; init adds each of them to the grid.
     */
    private List<View> mHeaderViews = new ArrayList<>();

    /**
     * Copies the empty view's layout params into FrameLayout params so the view can be added to
     * the root frame. LinearLayout gravity is kept, and any other params type is centered. Returns
     * null when the view has no params, and setEmptyView then adds the view with default params.
     */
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

    /**
     * Builds a fragment that holds the adapter, header and empty view until init attaches them to
     * the views.
     */
    public static <T> BaseListFragmentWithPullDown<T> newInstance(WBaseAdapter<T> adapter, View header, View emptyView) {
        BaseListFragmentWithPullDown<T> instance = new BaseListFragmentWithPullDown<T>();
        instance.mAdapter = adapter;
        instance.mEmptyView = emptyView;
        instance.mHeaderViews.add(header);
        return instance;
    }

    public BaseListFragmentWithPullDown() {
        super(TAG);
    }

    public HeaderGridView getListView() {
        return mListView;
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

    /**
     * Moves the view out of any current parent into the root frame, since a view can have only one
     * parent. The view is then hidden and the list shown until an empty or idle state asks for it.
     * Clickable makes the empty view take touches itself. A null argument does nothing, and
     * mRootView must already be bound.
     */
    public void setEmptyView(View newEmptyView) {
        if (newEmptyView != null) {
            newEmptyView.setClickable(true);
            ViewParent newEmptyViewParent = newEmptyView.getParent();
            if (newEmptyViewParent != null && newEmptyViewParent instanceof ViewGroup) {
                ((ViewGroup) newEmptyViewParent).removeView(newEmptyView);
            }
            FrameLayout.LayoutParams lp = convertEmptyViewLayoutParams(newEmptyView.getLayoutParams());
            if (lp != null) {
                mRootView.addView(newEmptyView, lp);
            } else {
                mRootView.addView(newEmptyView);
            }

            mEmptyView = newEmptyView;
            if (mEmptyView != null) {
                mEmptyView.setVisibility(View.GONE);
            }

            mPTR.setVisibility(View.VISIBLE);
        }
    }

    public void setNumColumns(int num) {
        this.numColumns = num;
        // Before init the grid is null; init applies the stored value.
        if (mListView != null) {
            mListView.setNumColumns(numColumns);
        }
    }

    public void setBackgroundColor(int color) {
        this.bgColor = color;
        if(mRootView != null){
            mRootView.setBackgroundColor(bgColor);
        }
    }

    public void refreshComplete() {
        mPTR.refreshComplete();
    }

    @Override
    protected void init() {
        mListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // A pull-down asks for page 1, so when setList is then called with pageIndex 1 the rows
        // are replaced.
        mPTR.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshView parent) {
                if (mAdapter != null) {
                    mAdapter.load(1);
                }
            }
        });
        if (mHeaderViews != null && mHeaderViews.size() > 0) {
            for (View head : mHeaderViews) {
                setHeadView(head);
            }
        }
        mListView.setAdapter(mAdapter);
        mRootView.setBackgroundColor(bgColor);
        mListView.setNumColumns(numColumns);
        // Runs the stored empty view through setEmptyView so it is moved into the root frame and
        // starts hidden.
        setEmptyView(mEmptyView);
        if (loading) {
            showLoadingView();
            if (mAdapter != null)
                mAdapter.load(1);
        } else {
            showIdleView();
        }
    }

    public void setHeadView(View view) {
        mListView.addHeaderView(view);
    }

    public void addHeadView(View view) {
        mListView.addHeaderView(view);
    }

    /**
     * If called before init, the adapter is stored and init attaches it to the grid.
     */
    public void setAdapter(WBaseAdapter<T> adapter) {
        mAdapter = adapter;
        if (mListView != null) {
            mListView.setAdapter(mAdapter);
        }
    }

    /**
     * Example with 10 per page and totalCount 25: page 2 gives 25 > 20, so hasNext is true. Page 3
     * gives 25 > 30, so it is false. An empty later page leaves the current rows as they are. Only
     * an empty first page clears the rows and shows the empty view.
     */
    public void setList(List<T> list, int pageIndex, int totalCount) {
        mPageIndex = pageIndex;
        // 10 data at one page
        hasNext = totalCount > pageIndex * 10;

        if (list != null && list.size() > 0) {
            showListView(list);
        } else if (pageIndex == 1) {
            if (mAdapter != null) {
                mAdapter.clear();
            }
            showEmptyView();
        }
    }

    /**
     * Page 1 replaces the adapter's rows and any later page appends them, based on the mPageIndex
     * that setList has just stored. Showing rows also hides the empty view.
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
     * Idle state with no load: when an empty view exists it replaces the list; without one nothing
     * changes.
     */
    public void showIdleView() {

        if (mEmptyView != null) {
            mPTR.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The list is hidden only when mHeaderViews is null. The field starts as a list, so by default
     * the list and its headers stay visible and the empty view is shown as well.
     */
    public void showEmptyView() {
        if (mHeaderViews == null)
            mPTR.setVisibility(View.GONE);
        if (mEmptyView != null) {
            mEmptyView.setVisibility(View.VISIBLE);
        }
    }
}
