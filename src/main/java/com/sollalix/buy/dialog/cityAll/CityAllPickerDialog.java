/*
 * Shows a dialog pinned to the bottom of the screen with three linked wheels for picking a
 * province, a city and a county from the tree that CityAllData builds, where each item lists its
 * sub-items in child. onCreate runs in a fixed order: bind the views, load the data, create the
 * listeners, then attach the adapters, so the shared change listener exists before any wheel
 * registers it. Turning the province wheel loads that province's cities, and turning the city
 * wheel loads that city's counties. The confirm button walks the tree by the three wheel indices,
 * passes the result to the OnPositiveClickListener and closes the dialog.
 */
package com.sollalix.buy.dialog.cityAll;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.cyvenex.base.widget.wheel.OnWheelChangedListener;
import com.cyvenex.base.widget.wheel.WheelView;
import com.cyvenex.base.widget.wheel.adapters.ArrayListWheelAdapter;
import com.sollalix.buy.R;

import java.util.ArrayList;

public class CityAllPickerDialog extends Dialog {

    /**
     * Holds the province tree; created in initData and read on every province change and on every
     * confirm.
     */
    private CityAllData mCityAllData;
    private ArrayListWheelAdapter mProvinceAdapter;
    private ArrayListWheelAdapter mCityAdapter;
    private ArrayListWheelAdapter mCountyAdapter;

    private WheelView mWheelView_Province;
    private WheelView mWheelView_City;
    private WheelView mWheelView_County;
    private TextView mTv_positive;

    /**
     * May be null; the confirm handler then skips the callback but still dismisses the dialog.
     */
    private OnPositiveClickListener mOnPositiveClickListener;
    /**
     * One listener shared by all three wheels, which tells them apart by reference; a change on
     * the county wheel matches neither check and does nothing.
     */
    private OnWheelChangedListener mOnWheelChangedListener;

    /**
     * City list of the selected province, used as the parent list when the city wheel changes; it
     * stays empty until the province wheel first changes.
     */
    private ArrayList<CityAllItem> mListCity_Content = new ArrayList<>();
    private ArrayList<CityAllItem> mListCounty_Content = new ArrayList<>();

    public CityAllPickerDialog(Context context, OnPositiveClickListener onPositiveClickListener) {
        super(context, R.style.DialogStyle);
        this.mOnPositiveClickListener = onPositiveClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: initAdapter reads mCityAllData and registers mOnWheelChangedListener, so
        // if initData or initOnClick ran later, those fields would still be null at that point.
        initView();
        initData();
        initOnClick();
        initAdapter();
    }

    public void initView() {
        setContentView(R.layout.wjb_dialog_city_all_picker);

        mWheelView_Province = (WheelView) findViewById(R.id.wjb_dialog_city_all_picker_wv_province);
        mWheelView_City = (WheelView) findViewById(R.id.wjb_dialog_city_all_picker_wv_city);
        mWheelView_County = (WheelView) findViewById(R.id.wjb_dialog_city_all_picker_wv_county);
        mTv_positive = (TextView) findViewById(R.id.wjb_dialog_city_all_picker_tv_positive);

        mWheelView_Province.setWheelBackground(R.drawable.wheel_bg_holo);
        mWheelView_Province.setWheelForeground(R.drawable.wheel_val_holo);
        // All three wheels get the same three white shadow shades, with alpha falling from opaque
        // to clear, and show three rows.
        mWheelView_Province.setShadowColor(0xFFFFFFFF, 0x88FFFFFF, 0x00FFFFFF);
        mWheelView_Province.setVisibleItems(3);

        mWheelView_City.setWheelBackground(R.drawable.wheel_bg_holo);
        mWheelView_City.setWheelForeground(R.drawable.wheel_val_holo);
        mWheelView_City.setShadowColor(0xFFFFFFFF, 0x88FFFFFF, 0x00FFFFFF);
        mWheelView_City.setVisibleItems(3);

        mWheelView_County.setWheelBackground(R.drawable.wheel_bg_holo);
        mWheelView_County.setWheelForeground(R.drawable.wheel_val_holo);
        mWheelView_County.setShadowColor(0xFFFFFFFF, 0x88FFFFFF, 0x00FFFFFF);
        mWheelView_County.setVisibleItems(3);
    }

    public void initData() {
        mCityAllData = new CityAllData();

    }

