/*
 * Supplies ViewPager pages as Fragments built from PageInfo entries and keeps an optional
 * indicator in step. addAllPage swaps the page list only when ids differ in count or order; during
 * that one notify, mReplaced makes getItemPosition return POSITION_NONE so the pager discards its
 * existing fragments and builds new ones, while an unchanged list keeps them.
 */
package com.cyvenex.base.app;

import android.content.Context;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.cyvenex.base.widget.viewpagerindicator.PageIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager 的 Fragment 适配器，每页由一个 PageInfo 描述；有指示器时标题随页面一起更新
 */
public class ViewPageFragmentAdapter extends FragmentStatePagerAdapter {

    private final Context mContext;
    private final ViewPager mViewPager;
    private final PageIndicator mIndicator;
    private final ArrayList<PageInfo> mTabs = new ArrayList<PageInfo>();
    private boolean mReplaced;

    public ViewPageFragmentAdapter(FragmentManager fm, ViewPager pager) {
        this(fm, pager, null);
    }

    /**
     * 先把自己设给pager，指示器才能绑定它
     */
    public ViewPageFragmentAdapter(FragmentManager fm, ViewPager pager, PageIndicator indicator) {
        super(fm);
        mContext = pager.getContext();
        mViewPager = pager;
        mIndicator = indicator;
        mViewPager.setAdapter(this);
        if (mIndicator != null) {
            mIndicator.setViewPager(mViewPager);
        }
    }

    /**
     * 与现有页面的id逐个相同时保留现有页面；不同时页面换成这个列表，旧页面的Fragment不再使用
     */
    public void addAllPage(List<PageInfo> tabs) {
        // Ids [1,2,3] against new [1,2,4] cause a replace at index 2; an identical id list keeps
        // the old PageInfo objects, so new titles or args are not taken.
        mReplaced = mTabs.size() != tabs.size();
        for (int i = 0; i < tabs.size() && !mReplaced; i++) {
            mReplaced = mTabs.get(i).id != tabs.get(i).id;
        }
        if (mReplaced) {
            mTabs.clear();
            mTabs.addAll(tabs);
        }
        notifyDataSetChanged();
        // Cleared right after notifying, so later notifications keep the existing fragments.
        mReplaced = false;
        if (mIndicator != null) {
            mIndicator.notifyDataSetChanged();
        }
    }

    @Override
    public int getItemPosition(Object object) {
        return mReplaced ? POSITION_NONE : POSITION_UNCHANGED;
    }

    @Override
    public int getCount() {
        return mTabs.size();
    }

    @Override
    public Fragment getItem(int position) {
        PageInfo info = mTabs.get(position);
        return Fragment.instantiate(mContext, info.clazz.getName(), info.args);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTabs.get(position).title;
    }
}
