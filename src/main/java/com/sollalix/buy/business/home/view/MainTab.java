/*
 * Fixed table of the home activity's top-level pages. Each constant holds an id, a title, a tag, a
 * page class and an argument Bundle, which is null for all three. getViewPageInfo builds a new
 * PageInfo from these on each call. HOME and HOME_DEBUG share id 0 and HomeFragment.
 */
package com.sollalix.buy.business.home.view;

import android.os.Bundle;

import com.cyvenex.base.app.PageInfo;

public enum MainTab {
	HOME(0, "跟谁买", "跟谁买", HomeFragment.class, null),
	HOME_DEBUG(0, "DEBUG", "DEBUG", HomeFragment.class, null),
	FORETASTE(1, "抢鲜", "抢鲜", ForetasteFragment.class, null);

	private int id;
	private String title;
	private String tag;
	private Class<?> clazz;
	private Bundle args;

	private MainTab(int id, String title, String tag, Class<?> clazz, Bundle args) {
		this.id = id;
		this.title = title;
		this.tag = tag;
		this.clazz = clazz;
		this.args = args;
	}

	public int getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getTag() {
		return tag;
	}

	public Class<?> getClazz() {
		return clazz;
	}

	public Bundle getArgs() {
		return args;
	}

	public PageInfo getViewPageInfo(){
		return new PageInfo(id, title, tag, clazz, args);
	}
}