    private void initOnClick() {
        mTv_positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnPositiveClickListener != null) {
                    // Each level is looked up by its wheel's current index in the parent's child
                    // list: province 2, city 0, county 4 gives
                    // getListProvince().get(2).child.get(0).child.get(4). An index past the end of
                    // a list throws IndexOutOfBoundsException.
                    CityAllItem province = mCityAllData.getListProvince().get(mWheelView_Province.getCurrentItem());
                    CityAllItem city = province.child.get(mWheelView_City.getCurrentItem());
                    CityAllItem county = city.child.get(mWheelView_County.getCurrentItem());

                    mOnPositiveClickListener.onPositiveClick(province,city,county);
                }
                // Runs whether or not a listener is set, so confirm always closes the dialog.
                dismiss();
            }
        });

        mOnWheelChangedListener = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // A province change rebuilds the city wheel from getListProvince(), and a city
                // change rebuilds the county wheel from mListCity_Content.
                if (wheel == mWheelView_Province) {
                    onChangedItem(mCityAllData.getListProvince(), mWheelView_Province.getCurrentItem(), 0);
                }
                if (wheel == mWheelView_City) {
                    onChangedItem(mListCity_Content, mWheelView_City.getCurrentItem(), 1);
                }
            }
        };
    }

    /**
     * Each wheel gets a new adapter with the same item layout and text view, and starts at index
     * 0; city and county start from CityAllData's getListCity() and getListConty() lists.
     */
    private void initAdapter() {
        //省
        mProvinceAdapter = new ArrayListWheelAdapter(getContext(), mCityAllData.getListProvince());
        mProvinceAdapter.setItemResource(R.layout.wjb_dialog_text_picker_dialog);
        mProvinceAdapter.setItemTextResource(R.id.wjb_dialog_text_picker_dialog_text);
        mWheelView_Province.setViewAdapter(mProvinceAdapter);
        // setCurrentItem(0) runs before addChangingListener, so these initial positions cannot
        // reach onChanged.
        mWheelView_Province.setCurrentItem(0);
        mWheelView_Province.addChangingListener(mOnWheelChangedListener);

        //市
        mCityAdapter = new ArrayListWheelAdapter(getContext(), mCityAllData.getListCity());
        mCityAdapter.setItemResource(R.layout.wjb_dialog_text_picker_dialog);
        mCityAdapter.setItemTextResource(R.id.wjb_dialog_text_picker_dialog_text);
        mWheelView_City.setViewAdapter(mCityAdapter);
        mWheelView_City.setCurrentItem(0);
        mWheelView_City.addChangingListener(mOnWheelChangedListener);

        //区
        mCountyAdapter = new ArrayListWheelAdapter(getContext(), mCityAllData.getListConty());
        mCountyAdapter.setItemResource(R.layout.wjb_dialog_text_picker_dialog);
        mCountyAdapter.setItemTextResource(R.id.wjb_dialog_text_picker_dialog_text);
        mWheelView_County.setViewAdapter(mCountyAdapter);
        mWheelView_County.setCurrentItem(0);
        mWheelView_County.addChangingListener(mOnWheelChangedListener);
    }

    /**
     * Type 0 replaces the city list and adapter with parentList.get(index).child and resets the
     * city wheel to 0; type 1 does the same for the county wheel; any other type does nothing. The
     * cast to ArrayList throws ClassCastException if child holds another kind of List.
     */
    private void onChangedItem(ArrayList<CityAllItem> parentList, int index, int type) {

        switch (type) {
            case 0:
                // Has no bounds check; index comes from the province wheel, whose adapter holds
                // this same list.
                mListCity_Content = (ArrayList<CityAllItem>) parentList.get(index).child;
                mCityAdapter = new ArrayListWheelAdapter(getContext(), mListCity_Content);
                mCityAdapter.setItemResource(R.layout.wjb_dialog_text_picker_dialog);
                mCityAdapter.setItemTextResource(R.id.wjb_dialog_text_picker_dialog_text);
                mWheelView_City.setViewAdapter(mCityAdapter);
                mWheelView_City.setCurrentItem(0);

                break;

            case 1:
                // Skips the rebuild when the list is null or the index is past its end; for
                // example, index 0 on the empty starting mListCity_Content leaves the county wheel
                // as it is.
                if (parentList != null && index < parentList.size()) {
                    mListCounty_Content = (ArrayList<CityAllItem>) parentList.get(index).child;
                    mCountyAdapter = new ArrayListWheelAdapter(getContext(), mListCounty_Content);
                    mCountyAdapter.setItemResource(R.layout.wjb_dialog_text_picker_dialog);
                    mCountyAdapter.setItemTextResource(R.id.wjb_dialog_text_picker_dialog_text);
                    mWheelView_County.setViewAdapter(mCountyAdapter);
                    mWheelView_County.setCurrentItem(0);
                }
                break;
        }
    }

    @Override
    public void show() {
        // The window is changed only after super.show(): it gets the slide animation style, the
        // display's full width in pixels, and bottom gravity.
        super.show();
        Window window = getWindow();
        window.setWindowAnimations(R.style.dialogWindowAnim);
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = display.getWidth();
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
    }
}
