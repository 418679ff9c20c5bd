/*
 * Tests CityPickerDialog and DatePickerDialog on a plain Robolectric activity. showAndInit presets
 * the wheels from a row's text, and the positive button hands the current selection to the
 * listener, which the test captures in an array. The city test also turns the province wheel to
 * check that the city wheel is rebuilt for the new province. The date test turns the month wheel
 * to check that the day is held within that month.
 */
package com.sollalix.buy.dialog;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.cyvenex.base.widget.wheel.WheelView;
import com.sollalix.buy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The profile's city and birthday pickers: preset from the row's text, what confirming hands back. */
@RunWith(RobolectricTestRunner.class)
public class PickerDialogsTest {
    private final Activity mActivity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void cityPickerGivesTheCodesAndRebuildsTheCitiesOfAnotherProvince() {
        final String[] picked = new String[1];
        CityPickerDialog dialog = new CityPickerDialog(mActivity, new CityPickerDialog.OnPositiveClickListener() {
            @Override
            public void onPositiveClick(CityPickerDialog.City province, CityPickerDialog.City city) {
                // Printing each City gives its name and code is appended, so one string checks
                // both levels at once.
                picked[0] = province + " " + province.code + " " + city + " " + city.code;
            }
        });
        dialog.showAndInit("浙江省 宁波市");
        dialog.findViewById(R.id.wjb_dialog_city_picker_tv_positive).performClick();
        assertEquals("浙江省 1310000 宁波市 1310600", picked[0]);

        // The dialog is reset from the same text before the province wheel moves, so only the
        // province changes; the expected city then comes from the rebuilt list, 南京市 rather than
        // 宁波市.
        dialog.showAndInit("浙江省 宁波市");
        ((WheelView) dialog.findViewById(R.id.wjb_dialog_city_picker_wv_province)).setCurrentItem(2); // 江苏省 in data.json
        dialog.findViewById(R.id.wjb_dialog_city_picker_tv_positive).performClick();
        assertEquals("江苏省 1300000 南京市 1300100", picked[0]);
    }

    @Test
    public void datePickerKeepsTheDayWithinTheChosenMonth() {
        final int[] picked = new int[3];
        DatePickerDialog dialog = new DatePickerDialog(mActivity, new DatePickerDialog.OnPositiveListener() {
            @Override
            public void onPositive(int y, int m, int d) {
                picked[0] = y;
                picked[1] = m;
                picked[2] = d;
            }
        });
        // Starts on March 31; moving the month wheel to index 1 picks February, and since 1984 is
        // a leap year its February has 29 days, so the 31st is held to 29 and the month is handed
        // back as 2.
        dialog.showAndInit("1984-03-31");
        ((WheelView) dialog.findViewById(R.id.wjb_dialog_date_picker_wv_month)).setCurrentItem(1); // February of a leap year
        dialog.findViewById(R.id.wjb_dialog_date_picker_tv_positive).performClick();
        assertEquals("1984-2-29", picked[0] + "-" + picked[1] + "-" + picked[2]);
    }
}
