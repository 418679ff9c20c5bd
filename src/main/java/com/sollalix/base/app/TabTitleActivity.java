/*
 * Base activity for screens whose pages live in a ViewPager, optionally with a ViewPagerTitleBar
 * whose title acts as the tab indicator. onCreate finds the title bar and the pager by the IDs
 * that the subclass returns, and builds a TabTitleViewPagerAdapter for them. It then lets the
 * subclass add pages in onSetupFragment and binds the indicator to the pager at page 0. A zero
 * pager ID or a view of the wrong type throws IllegalArgumentException.
 */
package com.sollalix.base.app;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import com.sollalix.base.widget.ViewPagerTitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * tab 类型 Activity 基类
 *
 */
public abstract class TabTitleActivity extends com.cyvenex.base.app.BaseActivity {
    /** ViewPager 及其对应的 ViewId */
    protected FragmentTransaction mFragmentTransaction;
    protected ViewPager mVP;
    private int mViewPagerId;
    /** titleBar 对应的 viewId */
    private int mTitleId;
    private ViewPagerTitleBar mTitleBar;


    private TabTitleViewPagerAdapter mPagerAdapter;
    public ViewPagerTitleBar getViewPagerTitleBar(){
        return mTitleBar;
    }
    /**
     * 注意:
     * 定义你自己的何以布局的时候，每个 Activity 的布局中必须有 且只能有 一个 ViewPager
     * 而且 ViewPager 的对应的 Id 即为 getViewPagerId 方法的返回值
     * 否则会抛出 {@link IllegalArgumentException}
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The lookups below use findViewById, so the layout must be set by the time super.onCreate
        // returns.
        super.onCreate(savedInstanceState);
        setTitleBarAndIndicator();
        setViewPager();
        // With a title bar, the adapter also adds a tab title to the indicator for each page that
        // is added.
        if (mTitleId != 0) {
            mPagerAdapter = new TabTitleViewPagerAdapter(getSupportFragmentManager(),mVP,mTitleBar.getTitle());
        } else {
            mPagerAdapter = new TabTitleViewPagerAdapter(getSupportFragmentManager(),mVP);
        }
        mVP.setAdapter(mPagerAdapter);
        // Pages are added before the indicator is bound again below, so the binding sees every
        // tab.
        onSetupFragment(mPagerAdapter);
        if(mTitleId != 0){
            // In tab mode the side images of the title bar are hidden.
            mTitleBar.getLeftImg().setVisibility(View.GONE);
            mTitleBar.getRightImg().setVisibility(View.GONE);
            mTitleBar.getTitle().setViewPager(mVP,0);
        }
    }
    /**
     * Returns null when no fragment has that tag.
     */
    public Fragment getFragment(String tag){
        return getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Override
    protected boolean hasTitle(){
        return false;
    }

    /**
     * 从布局中取得 titleBar, 布局中的 title 必须为 ViewPagerTitleBar
     */
    void setTitleBarAndIndicator() {
        mTitleId = getTitleId();
        if(mTitleId != 0){
            View view = findViewById(mTitleId);
            if (!(view instanceof ViewPagerTitleBar)) {
                throw new IllegalArgumentException("布局中的 title 不为 ViewPagerTitleBar, 请检查布局文件!!!");
            }
            mTitleBar = (ViewPagerTitleBar) view;
        }

    }

    void setViewPager() {
        mViewPagerId = getViewPagerId();
        // A zero ID throws here; a missing view comes back null, fails the instanceof check and
        // also throws.
        if (mViewPagerId==0) {
            throw new IllegalArgumentException("布局中无 fragment 的 container ViewPager, 请检查布局文件!!!");
        } else {
            View view = findViewById(mViewPagerId);
            if (!(view instanceof ViewPager)) {
                throw new IllegalArgumentException("布局中的 container 不为 ViewPager, 请检查布局文件!!!");
            }
            mVP = (ViewPager) view;
        }
    }

    /** 获取当前 Activity.xml 布局中 ViewPager 的 Id*/
    abstract protected int getViewPagerId();

    /** 获取当前 Activity.xml 布局中 titleTab 的 Id, 如果不需要返回0*/
    abstract protected int getTitleId();

    abstract protected void onSetupFragment(TabTitleViewPagerAdapter pagerAdapter);

    /**
     * Pager adapter over a list of ready fragment instances; a null list gives zero pages.
     */
    class BaseFragmentStatePagerAdapter extends FragmentStatePagerAdapter {
        private List<BaseFragment> mFragmentList = new ArrayList<BaseFragment>();

        public BaseFragmentStatePagerAdapter(FragmentManager fm, List<BaseFragment> fragmentList) {
            super(fm);

            if (fragmentList != null) {
                this.mFragmentList = fragmentList;
            }
        }

        @Override
        public BaseFragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList == null ? 0 : mFragmentList.size();
        }
    }
}
