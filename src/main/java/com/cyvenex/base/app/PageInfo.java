/*
 * One pager page: the id addAllPage compares to spot a changed list, the tab title, and the
 * Fragment class and arguments that build the page.
 */
package com.cyvenex.base.app;

import android.os.Bundle;

/**
 * 一个Tab页：标题与用 Fragment.instantiate(clazz, args) 创建的页面
 */
public class PageInfo {

    public int id;
    public String title;
    public String tag;
    public Class<?> clazz;
    public Bundle args;

    public PageInfo(int id, String title, String tag, Class<?> clazz, Bundle args) {
        this.id = id;
        this.title = title;
        this.tag = tag;
        this.clazz = clazz;
        this.args = args;
    }
}
