/*
 * Hosts the tasting screen. It has a ForetasteHeaderView at the top, a ViewPager of child
 * fragments below it, an EmptyView for loading and error states, and a pull-to-refresh container.
 * On the first creation, init makes the pager adapter and starts the header request. When the view
 * is rebuilt, init reattaches the existing adapter and restores the empty state saved in
 * onDestroyView. requestData loads page 1 of the header list. Its callbacks update the header and
 * the empty view, and onResponse ends the refresh. A pull refresh also passes a tab reselect to
 * the visible child fragment.
 */
package com.sollalix.buy.business.home.view;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import com.cyvenex.base.app.BaseFragment;
import com.cyvenex.base.app.PageInfo;
import com.cyvenex.base.app.ViewPageFragmentAdapter;
import com.cyvenex.base.ioc.annotation.ContentView;
import com.cyvenex.base.ioc.annotation.ViewById;
import com.sollalix.base.utils.ToastUtils;
import com.cyvenex.base.widget.EmptyView;
import com.cyvenex.base.widget.ptr.OnRefreshListener;
import com.cyvenex.base.widget.ptr.PullToRefreshView;
import com.cyvenex.base.widget.viewpagerindicator.TabPageIndicator;
import com.sollalix.base.utils.NetWork.MyNetWork;
import com.sollalix.base.utils.httpBaseJavabean.DataListContainer;
import com.sollalix.base.utils.log.LogUtils;
import com.sollalix.base.widget.composite.ForetasteHeaderView;
import com.sollalix.buy.R;
import com.sollalix.buy.api.OnHttpListener;
import com.sollalix.buy.api.remote.SollalixApi;
import com.sollalix.buy.entity.Foretaste;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@ContentView(R.layout.fragment_foretaste)
public class ForetasteFragment extends BaseFragment implements OnRefreshListener, TabPageIndicator.OnTabReselectedListener {
    protected ViewPageFragmentAdapter mAdapter;
    @ViewById(R.id.empty)
    protected EmptyView mEmptyView;
    @ViewById(R.id.foretaste)
    protected ForetasteHeaderView mForetaste;
    @ViewById(R.id.ptr)
    protected PullToRefreshView mPTR;
    /**
     * -1 means no state has been saved. Any other value is the EmptyView state captured in
     * onDestroyView and applied again in init.
     */
    private int mStoreEmptyState = -1;
    @ViewById(R.id.pager)
    protected ViewPager mViewPager;

