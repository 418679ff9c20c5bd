/*
 * Pages through the caller's fragments, one page per list entry, in list order.
 */
package com.sollalix.buy.business.sharingModel.view;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * 晒单模板的 Fragment 分页适配器：页面就是给定列表里的 Fragment
 */
public class SharingModelPagerAdapter extends FragmentPagerAdapter {

    /**
     * Holds the caller's list itself, so the page count follows that list.
     */
    private final ArrayList<Fragment> mFragments;

    public SharingModelPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // position runs from 0 to getCount() - 1 and picks the fragment at that index.
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
