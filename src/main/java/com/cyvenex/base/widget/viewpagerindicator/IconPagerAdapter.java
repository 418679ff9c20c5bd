package com.cyvenex.base.widget.viewpagerindicator;

/**
 * Supplies one icon resource per page, indexed the same way as the pager's pages.
 */
public interface IconPagerAdapter {
    /**
     * @param index
     *            页面位置
     * @return 资源图标Id
     */
    int getIconResId(int index);

    /**
     * @return ViewPager页面数量
     */
    int getCount();
}
