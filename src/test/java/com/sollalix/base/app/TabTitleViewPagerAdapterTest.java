/*
 * Checks that TabTitleViewPagerAdapter keeps the ViewPagerIndicator's tab views in step with its
 * pages. Removing a page drops its tab and moves later titles down, removeAll empties the strip,
 * and a page added afterwards starts a fresh strip.
 */
package com.sollalix.base.app;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.cyvenex.base.widget.indicator.ViewPagerIndicator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The tab pages: the indicator's tabs follow the pages as they are removed. */
@RunWith(RobolectricTestRunner.class)
public class TabTitleViewPagerAdapterTest {

    @Test
    public void removedPagesTakeTheirTabsAlong() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ViewPager pager = new ViewPager(activity);
        // The pager gets a generated id, because fragment pager adapters build their fragment tags
        // from the container's id.
        pager.setId(View.generateViewId());
        ViewPagerIndicator indicator = new ViewPagerIndicator(activity);
        TabTitleViewPagerAdapter adapter = new TabTitleViewPagerAdapter(activity.getSupportFragmentManager(), pager, indicator);
        adapter.addPage(1, "精选", "1", Fragment.class, null);
        adapter.addPage(2, "早餐", "2", Fragment.class, null);
        adapter.addPage(3, "夜宵", "3", Fragment.class, null);

        // Two of the three tabs remain, and the last title stays last at index 1.
        adapter.remove(1);
        assertEquals(2, indicator.getChildCount());
        assertEquals("夜宵", ((TextView) indicator.getChildAt(1)).getText().toString());

        adapter.removeAll();
        assertEquals(0, indicator.getChildCount());
        // A page added after removeAll becomes tab 0, so no old tab is left behind.
        adapter.addPage(4, "下午茶", "4", Fragment.class, null);
        assertEquals(1, indicator.getChildCount());
        assertEquals("下午茶", ((TextView) indicator.getChildAt(0)).getText().toString());
    }
}
