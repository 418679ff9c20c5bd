/*
 * List screen base that wires a pull-to-refresh view, a ListView and an EmptyView, pages data
 * through the abstract requestData, and turns each result into an adapter footer state. Pull to
 * refresh, tab reselect and tapping the empty view reset mCurrentPage to 1 and set mState to
 * STATE_REFRESH before requesting. Scrolling until the footer is the last visible row increments
 * the page and sets STATE_LOAD_MORE. The subclass reports back through setResult or setError and
 * then executeOnLoadFinish, which frees mState for the next request. The adapter outlives view
 * recreation, and the EmptyView state is saved in onDestroyView and reapplied in init.
 */
package com.cyvenex.base.app;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cyvenex.base.R;
import com.cyvenex.base.entity.Entity;
import com.cyvenex.base.widget.EmptyView;
import com.cyvenex.base.widget.ptr.OnRefreshListener;
import com.cyvenex.base.widget.ptr.PullToRefreshView;
import com.cyvenex.base.widget.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 抽取列表界面,处理通用的逻辑:网络请求,分页,PTR刷新等
 *  1.为了范型的统一,继承BaseListFragment的Adapter需要继承ListBaseAdapter,该adapter提供了footview显示当前加载状态
 *  2.本类实现接口{@link com.cyvenex.base.widget.ptr.OnRefreshListener} 对应的onRefresh(PullToRefreshView)
 */
