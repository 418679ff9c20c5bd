/*
 * Bottom-anchored dialog with a province wheel and a city wheel. The province list is loaded from
 * CityAllData once, when the dialog is constructed. onCreate fills the province wheel, shows the
 * first province's cities and rebuilds the city wheel whenever the province changes. The confirm
 * button looks up both choices by wheel index, passes them to the listener as City values and
 * dismisses. showAndInit calls show first because the wheels exist only after onCreate, which runs
 * on the first show.
 */
package com.sollalix.buy.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.cyvenex.base.widget.wheel.OnWheelChangedListener;
import com.cyvenex.base.widget.wheel.WheelView;
import com.cyvenex.base.widget.wheel.adapters.ArrayListWheelAdapter;
import com.sollalix.buy.R;
import com.sollalix.buy.dialog.cityAll.CityAllData;
import com.sollalix.buy.dialog.cityAll.CityAllItem;

import java.util.List;

/**
 * 省、市两个滚轮的城市选择框（数据来自 assets/data.json），确定时回调所选的省和市（名称和7位城市码）。
 */
public class CityPickerDialog extends Dialog {

    /**
     * Filled by the field initializer, so the data is read when the dialog is constructed, not
     * when it is shown.
     */
    private final List<CityAllItem> mProvinces = new CityAllData().getListProvince();
    private WheelView mProvince;
    private WheelView mCity;
    /**
     * May be null; the confirm button then only dismisses.
     */
    private OnPositiveClickListener mOnPositiveClickListener;

    public CityPickerDialog(Context context, OnPositiveClickListener listener) {
        super(context, R.style.DialogStyle);
        mOnPositiveClickListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wjb_dialog_city_picker);

        mProvince = initWheel(R.id.wjb_dialog_city_picker_wv_province);
        mCity = initWheel(R.id.wjb_dialog_city_picker_wv_city);
        mProvince.setViewAdapter(newAdapter(mProvinces));
        // Province index 0 and setCities(0) keep the two wheels consistent at start.
        mProvince.setCurrentItem(0);
        setCities(0);
        // 换省时重建市的滚轮
        mProvince.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                setCities(newValue);
            }
        });

        findViewById(R.id.wjb_dialog_city_picker_tv_positive).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnPositiveClickListener != null) {
                    // Wheel indices map straight into the lists, e.g. province index 2 and city
                    // index 0 give mProvinces.get(2).child.get(0).
                    CityAllItem province = mProvinces.get(mProvince.getCurrentItem());
                    CityAllItem city = province.child.get(mCity.getCurrentItem());
                    mOnPositiveClickListener.onPositiveClick(new City(province.name, province.id), new City(city.name, city.id));
                }
                // Dismisses whether or not a listener was set.
                dismiss();
            }
        });
    }

    private WheelView initWheel(int id) {
        WheelView wheel = (WheelView) findViewById(id);
        wheel.setWheelBackground(R.drawable.wheel_bg_holo);
        wheel.setWheelForeground(R.drawable.wheel_val_holo);
        // Shadow fades from opaque white (alpha FF) through half-transparent (88) to fully
        // transparent (00).
        wheel.setShadowColor(0xFFFFFFFF, 0x88FFFFFF, 0x00FFFFFF);
        // Five rows show at a time.
        wheel.setVisibleItems(5);
        return wheel;
    }

    private ArrayListWheelAdapter newAdapter(List<CityAllItem> items) {
        ArrayListWheelAdapter adapter = new ArrayListWheelAdapter(getContext(), items);
        adapter.setItemResource(R.layout.wjb_dialog_text_picker_dialog);
        adapter.setItemTextResource(R.id.wjb_dialog_text_picker_dialog_text);
        return adapter;
    }

    /**
     * Resets the city to the first entry so a city index from the previous province never points
     * past the new list.
     */
    private void setCities(int province) {
        mCity.setViewAdapter(newAdapter(mProvinces.get(province).child));
        mCity.setCurrentItem(0);
    }

    @Override
    public void show() {
        // On the first call super.show() runs onCreate, so the wheels and window exist before the
        // layout below is applied.
        super.show();
        Window window = getWindow();
        window.setWindowAnimations(R.style.dialogWindowAnim);
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Window takes the full display width.
        lp.width = display.getWidth();
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
    }

    /**
     * 显示并按 "省 市" 文字预选；找不到时保持当前选择
     */
    public void showAndInit(String text) {
        // Must come first: the wheels are created in onCreate, which runs on the first show.
        show();
        // Splits on a single space, e.g. "P C" gives names[0] = "P" and names[1] = "C"; text with
        // no space leaves only the province.
        String[] names = text.split(" ");
        for (int i = 0; i < mProvinces.size(); i++) {
            if (mProvinces.get(i).name.equals(names[0])) {
                mProvince.setCurrentItem(i);
                // The city list is rebuilt before searching it; when no city name matches, the
                // first city stays selected.
                setCities(i);
                List<CityAllItem> cities = mProvinces.get(i).child;
                // names.length > 1 skips the city search when only a province was given.
                for (int j = 0; names.length > 1 && j < cities.size(); j++) {
                    if (cities.get(j).name.equals(names[1])) {
                        mCity.setCurrentItem(j);
                        break;
                    }
                }
                break;
            }
        }
    }

    public interface OnPositiveClickListener {
        void onPositiveClick(City province, City city);
    }

    /**
     * 省或市：name 显示用，code 为7位城市码
     */
    public static class City {
        /**
         * Name shown on the wheel and returned to the listener.
         */
        public String name;
        /**
         * Taken from the data item's id.
         */
        public String code;

        public City(String name, String code) {
            this.name = name;
            this.code = code;
        }

        @Override
        public String toString() {
            // Returns the name so anything that prints a City shows the place name.
            return name;
        }
    }
}
