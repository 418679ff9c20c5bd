/*
 * Hosts a set of BaseFragment pages in a ViewPager taken from the subclass's layout, optionally
 * tied to a ViewPagerTitleBar for tabs. onCreate first resolves the title bar and the pager from
 * the ids given by getTitleId and getViewPagerId, and throws IllegalArgumentException when a view
 * is missing or of the wrong type. It then asks the subclass for tab titles and has initFragment
 * fill a fresh fragment list, which backs a FragmentStatePagerAdapter. When a title id is set, the
 * bar's side icons are hidden and its tabs are bound to the pager at the index that initFragment
 * returned.
 */
package com.sollalix.base.app;

import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import com.sollalix.base.widget.ViewPagerTitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 可以左右滑动切换fragment的Activity
 */
public abstract class ViewPagerFragmentActivity extends BaseActivity {

    /*
     * 用于管理从 viewPager 添加或移除 fragment
     */
    protected FragmentTransaction mFragmentTransaction;
    protected ViewPager mVP;

    /**
     * ViewPager 的 fragmentStatePagerAdapter
     */
    private BaseFragmentStatePagerAdapter mPagerAdapter;
    /**
     * viewPagerTitleBar
     */
    private ViewPagerTitleBar mTitleBar;

    /**
     * fragment container，必须是 ViewPager
     */
    private int mViewPagerId;

    /**
     * title 的布局 id, 0 表示没有 title
     */
    private int mTitleId;
    
    /**
     * 返回指定 TitleBar
     * 
     * @return ViewPagerTitleBar
     */
    public ViewPagerTitleBar getViewPagerTitleBar () {
    	// Null when getTitleId returns 0, because setTitleBarAndIndicator then never looks the
    	// view up.
    	return mTitleBar;
    }


    @Override
    protected boolean hasTitle() {
        return false;
    }

    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The views are looked up right after this call, so the layout holding both ids must be in
        // place once super.onCreate returns; a missing view comes back null, fails the instanceof
        // check and throws.
        super.onCreate(savedInstanceState);

        setTitleBarAndIndicator();
        setViewPager();

        List<BaseFragment> fragments = new ArrayList<BaseFragment>();

        // 获取 title
        List<String> titleStringList = setTitle();

        // 初始化 fragment
        int defaultTabId = initFragment(fragments);

        // The adapter keeps the same list that initFragment filled, so each page is the fragment
        // object created there.
        mPagerAdapter = new BaseFragmentStatePagerAdapter(getSupportFragmentManager(), fragments);
        mVP.setAdapter(mPagerAdapter);

        // 有 title 时，隐藏左右图标并设置 tab
        if (mTitleId != 0) {
        	mTitleBar.getLeftImg().setVisibility(View.GONE);
                   mTitleBar.getRightImg().setVisibility(View.GONE);

            mTitleBar.setTitle(titleStringList);
            // defaultTabId is used only here, handed to the title bar; without a title it is never
            // applied.
            mTitleBar.getTitle().setViewPager(mVP, defaultTabId);
        }
    }
    
    /**
     * 返回指定位置的 Fragment
     * @param index
     *          位置
     * @return
     */
    public BaseFragment getFragment (int index) {
    	// Only valid after onCreate has built the adapter; an index outside the list throws
    	// IndexOutOfBoundsException from List.get.
    	return mPagerAdapter.getItem(index);
    }
    
    /**
     * 设置 titleBar indicator
     */
    private void setTitleBarAndIndicator () {
    	mTitleId = getTitleId();

        // titleId == 0, 表示没有 title
        if(mTitleId != 0){

            View view = findViewById(mTitleId);

            if (!(view instanceof ViewPagerTitleBar)) {
                throw new IllegalArgumentException("布局中的 title 不为 ViewPagerTitleBar, 请检查布局文件!!!");
            }

            mTitleBar = (ViewPagerTitleBar) view;
        }
    }
    
    /**
     * 设置viewPager
     */
    private void setViewPager () {
    	
    	mViewPagerId = getViewPagerId();

        if (mViewPagerId == 0) {
            throw new IllegalArgumentException("布局中无 fragment 的 container ViewPager, 请检查布局文件!!!");
        }

        View view = findViewById(mViewPagerId);

        if (!(view instanceof ViewPager)) {
            throw new IllegalArgumentException("布局中的 container 不为 ViewPager, 请检查布局文件!!!");
        }

        mVP = (ViewPager) view;
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * 初始化 fragment
     *
     * @param fragments
     *          fragment list
     *
     * @return 设置默认的 fragment 索引
     */
    protected abstract int initFragment(List<BaseFragment> fragments);
    /**
     * 得到 title 数据 List string，
     * 有 title 时用于设置 tab
     * 
     * @return
     * 		title tab list
     */
    protected abstract  List<String> setTitle();

    /**
     * 当有 title 时，顶部需有 viewPagerTitleBar，返回 0 表示没有 title
     * 
     * @see ViewPagerFragmentActivity#getViewPagerTitleBar()
     * 
     * @return 布局中的titleId
     */
    protected abstract int getTitleId ();
    
    /**
     * 返回 ViewPager 的 Container
     * 
     * @return ViewPagerId
     */
    protected abstract int getViewPagerId ();

    /**
     * 内部类 BaseFragmentStatePagerAdapter
     *
     * @desc fragmentStatePagerAdapter
     *
     */
    class BaseFragmentStatePagerAdapter extends FragmentStatePagerAdapter{
        private List<BaseFragment> mFragmentList = new ArrayList<BaseFragment>();

        /**
         * A null list leaves the empty default in place, so getCount returns 0 instead of failing;
         * otherwise the caller's list is kept by reference.
         */
        public BaseFragmentStatePagerAdapter(FragmentManager fm, List<BaseFragment> fragmentList) {
            super(fm);
            if (fragmentList != null) {
                mFragmentList = fragmentList;
            }
        }
        @Override
        public BaseFragment getItem(int position) {

            // Returns the stored instance instead of creating a fragment, so the pager gets the
            // same object back each time it asks for this position.
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList == null ? 0: mFragmentList.size();
        }
    }
}
