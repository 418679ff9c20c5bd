/*
 * Builds three chained WheelViews from one CityAllData tree and keeps mCities and mCounties equal
 * to the lists shown by the city and county wheels. The constructor fills all three wheels at
 * index 0 and only then listens to the province and city wheels. onChanged swaps the list for the
 * wheel to the right, and setItems moves that wheel back to 0. The confirm click reads each
 * wheel's current index against those same lists, so a list and its wheel's adapter must always be
 * replaced together.
 */
package com.sollalix.base.widget.addressView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.cyvenex.base.widget.wheel.OnWheelChangedListener;
import com.cyvenex.base.widget.wheel.WheelView;
import com.cyvenex.base.widget.wheel.adapters.ArrayListWheelAdapter;
import com.sollalix.buy.R;
import com.sollalix.buy.dialog.cityAll.CityAllData;
import com.sollalix.buy.dialog.cityAll.CityAllItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Province, city and county wheels over the address tree of assets/data.json. Moving the province
 * or city wheel refills the wheels to its right; the confirm button hands the three chosen names
 * to the OnSelectListener.
 */
public class CityPicker extends LinearLayout implements OnWheelChangedListener {

	private final WheelView mProvince;
	private final WheelView mCity;
	private final WheelView mCounty;
	private final CityAllData mData;
	/**
	 * The confirm handler indexes these lists, not the adapters, so they must be replaced whenever
	 * the matching wheel is refilled or the reported names would not match the wheels.
	 */
	private List<CityAllItem> mCities;
	private List<CityAllItem> mCounties;
	private OnSelectListener mOnSelectListener;

	public CityPicker(Context context) {
		this(context, null);
	}

	public CityPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		inflate(context, R.layout.widget_city_picker, this);
		mProvince = initWheel(R.id.widget_city_picker_wv_province);
		mCity = initWheel(R.id.widget_city_picker_wv_city);
		mCounty = initWheel(R.id.widget_city_picker_wv_county);

		// The data starts on the first province's cities and that first city's counties.
		mData = new CityAllData();
		mCities = mData.getListCity();
		mCounties = mData.getListConty();
		setItems(mProvince, mData.getListProvince());
		setItems(mCity, mCities);
		setItems(mCounty, mCounties);
		// The listeners are added after the first setItems calls, so filling the wheels at start
		// does not run onChanged. The county wheel gets no listener because no wheel depends on
		// it.
		mProvince.addChangingListener(this);
		mCity.addChangingListener(this);

		findViewById(R.id.widget_city_picker_tv_positive).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mOnSelectListener != null) {
					// Each name comes from the list that filled that wheel, indexed by the wheel's
					// current item.
					mOnSelectListener.onSelectListener(mData.getListProvince().get(mProvince.getCurrentItem()).name,
							mCities.get(mCity.getCurrentItem()).name, mCounties.get(mCounty.getCurrentItem()).name);
				}
			}
		});
	}

	public void setOnSelectListener(OnSelectListener listener) {
		mOnSelectListener = listener;
	}

	private WheelView initWheel(int id) {
		WheelView wheel = (WheelView) findViewById(id);
		wheel.setWheelBackground(R.drawable.wheel_bg_holo);
		wheel.setWheelForeground(R.drawable.wheel_val_holo);
		// Three ARGB stops for the shadow, fading from opaque white to fully transparent white.
		wheel.setShadowColor(0xFFFFFFFF, 0x88FFFFFF, 0x00FFFFFF);
		wheel.setVisibleItems(5);
		return wheel;
	}

	private void setItems(WheelView wheel, List<CityAllItem> items) {
		ArrayListWheelAdapter adapter = new ArrayListWheelAdapter(getContext(), items);
		adapter.setItemResource(R.layout.wjb_dialog_text_picker_dialog);
		adapter.setItemTextResource(R.id.wjb_dialog_text_picker_dialog_text);
		wheel.setViewAdapter(adapter);
		// Every refill starts at the first entry, so a new province shows its first city.
		wheel.setCurrentItem(0);
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		if (wheel == mProvince) {
			// newValue is the province index, and the city list becomes that province's child
			// list.
			mCities = children(mData.getListProvince().get(newValue));
			// The city wheel's own change then refills the counties.
			setItems(mCity, mCities);
		} else if (wheel == mCity) {
			mCounties = children(mCities.get(newValue));
			setItems(mCounty, mCounties);
		}
	}

	/**
	 * A node whose child is null gives an empty list, so the adapter and the click handler always
	 * get a list object. For example, a province with no child entries leaves the city wheel
	 * empty.
	 */
	private static List<CityAllItem> children(CityAllItem item) {
		return item.child != null ? item.child : new ArrayList<CityAllItem>();
	}
}
