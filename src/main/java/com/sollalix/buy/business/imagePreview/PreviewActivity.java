/*
 * Full-screen, title-less viewer that pages through the Image entries passed in the launching
 * intent under IMAGE, starting at POSITION. onCreateLayout builds a black vertical LinearLayout
 * holding one ViewPager. It must run before onCreate touches vp, because that is where vp is
 * created. Each page is a ZoomImageView loaded from the entry's imagePath. The activity finishes
 * at once if the extras are absent or the list is null or empty.
 */
package com.sollalix.buy.business.imagePreview;

import android.app.Activity;
import android.os.Bundle;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import com.sollalix.base.utils.ImageDownLoader.MyImageDownLoader;
import com.sollalix.base.widget.ZoomImageView;
import com.sollalix.buy.entity.Image;

import java.util.List;

public class PreviewActivity extends Activity implements ViewPager.OnPageChangeListener, View.OnClickListener {
	private ViewPager vp;
	private PagerAdapter adapter;
	private List<Image> imageList;
	private int curPosition = 0;
	/**
	 * Id given to the root layout; onClick finishes the activity only for a view with this id.
	 */
	private static final int ID = 7589;
	public static final String IMAGE = "Images";
	public static final String POSITION = "position";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		LinearLayout llLayout = onCreateLayout();
		setContentView(llLayout);
		Bundle bundle = this.getIntent().getExtras();
		if (bundle != null) {
			// Unchecked cast: the IMAGE extra must hold a List of Image, or this line throws
			// ClassCastException.
			imageList = (List<Image>) bundle.get(IMAGE);
			if (imageList != null && imageList.size() != 0) {
				// Read only for a non-empty list; a missing POSITION falls back to the first page.
				curPosition = bundle.getInt(POSITION, 0);

				// Pages are created and destroyed on demand, so each call builds a new
				// ZoomImageView for its position.
				adapter = new PagerAdapter() {
					@Override
					public Object instantiateItem(ViewGroup container, final int position) {
						ZoomImageView imageView = new ZoomImageView(PreviewActivity.this);
						imageView.setCanClickToFinish(true);

						MyImageDownLoader.displayImage_Pic(imageList.get(position).imagePath, imageView, 0);
						container.addView(imageView);
						return imageView;
					}

					@Override
					public void destroyItem(ViewGroup container, int position, Object object) {
						// Removes the same view that instantiateItem added and returned for this
						// page.
						container.removeView((ZoomImageView) object);
					}

					@Override
					public boolean isViewFromObject(View view, Object obj) {
						// instantiateItem returns the page view itself as its key, so plain
						// identity matches a view to its page.
						return view == obj;
					}

					@Override
					public int getCount() {
						return imageList.size();
					}
				};

				vp.setAdapter(adapter);
				vp.addOnPageChangeListener(this);
				// Shows the requested start page once the adapter is set.
				vp.setCurrentItem(curPosition);
			} else {
				finish();
			}
		} else {
			finish();
		}
	}

	private LinearLayout onCreateLayout() {
		LinearLayout llRootView = new LinearLayout(this);
		LinearLayout.LayoutParams rootParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		llRootView.setOrientation(LinearLayout.VERTICAL);
		llRootView.setBackgroundResource(android.R.color.black);
		llRootView.setLayoutParams(rootParams);

		vp = new ViewPager(this);

		// Zero height with weight 1 lets the pager take all the vertical space of the root layout.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
		layoutParams.weight = 1;

		vp.setLayoutParams(layoutParams);
		llRootView.addView(vp);

		// Gives the root the id that onClick's switch compares against.
		llRootView.setId(ID);

		return llRootView;
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int index) {
		// Records the page the user moved to.
		curPosition = index;
	}

	@Override
	public void onClick(View v) {
		// Only the root layout's id closes the screen; clicks on any other view are ignored.
		switch (v.getId()) {
		case ID:
			finish();
			break;

		default:
			break;
		}
	}
}
