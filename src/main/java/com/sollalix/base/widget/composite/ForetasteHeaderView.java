/*
 * Header of the trial-activity list. The first Foretaste goes to an embedded ForetasteBannerView,
 * and the rest fill a horizontal list of ForetasteOtherListItemView items. init builds the
 * adapter, whose setView passes each bean to an item view. setData splits the list, addData
 * appends to the horizontal list, and setError shows a toast and hides the header.
 */
package com.sollalix.base.widget.composite;

import android.content.Context;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.cyvenex.base.ioc.annotation.ContentView;
import com.cyvenex.base.ioc.annotation.ViewById;
import com.sollalix.base.utils.ToastUtils;
import com.sollalix.base.app.WBaseAdapter2;
import com.sollalix.base.widget.HorizontalListView;
import com.sollalix.buy.R;
import com.sollalix.buy.entity.Foretaste;

import java.util.List;

/**
 * 试用活动-头部View
 */
@ContentView(R.layout.composite_foretaste_header)
public class ForetasteHeaderView extends CompositeView {

	@ViewById(R.id.composite_foretaste_header_banner)			private ForetasteBannerView mBanner;
	@ViewById(R.id.composite_foretaste_header_comment)			private TextView mCommentTitle;
	@ViewById(R.id.composite_foretaste_header_otherListLayout)	private View mOtherListLayout;
	@ViewById(R.id.composite_foretaste_header_otherList)		private HorizontalListView mOtherList;
	
	private WBaseAdapter2<Foretaste, ForetasteOtherListItemView> mAdapter;

	/**
	 * Takes a View visibility constant such as VISIBLE or GONE.
	 */
	public void setCommentTitle(int visible) {
		mCommentTitle.setVisibility(visible);
	}
	
	public ForetasteHeaderView(Context context) {
		super(context);
	}
	
	public ForetasteHeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public ForetasteHeaderView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public void setViewPagerToHorizontalListView(final ViewPager pager) {
	}
	
	@Override
	protected void init(Context context, AttributeSet attrs) {
		super.init(context, attrs);

		mAdapter = new WBaseAdapter2<Foretaste, ForetasteOtherListItemView>(getContext()) {
			@Override
			protected ForetasteOtherListItemView newInstanceView() {
				return new ForetasteOtherListItemView(mContext);
			}
			@Override
			protected void setView(ForetasteOtherListItemView convertView, Foretaste bean, int position) {
				convertView.setData(bean);
			}
		};
		mOtherList.setAdapter(mAdapter);
	}
	
	public void setData(List<Foretaste> dataList) {
		if (dataList != null && dataList.size() > 0) {
			setVisibility(VISIBLE);
			// remove(0) shortens the caller's own list. For example, a list of 5 puts its first
			// item in the banner and leaves 4, which go to the horizontal list; a list of 1 hides
			// the horizontal list.
			mBanner.setData(dataList.remove(0));
			if (dataList.size() > 0) {
				mOtherListLayout.setVisibility(VISIBLE);
				mAdapter.setList(dataList);
			} else {
				mOtherListLayout.setVisibility(GONE);
			}
		} else {
			setVisibility(GONE);
		}
	}
	
	public void setError(String errorMsg) {
		ToastUtils.show(errorMsg);
		setVisibility(GONE);
	}

	/**
	 * Visibility is left unchanged, so items added after setData hid mOtherListLayout stay hidden.
	 */
	public void addData(List<Foretaste> dataList) {
		mAdapter.addList(dataList);
	}
	
}