    @Override
    protected void init(View contentView, boolean inflated) {
        // Tapping the empty view shows the loading state while the data loads again.
        mEmptyView.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEmptyView.setErrorType(EmptyView.NETWORK_LOADING);
                mState = STATE_REFRESH;
                requestData();
            }
        });
        mPTR.setOnRefreshListener(this);
        mPTR.setEnable(enablePTR());
        // A kept adapter means the view is being rebuilt, so the adapter is attached again and no
        // new request is made.
        if (mAdapter != null) {
            mViewPager.setAdapter(mAdapter);

        } else {
            mAdapter = new ViewPageFragmentAdapter(getChildFragmentManager(), mViewPager);
            mViewPager.setAdapter(mAdapter);
            if (requestDataIfViewCreated()) {
                mEmptyView.setErrorType(EmptyView.NETWORK_LOADING);
                mState = STATE_NONE;
                requestData();
            } else {
                mEmptyView.setErrorType(EmptyView.HIDE_LAYOUT);
            }
        }
        // This runs after the branch, so a saved state overrides the loading or hidden state set
        // just above.
        if (mStoreEmptyState != -1)
            mEmptyView.setErrorType(mStoreEmptyState);
        setScreenPageLimit();
        setupFragment();
    }

    /**
     * Empty hook that subclasses can use to set the pager's offscreen limit before the pages are
     * added.
     */
    protected void setScreenPageLimit() {
    }

    protected void onSetupFragment(List<PageInfo> infos) {
        mAdapter.addAllPage(infos);
    }

    /**
     * Builds a single page, the tasting comment list, and passes it through onSetupFragment, which
     * subclasses can override.
     */
    public  void setupFragment() {
        List<PageInfo> infos = new ArrayList<>();
        infos.add(new PageInfo(-1, "试吃评论", "试吃评论", ForetasteCommentFragment.class, null));
        onSetupFragment(infos);
    }

    @Override
    public void onDestroyView() {
        mStoreEmptyState = mEmptyView.getState();
        super.onDestroyView();
    }


    /**
     * Returning false makes init hide the empty view and skip the first request.
     */
    protected boolean requestDataIfViewCreated() {
        return true;
    }

    //视图是否可以下拉刷新
    protected boolean enablePTR() {
        return true;
    }

    //是否显示无数据状态
    protected boolean needShowEmptyNoData() {
        return true;
    }

    protected void requestData() {
        SollalixApi.getForetasteList(new OnHttpListener<List<Foretaste>>() {
            @Override
            public void onRequest(Map<String, Object> params) {
                // The header list always asks for page 1, so a refresh replaces the header content
                // rather than paging it.
                params.put("page", 1);

            }

            @Override
            public void onSuccess(List<Foretaste> data, DataListContainer<List<Foretaste>> container) {
                // Header data goes only to the header view; the comment list in the child fragment
                // loads on its own.
                setHeaderResult(data);


            }

            @Override
            public void onFailed(String errorMsg, int statusCode) {
                setHeaderError(errorMsg);


            }

            @Override
            public void onResponse(String response) {
                // The indicator is ended and mState is reset from onResponse, not from onSuccess
                // or onFailed.
                refreshComplete();
            }
        });
    }

    protected void setHeaderResult(final List<Foretaste> list) {
        // The empty view is hidden before the list is checked, so an empty result hides the header
        // and does not show an empty state.
        mEmptyView.setErrorType(EmptyView.HIDE_LAYOUT);
        if (list != null && list.size() > 0) {
            mForetaste.setVisibility(View.VISIBLE);
            mForetaste.setData(list);
        } else {
            mForetaste.setVisibility(View.GONE);
        }
        mForetaste.requestLayout();
    }

    protected void setHeaderError(String errorMsg) {
        // A failure sets the empty view to its network error state and also gives the message to
        // the header.
        mEmptyView.setErrorType(EmptyView.NETWORK_ERROR);
        mForetaste.setError(errorMsg);
    }

    public void refreshComplete() {
        // Resetting mState lets the next pull start a request again. The null check lets this run
        // before mPTR is injected.
        mState = STATE_NONE;
        if (mPTR != null) {
            mPTR.refreshComplete();
        }
    }
    @Override
    public void onRefresh(PullToRefreshView parent) {
        // With no network the indicator is ended at once and no request is sent.
        if (!MyNetWork.isNetworkAvailable(getContext())) {
            ToastUtils.show("请检查网络！");
            LogUtils.e("请检查网络！");
            refreshComplete();
        } else {
            // STATE_REFRESH means a load is already running, so a second pull only ends the
            // indicator and does not start another request.
            if (mState == STATE_REFRESH) {
                refreshComplete();
            } else {
                mState = STATE_REFRESH;
                requestData();
                // After the header request starts, the child fragment at the current pager
                // position is told its tab was reselected.
                onTabReselected(mViewPager.getCurrentItem());
            }
        }
    }

    @Override
    public void onTabReselected(int position) {
        try {
            //获得当前显示的是哪个
            int currentIndex = mViewPager.getCurrentItem();
            //根据当前索引获得Fragment
            Fragment currentFragment = getChildFragmentManager().getFragments().get(currentIndex);
            //判断当前的这个Fragment是否实现了OnTabReselectedListener接口
            if (currentFragment != null && currentFragment instanceof TabPageIndicator.OnTabReselectedListener) {
                TabPageIndicator.OnTabReselectedListener listener = (TabPageIndicator.OnTabReselectedListener) currentFragment;
                //回调
                listener.onTabReselected(position);
            }
        } catch (Exception e) {
            LogUtils.e(e.toString());
        }
    }
}
