/*
 * Bottom-anchored dialog with year, month and day wheels. Years run from 1900 to the current year,
 * months from 1 to 12, and the day wheel is rebuilt from the real month length whenever the year
 * or month wheel changes. Wheel indices start at 0, so values come back by adding START_YEAR or 1.
 * The confirm button hands those values to the listener and dismisses. showAndInit shows first,
 * which creates the wheels, then preselects from its text.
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
import com.cyvenex.base.widget.wheel.adapters.ArrayWheelAdapter;
import com.sollalix.buy.R;

import java.util.Calendar;

/**
 * 年、月、日三个滚轮的日期选择框；确定时回调 onPositive(年, 月 1-12, 日)。
 */
public class DatePickerDialog extends Dialog {

    /**
     * Year at wheel index i is START_YEAR + i, e.g. index 5 is 1905.
     */
    private static final int START_YEAR = 1900;
    private WheelView mYear;
    private WheelView mMonth;
    private WheelView mDay;
    private OnPositiveListener mOnPositiveListener;

    public DatePickerDialog(Context context, OnPositiveListener listener) {
        super(context, R.style.DialogStyle);
        mOnPositiveListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wjb_dialog_date_picker);

        // The upper year bound is read once, when onCreate runs.
        mYear = initWheel(R.id.wjb_dialog_date_picker_wv_year, START_YEAR, Calendar.getInstance().get(Calendar.YEAR));
        mMonth = initWheel(R.id.wjb_dialog_date_picker_wv_month, 1, 12);
        // 31 days fits the initial January selection; setDays first runs when the year or month
        // changes.
        mDay = initWheel(R.id.wjb_dialog_date_picker_wv_day, 1, 31);
        // 年或月变了，日的个数跟着变
        OnWheelChangedListener listener = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                setDays();
            }
        };
        // The day wheel has no listener, because changing the day never changes the month length.
        mYear.addChangingListener(listener);
        mMonth.addChangingListener(listener);

        findViewById(R.id.wjb_dialog_date_picker_tv_positive).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnPositiveListener != null) {
                    // Indices 5, 1 and 27 give year 1905, month 2 and day 28.
                    mOnPositiveListener.onPositive(START_YEAR + mYear.getCurrentItem(), mMonth.getCurrentItem() + 1, mDay.getCurrentItem() + 1);
                }
                dismiss();
            }
        });
    }

    private WheelView initWheel(int id, int from, int to) {
        WheelView wheel = (WheelView) findViewById(id);
        wheel.setWheelBackground(R.drawable.wheel_bg_holo);
        wheel.setWheelForeground(R.drawable.wheel_val_holo);
        wheel.setShadowColor(0xFFFFFFFF, 0x88FFFFFF, 0x00FFFFFF);
        wheel.setVisibleItems(5);
        wheel.setViewAdapter(newAdapter(from, to));
        wheel.setCurrentItem(0);
        return wheel;
    }

    private ArrayWheelAdapter<String> newAdapter(int from, int to) {
        // to - from + 1 entries, e.g. 1 to 12 gives the twelve strings "1" to "12".
        String[] items = new String[to - from + 1];
        for (int i = 0; i < items.length; i++) {
            items[i] = String.valueOf(from + i);
        }
        ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<>(getContext(), items);
        adapter.setItemResource(R.layout.wjb_dialog_text_picker_dialog);
        adapter.setItemTextResource(R.id.wjb_dialog_text_picker_dialog_text);
        return adapter;
    }

    /**
     * 按所选年月重建日的滚轮，所选日超过当月天数时取当月最后一天
     */
    private void setDays() {
        Calendar calendar = Calendar.getInstance();
        // clear() resets every field, so only the year and month set below affect the day count.
        calendar.clear();
        // Calendar months start at 0, so the month wheel index is used as is, e.g. index 1 is
        // February.
        calendar.set(START_YEAR + mYear.getCurrentItem(), mMonth.getCurrentItem(), 1);
        // Actual length of the chosen month, e.g. 29 for February of a leap year and 30 for April.
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // Keeps the day index inside the new month, e.g. day 31 (index 30) in a 30-day month
        // becomes index 29, day 30.
        int day = Math.min(mDay.getCurrentItem(), days - 1);
        mDay.setViewAdapter(newAdapter(1, days));
        mDay.setCurrentItem(day);
    }

    @Override
    public void show() {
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

    /**
     * 显示并按 "yyyy-MM-dd" 预选；文字不是这个格式时保持当前选择
     */
    public void showAndInit(String date) {
        show();
        String[] ymd = date.split("-");
        // The digit checks guarantee that parseInt cannot throw; one-digit months and days such as
        // "M-d" are accepted.
        if (ymd.length == 3 && ymd[0].matches("\\d{4}") && ymd[1].matches("\\d{1,2}") && ymd[2].matches("\\d{1,2}")) {
            mYear.setCurrentItem(Integer.parseInt(ymd[0]) - START_YEAR);
            mMonth.setCurrentItem(Integer.parseInt(ymd[1]) - 1);
            // Day is set after the year and month.
            mDay.setCurrentItem(Integer.parseInt(ymd[2]) - 1);
        }
    }

    public interface OnPositiveListener {
        /**
         * m is 1-12 and d is 1-based, already converted from wheel indices.
         */
        void onPositive(int y, int m, int d);
    }
}
