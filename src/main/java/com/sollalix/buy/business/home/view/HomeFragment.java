/*
 * Shows the home page: a banner carousel over a tab indicator and a view pager of scene pages,
 * inside pull-to-refresh and an empty view. requestData sends two separate requests. Banners go to
 * the carousel through setBanner, and the scene list becomes pages through setupFragment, which
 * puts a fixed featured page first. The same page list feeds the popup opened from the more icon,
 * and picking an entry there moves the indicator to that position. mState marks a running refresh
 * so pulls don't stack. The empty view's state is saved in onDestroyView and restored when init
 * runs for a new view.
 */
package com.sollalix.buy.business.home.view;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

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
import com.cyvenex.base.widget.viewpagerindicator.TabPageIndicator.OnTabReselectedListener;
import com.sollalix.base.utils.NetWork.MyNetWork;
import com.sollalix.base.utils.httpBaseJavabean.DataListContainer;
import com.sollalix.base.utils.log.LogUtils;
import com.sollalix.base.widget.Dialog.SceneList.SceneListener;
import com.sollalix.base.widget.popwindows.ScenePop.ScenePopwindow;
import com.sollalix.buy.R;
import com.sollalix.buy.api.OnHttpListener;
import com.sollalix.buy.api.remote.SollalixApi;
import com.sollalix.buy.entity.Banner;
import com.sollalix.buy.entity.Scene;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@ContentView(R.layout.fragment_home)
public class HomeFragment extends BaseFragment implements OnRefreshListener, TabPageIndicator.OnTabReselectedListener, PopupWindow.OnDismissListener {

	@ViewById(R.id.empty)
	protected EmptyView mEmptyView;
	@ViewById(R.id.ptr)
	protected PullToRefreshView mPTR;
	@ViewById(R.id.indicator)
	protected TabPageIndicator mIndicator;
	@ViewById(R.id.pager)
	protected ViewPager mViewPager;
	@ViewById(R.id.carousel)
	protected CarouselView mCarousel;
	@ViewById(R.id.more_subject)
	protected ImageView mMore;
	/**
	 * Holds the same PageInfo list as the pager, so a position picked in the popup is also an
	 * indicator position.
	 */
	private ScenePopwindow mScenePopwindow;
	protected ViewPageFragmentAdapter mAdapter;

