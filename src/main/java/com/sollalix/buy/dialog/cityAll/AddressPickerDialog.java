/*
 * Shows a bottom-anchored picker with three wheels for a province, city and county tree loaded by
 * CityAllData, and hands the three chosen nodes to a listener on confirm. onCreate runs its steps
 * in a fixed order: first the layout and wheels, then the data, then the confirm handler, then the
 * adapters that need both. The wheels cascade. Moving the left wheel swaps the middle wheel's list
 * for that province's children and resets it to 0. Moving the middle wheel swaps the right wheel's
 * list for that city's children. The confirm handler walks the same tree by the three wheel
 * indices, so the shown lists must stay in step with it.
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

import com.sollalix.base.utils.log.LogUtils;
import com.cyvenex.base.widget.wheel.OnWheelChangedListener;
import com.cyvenex.base.widget.wheel.WheelView;
import com.cyvenex.base.widget.wheel.adapters.ArrayListWheelAdapter;
import com.sollalix.buy.R;

import java.util.ArrayList;

public class AddressPickerDialog extends Dialog {

    private static final String TAG = "AddressPickerDialog";

    private WheelView mView_left;
    private WheelView mView_middle;
    private WheelView mView_right;
    private TextView mTextView_positive;

    private ArrayListWheelAdapter mAdapter_left;
    private ArrayListWheelAdapter mAdapter_middle;
    private ArrayListWheelAdapter mAdapter_right;

    private CityAllData mCityAllData;
    /**
     * Cities currently on the middle wheel: the first province's children at start, then the
     * selected province's children after each left-wheel change. onChangedItem reads the middle
     * index against this list.
     */
    private ArrayList<CityAllItem> mListCity_Content = new ArrayList<>();
    /**
     * Counties currently on the right wheel, replaced on each middle-wheel change.
     */
    private ArrayList<CityAllItem> mListCounty_Content = new ArrayList<>();

    private OnPositiveClickListener mOnPositiveClickListener;
    /**
     * One listener shared by all three wheels; it tells them apart by the view it receives.
     */
    private OnWheelChangedListener listener;

    public AddressPickerDialog(Context context, OnPositiveClickListener listener) {
        super(context, R.style.DialogStyle);
        this.mOnPositiveClickListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();
        initData();
        initOnClick();
        initAdapter();
    }

    /**
     * Has to run before initOnClick and initAdapter, since both use the views found here.
     */
    public void initView() {
        setContentView(R.layout.wjb_dialog_address_picker);

        mView_left = (WheelView) findViewById(R.id.wjb_dialog_address_picker_wv_left);
        mView_middle = (WheelView) findViewById(R.id.wjb_dialog_address_picker_wv_middle);
        mView_right = (WheelView) findViewById(R.id.wjb_dialog_address_picker_wv_right);

        mTextView_positive = (TextView) findViewById(R.id.wjb_dialog_address_picker_tv_positive);

        mView_left.setWheelBackground(R.drawable.wheel_bg_holo);
        mView_left.setWheelForeground(R.drawable.wheel_val_holo);
        mView_left.setShadowColor(0xFFFFFFFF, 0x88FFFFFF, 0x00FFFFFF);
        mView_left.setVisibleItems(3);

        mView_middle.setWheelBackground(R.drawable.wheel_bg_holo);
        mView_middle.setWheelForeground(R.drawable.wheel_val_holo);
        mView_middle.setShadowColor(0xFFFFFFFF, 0x88FFFFFF, 0x00FFFFFF);
        mView_middle.setVisibleItems(3);

        mView_right.setWheelBackground(R.drawable.wheel_bg_holo);
        mView_right.setWheelForeground(R.drawable.wheel_val_holo);
        mView_right.setShadowColor(0xFFFFFFFF, 0x88FFFFFF, 0x00FFFFFF);
        mView_right.setVisibleItems(3);
    }

    public void initData() {
        // Reads and parses the whole asset synchronously, on the thread running onCreate.
        mCityAllData = new CityAllData();
        // the middle wheel initially shows the first province's cities
        mListCity_Content = mCityAllData.getListCity();
    }

    private void initOnClick() {
        mTextView_positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnPositiveClickListener != null) {
                    // Resolves the picks by walking the tree, not by reading the adapters: the
                    // left index goes into the provinces, the middle index into that province's
                    // children, and the right index into that city's children. Example: left 2,
                    // middle 0, right 3 gives provinces[2].child[0].child[3]. A null child list,
                    // or an index past its end, throws before the listener is called.
                    CityAllItem province = mCityAllData.getListProvince().get(mView_left.getCurrentItem());
                    CityAllItem city = province.child.get(mView_middle.getCurrentItem());
                    CityAllItem county = city.child.get(mView_right.getCurrentItem());

                    mOnPositiveClickListener.onPositiveClick(province, city, county);
                }
                // Runs whether or not a listener was given.
                dismiss();
            }
        });

    }

    private void initAdapter() {

        listener = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView view, int oldValue, int newValue) {
                // Only the left and middle wheels drive a rebuild; a change on the right wheel is
                // only logged, since no wheel depends on it.
                if (view == mView_left) {
                    onChangedItem(mCityAllData.getListProvince(), mView_left.getCurrentItem(), 0);
                }
                if (view == mView_middle) {
                    // mListCity_Content holds the selected province's cities after any left
                    // change, so the middle index picks the matching city.
                    onChangedItem(mListCity_Content, mView_middle.getCurrentItem(), 1);
                }
                if (view == mView_right) {
                    LogUtils.d("county_getCurrentItem: " + mView_right.getCurrentItem());

                }
            }
        };


        // Left wheel gets all provinces. The middle and right wheels start with the first
        // province's cities and that city's counties, so all three are consistent at index 0.
        mAdapter_left = new ArrayListWheelAdapter(getContext(), mCityAllData.getListProvince());
        mAdapter_left.setItemResource(R.layout.wjb_dialog_text_picker_dialog);
        mAdapter_left.setItemTextResource(R.id.wjb_dialog_text_picker_dialog_text);
        mView_left.setViewAdapter(mAdapter_left);
        mView_left.setCurrentItem(0);
        // Each wheel's listener is added after its setCurrentItem(0), so each starting position is
        // set while that wheel has no listener.
        mView_left.addChangingListener(listener);

        mAdapter_middle = new ArrayListWheelAdapter(getContext(), mCityAllData.getListCity());
        mAdapter_middle.setItemResource(R.layout.wjb_dialog_text_picker_dialog);
        mAdapter_middle.setItemTextResource(R.id.wjb_dialog_text_picker_dialog_text);
        mView_middle.setViewAdapter(mAdapter_middle);
        mView_middle.setCurrentItem(0);
        mView_middle.addChangingListener(listener);

        mAdapter_right = new ArrayListWheelAdapter(getContext(), mCityAllData.getListConty());
        mAdapter_right.setItemResource(R.layout.wjb_dialog_text_picker_dialog);
        mAdapter_right.setItemTextResource(R.id.wjb_dialog_text_picker_dialog_text);
        mView_right.setViewAdapter(mAdapter_right);
        mView_right.setCurrentItem(0);
        mView_right.addChangingListener(listener);

    }

    /**
     * Rebuilds the list of the wheel to the right of the one that moved. For type 0 (left moved),
     * parentList and index are ignored: the province is re-read from the left wheel, its children
     * become the middle list, and the middle wheel goes back to 0; this branch does not rebuild
     * the right wheel itself. For type 1 (middle moved), the city at index in parentList supplies
     * the right list, which is reset to 0. Any other type does nothing.
     */
    private void onChangedItem(ArrayList<CityAllItem> parentList, int index, int type) {
        CityAllItem temp_province, temp_city;
        switch (type) {
            case 0:
                temp_province = mCityAllData.getListProvince().get(mView_left.getCurrentItem());
                LogUtils.d("province_getCurrentItem: " + mView_left.getCurrentItem() + ", temp_province:" + temp_province.toString());
                // The cast holds for parsed data because Gson fills List fields with ArrayList; a
                // child list built any other way must also be an ArrayList.
                mListCity_Content = (ArrayList<CityAllItem>) temp_province.child;
                mAdapter_middle = new ArrayListWheelAdapter(getContext(), mListCity_Content);
                mAdapter_middle.setItemResource(R.layout.wjb_dialog_text_picker_dialog);
                mAdapter_middle.setItemTextResource(R.id.wjb_dialog_text_picker_dialog_text);
                mView_middle.setViewAdapter(mAdapter_middle);
                mView_middle.setCurrentItem(0);
                break;
            case 1:
                // Example: with parentList of size 3, index 3 skips the rebuild, and the right
                // wheel keeps its previous list.
                if (parentList != null && index < parentList.size()) {
                    // temp_city is used only in the log line below.
                    temp_city = mListCity_Content.get(mView_middle.getCurrentItem());
                    LogUtils.d("city_getCurrentItem: " + mView_middle.getCurrentItem() + ", temp_city:" + temp_city.toString());
                    mListCounty_Content = (ArrayList<CityAllItem>) (parentList.get(index)).child;
                    mAdapter_right = new ArrayListWheelAdapter(getContext(), mListCounty_Content);
                    mAdapter_right.setItemResource(R.layout.wjb_dialog_text_picker_dialog);
                    mAdapter_right.setItemTextResource(R.id.wjb_dialog_text_picker_dialog_text);
                    mView_right.setViewAdapter(mAdapter_right);
                    mView_right.setCurrentItem(0);
                }
                break;
        }
    }

    @Override
    public void show() {
        // Called first so that onCreate has built the content before the window is set to full
        // width at the bottom.
        super.show();
        Window window = getWindow();
        window.setWindowAnimations(R.style.dialogWindowAnim);
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = display.getWidth(); //设置宽度
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
    }

    /**
     * Receives the selected node from each level, in tree order.
     */
    public interface OnPositiveClickListener {
        void onPositiveClick(CityAllItem province, CityAllItem city, CityAllItem county);
    }
}