public abstract class BaseListFragment<T extends Entity,VH extends ListBaseAdapter.ViewHolder> extends BaseFragment implements
    AdapterView.OnItemClickListener, AbsListView.OnScrollListener,OnRefreshListener,TabPageIndicator.OnTabReselectedListener {

    public static final String BUNDLE_KEY_CATALOG = "category";
    public static final String TAG = "BaseListFragment";

    /**
     * Read from the arguments under BUNDLE_KEY_CATALOG in onCreate; it stays 0 when there are no
     * arguments or no such key.
     */
    protected int mCategory;


    private ListView mListView;
    private EmptyView mEmptyView;
    private PullToRefreshView mPTR;
    private ListBaseAdapter<T,VH> mAdapter;

    /**
     * 1-based page counter: reset to 1 on refresh, incremented before a load-more, decremented by
     * setError to undo a failed page.
     */
    protected int mCurrentPage = 1;
    /**
     * -1 means nothing was saved. Otherwise it holds the EmptyView state captured in
     * onDestroyView.
     */
    protected int mStoreEmptyState = -1;

    @Override
    protected int getContentView() {
        return R.layout.list_fragment;
    }

    @Override
    protected void init(View contentView, boolean inject) {
        // The views are only looked up when injection did not supply the view, but the code below
        // uses all three either way.
        if (!inject) {
            mPTR = contentView.findViewById(R.id.ptr);
            mListView = contentView.findViewById(R.id.list);
            mEmptyView = contentView.findViewById(R.id.empty);
        }
        //empty click reload
        mEmptyView.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the empty layout restarts from page 1 as a refresh and shows the loading
                // state until the result arrives.
                mEmptyView.setErrorType(EmptyView.NETWORK_LOADING);
                mCurrentPage = 1;
                mState = STATE_REFRESH;
                requestData();
            }
        });

        mListView.setOnItemClickListener(this);
        mListView.setOnScrollListener(this);
        mPTR.setOnRefreshListener(this);
        mPTR.setEnable(enablePTR());

        // A kept adapter means the fragment instance survived while its view was rebuilt, so the
        // old data is reattached without a new request.
        if (mAdapter != null) {
            //如果是新创建内容,重新建立联系,恢复状态
            mListView.setAdapter(mAdapter);
            mEmptyView.setErrorType(EmptyView.HIDE_LAYOUT);
        }else {
            mAdapter =  getListAdapter();
            mListView.setAdapter(mAdapter);
            // Reached only on the first view creation. The initial request uses STATE_NONE rather
            // than STATE_REFRESH.
            if (requestDataIfViewCreated()) {
                mEmptyView.setErrorType(EmptyView.NETWORK_LOADING);
                mState = STATE_NONE;
                requestData();
            } else {
                mEmptyView.setErrorType(EmptyView.HIDE_LAYOUT);
            }
        }


        //fix stored state
        if (mStoreEmptyState != -1) {
            // Applied after the branches above, so a saved state overrides the loading or hidden
            // state they chose.
            mEmptyView.setErrorType(mStoreEmptyState);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mCategory = bundle.getInt(BUNDLE_KEY_CATALOG, 0);
        }

    }

    @Override
    public void onDestroyView() {
        // Saved before super.onDestroyView so that init can restore it when the view is built
        // again.
        mStoreEmptyState = mEmptyView.getState();
        super.onDestroyView();
    }

    protected boolean enablePTR(){
        return true;
    }

    protected boolean requestDataIfViewCreated() {
        return true;
    }


    public void setResult(List<T> data) {
        // A null result is treated as an empty page.
        if (data == null)
            data = new ArrayList<>();

        mEmptyView.setErrorType(EmptyView.HIDE_LAYOUT);


        // Page 1 replaces the list, and later pages append to it.
        if (mCurrentPage == 1) {
            mAdapter.clear();
        }

        //loadmore success which also cause adapter state error,if data right return to normal state,not has more state
        int state ;
        // Example with a page size of 20. An empty adapter plus empty data gives state 0. Page 1
        // returning 7 items gives state 2 because it is short. Page 3 returning 7 gives state 1,
        // so load-more stays possible. Any page returning 0 items gives state 2.
        if (mAdapter.getCount() + data.size() == 0)
            state =  0;
        else if (data.size() == 0 || (data.size() < getPageSize() && mCurrentPage==1))
            state = 2;
        else {
            state =  1;
        }
        mAdapter.setState(state);
        // A successful result frees the state here, so the next refresh or load-more is not
        // blocked.
        mState = STATE_NONE;

        mAdapter.addData(data);
        int count = mAdapter.getCount();
        // only the footer is left: no data
        if (count == 1) {
            // When needShowEmptyNoData() is false, the list stays visible with adapter state 0
            // instead of the NO_DATA layout.
            if (needShowEmptyNoData()) {
                mEmptyView.setErrorType(EmptyView.NO_DATA);
            } else {
                mAdapter.setState(0);
                mAdapter.notifyDataSetChanged();
            }
        }
    }


    protected void setError(String error) {
        // Example: a failure on page 1 drops the counter to 0 and shows NETWORK_ERROR over the
        // content. A failure on page 3 goes back to 2, keeps the list and sets state 5, which
        // scrolling to the footer treats as retryable. mState is left unchanged here.
        mCurrentPage--;//recover current page
        if (mCurrentPage == 0) {
            //show error on content
            mEmptyView.setErrorType(EmptyView.NETWORK_ERROR);
        } else {
            mEmptyView.setErrorType(EmptyView.HIDE_LAYOUT);
            mAdapter.setState(5);
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    //pull refresh view
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 结束刷新,重置加载状态
     */
    protected void executeOnLoadFinish() {
        // Without this call after setError, mState stays at STATE_REFRESH or STATE_LOAD_MORE, and
        // onRefresh, onTabReselected and scrolling stop issuing new requests.
        refreshComplete();
        mState = STATE_NONE;
    }

    public void refreshComplete() {
        if (mPTR != null)
            mPTR.refreshComplete();
    }

    protected boolean needShowEmptyNoData() {
        return true;
    }


    /**
     * Matches on the id field with ==. A null info or an empty list gives false.
     */
    protected boolean contain(List<? extends Entity> infos, Entity info) {
        int size = infos.size();
        boolean contain = false;
        if (info != null) {
            for (int i = 0; i < size; i++) {
                if (info.id == infos.get(i).id) {
                    contain = true;
                    break;
                }
            }
        }
        return contain;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onTabReselected(int position) {
        // 开发者可以在这里实现页面滚动
        if (mState != STATE_REFRESH) {
            // A load-more in progress does not block this; only a running refresh does. The list
            // jumps to the top before the request is made.
            mCurrentPage = 1;
            mListView.setSelection(0);
            mState = STATE_REFRESH;
            requestData();
        }
    }

    /**
     * 当页面滑动到底或者顶部时 触发网络刷新
     * 此时页面已经全部滑动成功
     */
    @Override
    public void onRefresh(PullToRefreshView parent) {
        // 开发者可以在这里实现网络加载
        if (mState != STATE_REFRESH) {
            // Ignored while a refresh is already running, so repeated pulls do not stack requests.
            mCurrentPage = 1;
            mState = STATE_REFRESH;
            requestData();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

        // 滑动到底部自动加载刷新
        if (mAdapter != null) {
            // An empty adapter has no footer to compare against.
            if (mAdapter.getCount() == 0) {
                // 当Item个数为0时不作滑动处理
                return;
            }
            // 判断是否滑动到底部
            boolean scrollEnd = false;
            try {
                // At the end means the footer's position equals the last visible position. Any
                // exception from the lookup counts as not at the end.
                if (view.getPositionForView(mAdapter.getFooterView()) == view
                        .getLastVisiblePosition())
                    scrollEnd = true;
            } catch (Exception e) {
                scrollEnd = false;
            }
            // No new page is requested while any request is outstanding.
            if (mState == STATE_REFRESH || mState == STATE_LOAD_MORE) {
                return;
            }
            if (mState == STATE_NONE && scrollEnd) {
                // Only adapter states 1 and 5 allow another page to be fetched; 0 and 2 stop
                // automatic loading.
                if (mAdapter.getState() == 1
                        || mAdapter.getState() == 5) {
                    // The page is incremented before requestData so that the request reads the new
                    // page; setError undoes the increment if it fails.
                    mCurrentPage++;
                    mState = STATE_LOAD_MORE;
                    requestData();
                    mAdapter.setFooterViewLoading();
                }
            }
        }
    }


    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    protected abstract ListBaseAdapter<T,VH> getListAdapter();

    /**
     * Implementations read mCurrentPage and mState and must answer with setResult or setError,
     * followed by executeOnLoadFinish.
     */
    protected abstract void requestData();
    /**
     * Used only for the short-first-page check in setResult.
     */
    protected abstract int getPageSize();
}
