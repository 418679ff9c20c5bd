/*
 * Paged list fragment that shows a GridView, with an optional empty view, inside a FrameLayout
 * root from the injected layout. init applies the stored column count and background, attaches the
 * adapter and, when first-load is on, asks it for page 1. Callers return results through setList,
 * which drops stale or repeated pages and derives hasNext from a page size of 10. It then replaces
 * or appends to the adapter's list, or shows the empty view.
 */
package com.sollalix.base.app;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.cyvenex.base.ioc.annotation.ContentView;
import com.cyvenex.base.ioc.annotation.ViewById;
import com.sollalix.buy.R;

import java.util.List;

@ContentView(R.layout.w_list_for_fragment)
public class BaseListFragment<T> extends BaseFragment {
    public final static String TAG = "BaseListFragment";

    /**
     * Last page accepted by setList, starting at 1.
     */
    protected int mPageIndex = 1;

    private boolean hasNext = true;

    public boolean hasNext() {
        return hasNext;
    }

    public void setPageIndex(int pageIndex) {
        this.mPageIndex = pageIndex;
    }

    /**
     * Only matters if called before the view is created, because init reads the flag once.
     */
    public void setFirstLoad(boolean loading) {
        this.loading = loading;
    }

    @ViewById(R.id.w_list_for_fragment_root)
    private FrameLayout mRootView;
    @ViewById(R.id.w_list_for_fragment_list)
    private GridView mListView;

    private WBaseAdapter<T> mAdapter;

    private WBaseAdapter.OnPageLoadListener mListener;

    private View mEmptyView;

    private int numColumns = 1;

    private int bgColor = 0xffffff;

    private boolean loading = true;

    public BaseListFragment(WBaseAdapter<T> adapter) {
        super(TAG);
        this.mAdapter = adapter;
    }

    public BaseListFragment(WBaseAdapter<T> adapter, View emptyView) {
        super(TAG);
        this.mAdapter = adapter;
        this.mEmptyView = emptyView;
    }

    /**
     * Needs the injected root, so it works only once injection has run; a null argument does
     * nothing. The view is made clickable and detached from any earlier parent, since a view can
     * have only one. It is then added over the grid and starts hidden.
     */
    public void setEmptyView(View newEmptyView) {
        if (newEmptyView != null) {
            newEmptyView.setClickable(true);

            final ViewParent newEmptyViewParent = newEmptyView.getParent();
            if (newEmptyViewParent != null && (newEmptyViewParent instanceof ViewGroup)) {
                ((ViewGroup) newEmptyViewParent).removeView(newEmptyView);
            }
            final FrameLayout.LayoutParams lp = convertEmptyViewLayoutParams(
                    newEmptyView.getLayoutParams());
            if (lp != null) {
                mRootView.addView(newEmptyView, lp);
            } else {
                mRootView.addView(newEmptyView);
            }
            mEmptyView = newEmptyView;

            if (mEmptyView != null) {
                mEmptyView.setVisibility(View.GONE);
            }
            mListView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The value is stored so that init can apply it if the grid does not exist yet; otherwise it
     * takes effect at once, and setBackgroundColor works the same way.
     */
    public void setNumColumns(int num) {
        this.numColumns = num;
        if (mListView != null) {
            mListView.setNumColumns(numColumns);
        }
    }

    public void setBackgroundColor(int color) {
        this.bgColor = color;
        if (mRootView != null) {
            mRootView.setBackgroundColor(bgColor);
        }
    }

    @Override
    protected void init() {
        super.init();
        mListView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        mListView.setAdapter(mAdapter);

        mRootView.setBackgroundColor(bgColor);

        mListView.setNumColumns(this.numColumns);

        setEmptyView(mEmptyView);

        // With loading off, the empty view replaces the grid until setList delivers data.
        if (loading) {
            showLoadingView();
            if (mAdapter != null) {
                mAdapter.load(1);
            }
        } else {
            showIdleView();
        }
    }

    public void setAdapter(WBaseAdapter<T> adapter) {
        this.mAdapter = adapter;
    }

    /**
     * A result is used if its page differs from the last accepted one or is page 1, so a repeated
     * page 2 is dropped while a refreshed page 1 is kept. Example: a total of 25 on page 3 gives
     * 25 > 30, which is false, so hasNext becomes false. A total of 0 shows the empty view on page
     * 1 but changes nothing on screen for a later page.
     */
    public void setList(List<T> list, int pageIndex, int nTotalCount) {
        // 检查页码是否对应
        if (mPageIndex != pageIndex
                || 1 == pageIndex) {
            // 显示当前数据
            this.mPageIndex = pageIndex;

            // 每页10条
            hasNext = (nTotalCount > (pageIndex * 10));

            if (nTotalCount > 0) {
                showListView(list);
            } else if (1 == pageIndex) {
                showEmptyView();
            }
        }
    }

    private void showLoadingView() {
    }

    public void showIdleView() {
        if (mEmptyView != null) {
            mListView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
        }
    }

    public void showEmptyView() {
        if (mEmptyView != null) {
            mListView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
        }
    }

    private void showListView(List<T> list) {
        // A null list or adapter returns before any visibility change. setList has already updated
        // mPageIndex, so page 1 replaces the adapter's list and any later page appends to it.
        if (list == null || mAdapter == null) {
            return;
        }
        if (mPageIndex == 1) {
            // 第一页，替换
            mAdapter.setList(list);
        } else {
            // 第二页或其他，附加
            mAdapter.addList(list);
        }
        mListView.setVisibility(View.VISIBLE);
        if (mEmptyView != null) {
            mEmptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Copies width and height from the given params, keeps the gravity of LinearLayout params and
     * otherwise centers the view. Null input gives null, and the caller then adds the view with
     * default params.
     */
    private static FrameLayout.LayoutParams convertEmptyViewLayoutParams(ViewGroup.LayoutParams lp) {
        FrameLayout.LayoutParams newLp = null;
        if (lp != null) {
            newLp = new FrameLayout.LayoutParams(lp);
            if (lp instanceof LinearLayout.LayoutParams) {
                newLp.gravity = ((LinearLayout.LayoutParams) lp).gravity;
            } else {
                newLp.gravity = Gravity.CENTER;
            }
        }
        return newLp;
    }
}
