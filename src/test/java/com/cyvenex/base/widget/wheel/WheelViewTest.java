/*
 * Tests WheelView's change listener on a three-item wheel that shows three rows, first through
 * setCurrentItem calls and a new adapter, then through a finger drag. Each change is recorded as
 * old>new in mChanges, so the expected strings spell out exactly which calls fired the listener
 * and in what order.
 */
package com.cyvenex.base.widget.wheel;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.cyvenex.base.widget.wheel.adapters.ArrayWheelAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The wheel's change events, which the picker dialogs chain their wheels with. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // a widget needs no app start
public class WheelViewTest {
    private final Context mContext = RuntimeEnvironment.getApplication();
    private final List<String> mChanges = new ArrayList<String>();
    private WheelView mWheel;

    @Before
    public void setUp() {
        mWheel = new WheelView(mContext, null);
        mWheel.setVisibleItems(3);
        mWheel.setViewAdapter(new ArrayWheelAdapter<String>(mContext, new String[]{"a", "b", "c"}));
        // Set before the listener is added, so the starting position records nothing.
        mWheel.setCurrentItem(0);
        mWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                mChanges.add(oldValue + ">" + newValue);
            }
        });
    }

    @Test
    public void setCurrentItemReportsChangesAndANewAdaptersFirstItem() {
        // Setting the index already shown reports nothing.
        mWheel.setCurrentItem(0);
        mWheel.setCurrentItem(2);
        // Index 3 is past the last of three items; the expected log shows it is ignored, neither
        // clamped nor wrapped.
        mWheel.setCurrentItem(3);
        // A new data set counts as a change even at the same index, so a dependent wheel refills.
        mWheel.setViewAdapter(new ArrayWheelAdapter<String>(mContext, new String[]{"x", "y", "z"}));
        mWheel.setCurrentItem(2);
        // There are only two entries: 0 to 2, and the repeat report of 2 after the new adapter.
        assertEquals("[0>2, 2>2]", mChanges.toString());
        assertEquals(2, mWheel.getCurrentItem());
    }

    @Test
    public void draggingUpMoreThanARowSelectsTheNextItem() {
        mWheel.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        mWheel.layout(0, 0, 300, mWheel.getMeasuredHeight());
        // The row height is taken as a third of the measured height, on the assumption that the
        // rows fill the wheel evenly.
        int rowHeight = mWheel.getMeasuredHeight() / 3;
        touch(MotionEvent.ACTION_DOWN, 200);
        // Moving up 1.25 rows passes the halfway point to the next row without reaching the one
        // after it, so exactly one change, 0 to 1, is expected before any release.
        touch(MotionEvent.ACTION_MOVE, 200 - rowHeight * 1.25f);
        assertEquals("[0>1]", mChanges.toString());
        assertEquals(1, mWheel.getCurrentItem());
    }

    private void touch(int action, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, 10, y, 0);
        mWheel.dispatchTouchEvent(event);
        event.recycle();
    }
}