	@Override
	protected void init(View contentView, boolean inflated) {
		mEmptyView.setOnLayoutClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Retrying from the empty view shows the loading state before reloading.
				mEmptyView.setErrorType(EmptyView.NETWORK_LOADING);
				mState = STATE_REFRESH;
				requestData();
			}
		});
		mScenePopwindow = new ScenePopwindow(getActivity());
		mScenePopwindow.setOnDismissListener(this);
		mScenePopwindow.setMyBuilderSceneDialogListener(new SceneListener<PageInfo>() {
			@Override
			public void onClick(int position, PageInfo scene) {
				mIndicator.setCurrentItem(position);
			}
		});

		mPTR.setOnRefreshListener(this);
		mPTR.setEnable(enablePTR());
		mMore.setOnClickListener(mMoreClickListener);

		mIndicator.setOnTabReselectedListener(this);

		// mAdapter outlives the view, so when the view is rebuilt the existing pages are
		// reattached without a new request. Only the first init creates the adapter and loads
		// data.
		if (mAdapter != null) {
			mViewPager.setAdapter(mAdapter);
		} else {
			mAdapter = new ViewPageFragmentAdapter(getChildFragmentManager(), mViewPager, mIndicator);
			mViewPager.setAdapter(mAdapter);
			if (requestDataIfViewCreated()) {
				mEmptyView.setErrorType(EmptyView.NETWORK_LOADING);
				mState = STATE_NONE;
				requestData();
			} else {
				mEmptyView.setErrorType(EmptyView.HIDE_LAYOUT);
			}
		}
		// A state saved by onDestroyView overrides the loading or hidden state set above; -1 means
		// none was saved.
		if(mStoreEmptyState != -1) {
			mEmptyView.setErrorType(mStoreEmptyState);
		}
		setScreenPageLimit();
	}

	private View.OnClickListener mMoreClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			List<Scene> list = new ArrayList<Scene>();
			for(int i=0;i<6;i++){
				Scene scene = new Scene();
				scene.title = "title_" + i;
				scene.id = i;
				list.add(scene);
			}
			if (mScenePopwindow != null) {
				int[] location = new int[2];
				if(mMore != null)
					 mMore.getLocationOnScreen(location);
				//noinspection ResourceType
				mScenePopwindow.setAnimationStyle(R.style.AppBaseTheme);
				// Places the popup's top-left corner one icon-width left of the icon and just
				// below it. For example, an icon at (600, 100) sized 48 by 48 gives (552, 148).
				mScenePopwindow.showAtLocation(mMore, Gravity.LEFT | Gravity.TOP, location[0] - mMore.getWidth(), location[1] + mMore.getHeight());
			}
		}
	};

	public Bundle getBundle(int type){
		Bundle bundle = new Bundle();
		// SceneFragment pages are built with this Bundle, holding the scene id, or -1 for the
		// featured page, under "category".
		bundle.putInt("category",type);
		return bundle;
	}

	public void setupFragment(List<Scene> list){
		List<PageInfo> infos = new ArrayList<PageInfo>();
		// The featured page always comes first, with id and category -1. Each scene adds a
		// SceneFragment page that uses scene.id for both. An empty scene list leaves only the
		// featured page.
		infos.add(new PageInfo(-1, "精选", "精选", SubjectFragment.class, getBundle(-1)));
		for(Scene scene : list){
			PageInfo info = new PageInfo(scene.id, scene.title, scene.title, SceneFragment.class, getBundle(scene.id));
			infos.add(info);
		}
		if (mScenePopwindow != null) {
			mScenePopwindow.setDataList(infos);
		}
		onSetupFragment(infos);
	}

	/**
	 * Empty-view state saved when the view is destroyed; -1 means nothing is stored yet.
	 */
	private int mStoreEmptyState = -1;

	@Override
	public void onDestroyView() {
		mStoreEmptyState = mEmptyView.getState();
		super.onDestroyView();
	}

	protected boolean requestDataIfViewCreated() {
		return true;
	}

	protected boolean enablePTR() {
		return true;
	}

	protected void requestData() {
		// Banners and scenes load independently. Each onResponse calls refreshComplete, so mState
		// returns to STATE_NONE after the first of the two answers.
		SollalixApi.loadBanner(new OnHttpListener<List<Banner>>() {

			@Override
			public void onRequest(Map<String, Object> params) {

			}

			@Override
			public void onSuccess(List<Banner> datas, DataListContainer<List<Banner>> container) {
				setBanner(datas);
			}

			@Override
			public void onFailed(String errorMsg, int errorCode) {
				ToastUtils.show(errorMsg);
				// Either failure shows the network error. A later successful banner answer hides
				// it again through setBanner.
				mEmptyView.setErrorType(EmptyView.NETWORK_ERROR);
			}

			@Override
			public void onResponse(String json) {
				refreshComplete();
			}
		});
		SollalixApi.getSceneList(new OnHttpListener<List<Scene>>() {

			@Override
			public void onRequest(Map<String, Object> params) {
				// Only the first 100 scenes are requested, so at most 100 scene tabs follow the
				// featured page.
				params.put("page", 1);
				params.put("pageSize", 100);
			}

			@Override
			public void onSuccess(List<Scene> datas, DataListContainer<List<Scene>> container) {
				setSceneList(datas);
			}

			@Override
			public void onFailed(String errorMsg, int errorCode) {
				ToastUtils.show(errorMsg);
				mEmptyView.setErrorType(EmptyView.NETWORK_ERROR);
			}

			@Override
			public void onResponse(String json) {
				refreshComplete();
			}
		});
	}

	public void refreshComplete() {
		// Clearing mState lets the next pull start a new load.
		mState = STATE_NONE;
		if (mPTR != null) mPTR.refreshComplete();
	}

	public void setBanner(List<Banner> datas){
		// A null or empty banner list hides the carousel. Any banner answer hides the empty view.
		mEmptyView.setErrorType(EmptyView.HIDE_LAYOUT);
		if(datas != null && datas.size() > 0) {
			mCarousel.setVisibility(View.VISIBLE);
			mCarousel.setList(datas);
		}else{
			mCarousel.setVisibility(View.GONE);
		}
	}

	public void setSceneList(List<Scene> list){
		setupFragment(list);
	}

	@Override
	public void onDismiss() {

	}

	protected void setScreenPageLimit(){

	}

	protected void onSetupFragment(List<PageInfo> list) {
		// Appends every PageInfo to the adapter, which was built with the pager and indicator, so
		// both show the new pages.
		mAdapter.addAllPage(list);
	}
	@Override
	public void onRefresh(PullToRefreshView view) {
		// With no network the refresh stops at once. While mState is STATE_REFRESH a load is
		// running, so further pulls are ignored until refreshComplete resets it to STATE_NONE.
		if(!MyNetWork.isNetworkAvailable(getContext())) {
			ToastUtils.show("请检查网络！");
			LogUtils.e("请检查网络！");
			refreshComplete();
		}else if(mState != STATE_REFRESH){
			mState = STATE_REFRESH;
			requestData();
			// After starting the reload, the current page is told its tab was reselected, so it
			// can refresh its own content as well.
			onTabReselected(mViewPager.getCurrentItem());
		}
	}


	@Override
	public void onTabReselected(int position) {
		try {
			int currentIndex = mViewPager.getCurrentItem();
			// instantiateItem is used to reach the page now shown. Only pages implementing
			// OnTabReselectedListener are notified, with the given position, and any exception is
			// only logged.
			Fragment currentFragment = (Fragment) mAdapter.instantiateItem(mViewPager, currentIndex);
			if (currentFragment != null && currentFragment instanceof OnTabReselectedListener) {
				OnTabReselectedListener onTabReselectedListener =
						(OnTabReselectedListener) currentFragment;
				onTabReselectedListener.onTabReselected(position);
			}
		} catch (Exception e) {
			LogUtils.e(e.toString());
		}
	}

}
