/*
 * Shows a bottom-anchored dialog holding one wheel of Sex choices, either the three built-in
 * entries or an array passed in, and reports picks through one of two listener kinds. Each
 * constructor stores the item array and exactly one listener, leaving the other null. onCreate
 * binds the array to the wheel and starts at index 0. Wheel changes go to the selection listener,
 * and the confirm text sends the current item to the positive listener and then closes the dialog.
 * Use showAndInit instead of show when a starting choice is wanted, because the wheel exists only
 * after the dialog has been shown.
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
import android.widget.TextView;

import com.cyvenex.base.widget.wheel.OnWheelChangedListener;
import com.cyvenex.base.widget.wheel.WheelView;
import com.cyvenex.base.widget.wheel.adapters.ArrayWheelAdapter;
import com.sollalix.buy.R;

public class SexPickerDialog extends Dialog {

    /**
     * Default choices; their code values are "0", "1" and "2" in wheel order.
     */
    private static final Sex[] SEXS = new Sex[]{
            new Sex("( >ω<* )    软妹“纸”", "0"),
            new Sex("( ￣-￣ )    纯汉“纸”", "1"),
            new Sex("( b• . • )    神秘生物", "2")
    };
    private WheelView mSex;
    private TextView positive;
    /**
     * Array behind the wheel. The wheel's current index is used directly as an index into it, so
     * it has to be the same array the adapter was built from.
     */
    private Sex[] items;

    private OnSelectedChangedListener mOnSelectedChangedListener;
    private OnPositiveClickListener mOnPositiveClickListener;
    private OnWheelChangedListener listener;

    private ArrayWheelAdapter<Sex> sexAdapter;

    /**
     * Uses SEXS; only wheel moves are reported, and the confirm text just dismisses.
     */
    public SexPickerDialog(Context context, OnSelectedChangedListener listener) {
        super(context, R.style.DialogStyle);
        this.items = SEXS;
        mOnSelectedChangedListener = listener;
    }

    /**
     * Uses SEXS; only the confirmed choice is reported, and wheel moves go unreported.
     */
    public SexPickerDialog(Context context, OnPositiveClickListener listener) {
        super(context, R.style.DialogStyle);
        this.items = SEXS;
        mOnPositiveClickListener = listener;
    }

    /**
     * Same as the two-argument form but shows the caller's array; the reference is stored, not
     * copied here.
     */
    public SexPickerDialog(Context context, Sex[] sexs, OnSelectedChangedListener listener) {
        super(context, R.style.DialogStyle);
        this.items = sexs;
        mOnSelectedChangedListener = listener;
    }

    public SexPickerDialog(Context context, Sex[] sexs, OnPositiveClickListener listener) {
        super(context, R.style.DialogStyle);
        this.items = sexs;
        mOnPositiveClickListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wjb_dialog_sex_picker);

        mSex = (WheelView) findViewById(R.id.wjb_dialog_sex_picker_wv_sex);
        mSex.setWheelBackground(R.drawable.wheel_bg_holo);
        mSex.setWheelForeground(R.drawable.wheel_val_holo);
        mSex.setShadowColor(0xFFFFFFFF, 0x88FFFFFF, 0x00FFFFFF);
        mSex.setVisibleItems(3);

        positive = (TextView) findViewById(R.id.wjb_dialog_sex_picker_tv_positive);
        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnPositiveClickListener != null) {
                    // The wheel index maps one-to-one onto items because the adapter below is
                    // built from that same array.
                    mOnPositiveClickListener.onPositiveClick(items[mSex.getCurrentItem()]);
                }
                dismiss();
            }
        });

        listener = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView view, int oldValue, int newValue) {
                if (mOnSelectedChangedListener != null) {
                    // Reads the wheel's current item rather than newValue, so the reported Sex is
                    // whatever the wheel shows at this moment.
                    mOnSelectedChangedListener.onSelectedChanged(items[mSex.getCurrentItem()]);
                }
            }
        };

        sexAdapter = new ArrayWheelAdapter<>(getContext(), items);
        sexAdapter.setItemResource(R.layout.wjb_dialog_text_picker_dialog);
        sexAdapter.setItemTextResource(R.id.wjb_dialog_text_picker_dialog_text);
        mSex.setViewAdapter(sexAdapter);
        mSex.setCurrentItem(0);

        // Attached only after setCurrentItem(0), so the initial selection is made while no change
        // listener is registered.
        mSex.addChangingListener(listener);
    }

    @Override
    public void show() {
        // super.show() comes first because Dialog calls onCreate on the first show, which builds
        // the content. After that the window is set to full display width and pinned to the bottom
        // edge.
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
     * Shows the dialog, then selects the first item whose title equals sex exactly; it matches on
     * title, not code. If nothing matches, including when sex is null, the wheel keeps its
     * position, which is index 0 on a fresh dialog. Example: with SEXS, passing the third title
     * selects index 2.
     */
    public void showAndInit(String sex) {
        // Must run before the loop so that onCreate has already created mSex.
        show();
        for (int i = 0; i < items.length; i++) {
            if (items[i].title.equals(sex)) {
                mSex.setCurrentItem(i);
                break;
            }
        }
    }


    public interface OnSelectedChangedListener {
        void onSelectedChanged(Sex sex);
    }

    public interface OnPositiveClickListener {
        void onPositiveClick(Sex sex);
    }

    /**
     * One choice. title is the displayed text and the key that showAndInit matches on. code
     * travels with it and is not read inside this class.
     */
    public static class Sex {
        public String title;
        public String code;

        public Sex(String title, String code) {
            this.title = title;
            this.code = code;
        }

        @Override
        public String toString() {
            return title;
        }

    }

}
