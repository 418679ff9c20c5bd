/*
 * Feeds Content entries to a ViewPager, one ImageDetailView per page: BasePagerAdapter asks
 * getView for a view and setView fills it with that position's entry.
 */
package com.sollalix.buy.business.content.view;

import android.content.Context;

import com.cyvenex.base.app.BasePagerAdapter;
import com.sollalix.buy.entity.Content;

import java.util.List;

/** 图片详情viewpager适配器 **/
public class ImageDetailPagerAdapter extends BasePagerAdapter<ImageDetailView, Content>{

	public ImageDetailPagerAdapter(Context context, List<Content> list) {
		super(context, list);
	}

	public ImageDetailPagerAdapter(Context context) {
		super(context);
	}

	@Override
	public ImageDetailView getView() {
		// Returns a new view on every call; nothing is reused here.
		return new ImageDetailView(mContext);
	}

	@Override
	public void setView(Content bean, ImageDetailView tag, int position) {
		tag.setImageDetail(bean);
	}
}
