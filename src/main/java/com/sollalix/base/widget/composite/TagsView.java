/*
 * Shows a single text tag on one of three background drawables, picked at random each time a
 * non-empty tag is set; a null or empty tag hides the text.
 */
package com.sollalix.base.widget.composite;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.cyvenex.base.ioc.annotation.ContentView;
import com.cyvenex.base.ioc.annotation.ViewById;
import com.sollalix.buy.R;

import java.util.Random;

@ContentView(R.layout.composite_tags_item)
public class TagsView extends CompositeView {
	/**
	 * Candidate backgrounds; nextInt(resId.length) yields 0 to 2, so every pick is a valid index.
	 */
	static final int[] resId = { R.drawable.bg_biaoqian, R.drawable.bg_biaoqian1, R.drawable.bg_biaoqian2 };
	@ViewById(R.id.composite_tags)
	private TextView mTag;

	/**
	 * Created on the first setBackground call and reused for later picks.
	 */
	Random r = null;

	public TagsView(Context context) {
		super(context);
	}

	public TagsView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TagsView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void init(Context context, AttributeSet attrs) {
		super.init(context, attrs);
		getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				int tagHeight = mTag.getHeight();
			}
		});
	}

	/**
	 * Overloads View.setTag(Object) rather than replacing it: only calls whose argument is
	 * statically a String reach this method.
	 */
	public void setTag(String tag) {
		if (!TextUtils.isEmpty(tag)) {
			mTag.setVisibility(View.VISIBLE);
			setBackground();
			mTag.setText(tag);
		} else {
			mTag.setVisibility(View.GONE);
		}
	}

	// 随机选一个标签背景
	private void setBackground() {
		if (r == null) {
			r = new Random();
		}
		// A new random background is chosen on every call, so setting the same tag twice can
		// change its colour.
		mTag.setBackgroundResource(resId[r.nextInt(resId.length)]);
	}

}
