package com.cyvenex.base.widget.wheel.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * View-based wheel items. getItem and getEmptyItem receive a recycled view that may be reused
 * instead of inflating. Registered observers are how the wheel learns the item set changed.
 */
public interface WheelViewAdapter {
    /**
     * @param index
     *            Item number
     * @param cachedView
     *            View being recycled
     * @param parent
     *            View's parent
     * @return View instance for the item
     */
    View getItem(int index, View cachedView, ViewGroup parent);

    /**
     * @return Items count
     */
    int getItemsCount();

    /**
     * @param convertView
     *            View being recycled
     * @param parent
     *            View's parent
     * @return View instance for the empty item
     */
    View getEmptyItem(View convertView, ViewGroup parent);

    /**
     * @param observer
     *            DataSetObserver instance
     */
    void registerDataSetObserver(DataSetObserver observer);

    /**
     * @param observer
     *            DataSetObserver instance
     */
    void unregisterDataSetObserver(DataSetObserver observer);
}
