package com.cyvenex.base.widget.viewpagerindicator;

import androidx.viewpager.widget.ViewPager;

/**
 * An indicator is also the pager's page-change listener, so other code should observe page changes
 * through setOnPageChangeListener.
 */
public interface PageIndicator extends ViewPager.OnPageChangeListener {

    /**
     * @param view
     *            View pages
     */
    void setViewPager(ViewPager view);

    /**
     * @param view
     *            View pages
     * @param initialPosition
     *            Initial view position
     */
    void setViewPager(ViewPager view, int initialPosition);

    /**
     * @param item
     *            Item index to select
     */
    void setCurrentItem(int item);

    /**
     * @param listener
     *            Callback that will receive notifications
     */
    void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

    /**
     * Call after the pager's page set changes so the indicator rebuilds from the adapter.
     */
    void notifyDataSetChanged();

}
