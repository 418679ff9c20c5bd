/*
 * Pager adapter that keeps one PageInfo per page and creates each page's fragment on demand from
 * its class and arguments. When built with an indicator, it adds or removes a tab title with each
 * page, so tab positions keep matching page positions. Adding and removing pages calls
 * notifyDataSetChanged, and getItemPosition returns POSITION_NONE so the pager rebuilds its pages
 * instead of reusing stale ones. Both constructors attach the adapter to the pager themselves.
 */
package com.sollalix.base.app;

import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.cyvenex.base.app.PageInfo;
import com.cyvenex.base.widget.indicator.ViewPagerIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * {@code TabTitleViewPagerAdapter} 只能 Tab 页面的适配
 * 而且纯滑动页面 未显示的 page 会被销毁
 *
 */
public class TabTitleViewPagerAdapter extends FragmentStatePagerAdapter  {
    private final Context mContext;
    private final ViewPager mViewPager;
    private final ArrayList<PageInfo> mFragmentList = new ArrayList<PageInfo>();
    protected ViewPagerIndicator mIndicator;
    public TabTitleViewPagerAdapter(FragmentManager fm, ViewPager pager) {
        super(fm);
        mContext = pager.getContext();
        mViewPager = pager;
        mViewPager.setAdapter(this);
    }

    /**
     * Binds the indicator to the pager at page 0 right away; titles are added later through
     * addFragment.
     */
    public TabTitleViewPagerAdapter(FragmentManager fm, ViewPager pager, ViewPagerIndicator indicator) {
        super(fm);
        mContext = pager.getContext();
        mViewPager = pager;
        mViewPager.setAdapter(this);
        mIndicator = indicator;
        mIndicator.setViewPager(mViewPager, 0);
    }

    public void addPage(int id, String title, String tag, Class<?> clazz, Bundle args){
        PageInfo pageInfo = new PageInfo(id, title, tag, clazz, args);
        addFragment(pageInfo);
    }

    public void addPage(PageInfo info){
        addFragment(info);
    }

    /**
     * 根据Id 判断是否传入
     */
    public void addAllPage(List<PageInfo> tabs){
        // Example: with pages of ids 1 and 2 and tabs of ids 1 and 3, index 0 matches and is
        // skipped, and index 1 differs, so page 3 is appended, giving ids 1, 2, 3; nothing is
        // replaced.
        PageInfo pageInfo;
        for (int i = 0; i < tabs.size(); i++) {
            pageInfo= tabs.get(i);
            if(mFragmentList.size() <= i || mFragmentList.get(i).id != pageInfo.id){
                addFragment(pageInfo);
            }
        }
    }

    /**
     * A null info is ignored. The title goes to the indicator first, keeping the tabs in step with
     * the page list.
     */
    private void addFragment( PageInfo info){
        if(info == null){
            return;
        }

        if(mIndicator != null){
            mIndicator.addTabItemTitle(info.title);
        }

        mFragmentList.add(info);
        notifyDataSetChanged();
    }

    public void remove(){
        remove(0);
    }
    /**
     * 如果指定的索引超出了 当前 列表的范围, 则取最近的有效索引
     */
    public void remove(int index){
        // Example with 3 pages: remove(-2) removes index 0, and remove(7) removes index 2. An
        // empty list does nothing.
        if(mFragmentList.isEmpty() == false){
            if(0 > index){
                index = 0;
            }
            if(index >= mFragmentList.size()){
                index = mFragmentList.size() -1;
            }
            // Titles are trimmed before the page is taken out, because removeTabItemTitles builds
            // its titles from mFragmentList as it still stands.
            removeTabItemTitles(index, index + 1);
            mFragmentList.remove(index);
            notifyDataSetChanged();
        }
    }
    public void removeAll(){
        if(mFragmentList.isEmpty() == false){
            removeTabItemTitles(0, mFragmentList.size());
            mFragmentList.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Takes the titles of the pages from index from up to, not including, index to off the
     * indicator, so tab i still matches page i. The indicator keeps the very list it is given and
     * ignores an empty one, so the list of all titles is given first and then cut down.
     */
    private void removeTabItemTitles(int from, int to){
        if(mIndicator != null){
            List<String> titles = new ArrayList<String>();
            for (PageInfo info : mFragmentList) {
                titles.add(info.title);
            }
            mIndicator.setTabItemTitles(titles);
            titles.subList(from, to).clear();
            mIndicator.removeAllViews();
            if(titles.isEmpty() == false){
                mIndicator.setTabItemTitles(titles);
            }
        }
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }
    /**
     * POSITION_NONE makes the pager drop and recreate the pages it holds on each
     * notifyDataSetChanged, so removed pages vanish and shifted indexes show the right fragment.
     */
    @Override
    public int getItemPosition(Object object) {
        return PagerAdapter.POSITION_NONE;
    }

    /**
     * Returns a new fragment on each call, built by class name with the stored args.
     */
    @Override
    public Fragment getItem(int position) {
        PageInfo info = mFragmentList.get(position);
        return Fragment.instantiate(mContext, info.clazz.getName(), info.args);
    }
    @Override
    public CharSequence getPageTitle(int position) {
        return mFragmentList.get(position).title;
    }
}
