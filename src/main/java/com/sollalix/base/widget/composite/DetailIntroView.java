/*
 * Shows a product's detail introduction as a list of map entries drawn by an
 * ImageAndVideoDetailAdapter, and hides itself when there is nothing to show. init calls
 * super.init first and then attaches the adapter to mList. setIntro replaces the contents and
 * addIntro appends to them, and mDetailIntro tracks the same entries the adapter was given.
 */
package com.sollalix.base.widget.composite;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

import com.cyvenex.base.ioc.annotation.ContentView;
import com.cyvenex.base.ioc.annotation.ViewById;
import com.sollalix.base.app.WBaseAdapter2;
import com.sollalix.buy.R;
import com.sollalix.buy.business.foretaste.view.ImageAndVideoDetailAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 商品的详细介绍
 */
@ContentView(R.layout.composite_detail_intro)
public class DetailIntroView extends CompositeView {

	@ViewById(R.id.composite_detail_intro_list)
	private ListView mList;

	private WBaseAdapter2<Map<String, Object>, ItemDetailIntroView> adapter;
	private List<Map<String, Object>> mDetailIntro;
	
	public DetailIntroView(Context context) {
		super(context);
	}

	public DetailIntroView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DetailIntroView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void init(Context context, AttributeSet attrs) {
		super.init(context, attrs);
		adapter = new ImageAndVideoDetailAdapter(getContext());
		mList.setAdapter(adapter);
	}

	public void setIntro(List<Map<String, Object>> detailIntro) {
		// Null or empty input does not clear data already shown: the view hides only when no
		// entries were ever set. For example, setIntro(list of 3) followed by setIntro(empty)
		// still shows the 3.
		if (detailIntro != null && detailIntro.size() > 0) {
			mDetailIntro = detailIntro;
			setVisibility(View.VISIBLE);
			adapter.setList(mDetailIntro);
		} else if (mDetailIntro == null || mDetailIntro.size() == 0) {
			setVisibility(View.GONE);
		}
	}
	
	public void addIntro(List<Map<String, Object>> detailIntro) {
		// Null input is ignored, and visibility is never changed here, so a view hidden by
		// setIntro stays hidden after items are added.
		if (detailIntro != null) {
			if (mDetailIntro == null) mDetailIntro = new ArrayList<Map<String,Object>>();
			
			mDetailIntro.addAll(detailIntro);
			adapter.addList(detailIntro);
		}
	}

}
