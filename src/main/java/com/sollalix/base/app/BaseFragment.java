/*
 * Fragment base whose view comes from ViewInjectUtils rather than the inflater: onCreateView
 * stores the injected root in mRootView and calls the init hook before returning it. The other
 * lifecycle callbacks only call super and LogUtils.trace.
 */
package com.sollalix.base.app;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyvenex.base.ioc.ViewInjectUtils;
import com.sollalix.base.utils.log.LogUtils;

/**
 * Fragment基类
 * 
 */
public abstract class BaseFragment extends Fragment {
	public final static String ARGUMENT = "argument";

	protected View mRootView;

	/**
	 * Bound to the looper of the thread that constructs the fragment, so posted work runs on that
	 * thread.
	 */
	protected Handler handler = new Handler();

	public View getRootView() {
		return mRootView;
	}

	private String tag;

	public BaseFragment(String tag) {
		this.tag = tag;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		LogUtils.trace();

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		LogUtils.trace();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogUtils.trace();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LogUtils.trace();
		// The inflater and container are not used. init runs only after injection and after
		// mRootView is set, so subclasses can work with the injected views there.
		mRootView = ViewInjectUtils.inject(this);

		init();
		
		return mRootView;
	}
	
	protected void init(){
		
	}


	@Override
	public void onDestroy() {
		super.onDestroy();
		LogUtils.trace();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		LogUtils.trace();
	}

	@Override
	public void onDetach() {
		super.onDetach();
		LogUtils.trace();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		LogUtils.trace();
	}

	@Override
	public void onPause() {
		super.onPause();
		LogUtils.trace();
	}

	@Override
	public void onResume() {
		super.onResume();
		LogUtils.trace();
	}

	@Override
	public void onStart() {
		super.onStart();
		LogUtils.trace();
	}

	@Override
	public void onStop() {
		super.onStop();
		LogUtils.trace();
	}


}
