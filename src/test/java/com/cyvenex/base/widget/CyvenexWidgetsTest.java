package com.cyvenex.base.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvenex.base.app.BasePagerAdapter;
import com.cyvenex.base.widget.indicator.ViewPagerIndicator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Arrays;

/** The library's widgets as a screen holds them: attached, detached, laid out in any parent. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // widgets need no app start
public class CyvenexWidgetsTest {
    /**
     * A started activity provides a window, so added views really attach and detach.
     */
    private final Activity mActivity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Advances the main looper's clock and runs every message that falls due within that time.
     */
    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** A countdown pauses while its view is off the window and goes on when it is back. */
    @Test
    public void countdownPausesWhileDetached() {
        FrameLayout root = new FrameLayout(mActivity);
        mActivity.setContentView(root);
        // The two packages each have a CountdownView, and both must behave the same.
        TextView[] views = {new CountdownView(mActivity), new com.sollalix.base.widget.CountdownView(mActivity)};
        for (TextView view : views) {
            root.addView(view);
        }
        ((CountdownView) views[0]).start(60000);
        ((com.sollalix.base.widget.CountdownView) views[1]).start(60000);
        // Two seconds so each countdown has ticked at least once before detaching.
        idle(2);
        root.removeAllViews();
        // The text shown at the moment of detaching. It must still read the same five seconds
        // later.
        String[] shown = {views[0].getText().toString(), views[1].getText().toString()};
        idle(5);
        for (int i = 0; i < views.length; i++) {
            assertEquals("no ticks while detached", shown[i], views[i].getText().toString());
            root.addView(views[i]);
        }
        // After re-attaching, the countdown resumes, so the text changes within two seconds.
        idle(2);
        for (int i = 0; i < views.length; i++) {
            assertNotEquals("ticks again once attached", shown[i], views[i].getText().toString());
        }
    }

    /** The style constructor builds the view's parts too, so its setters work. */
    @Test
    public void emptyViewFromStyleConstructorShowsError() {
        // Null attributes and style 0. The parts setErrorType uses must exist without the
        // two-argument constructor.
        EmptyView view = new EmptyView(mActivity, null, 0);
        view.setErrorType(EmptyView.NETWORK_ERROR);
        assertEquals(EmptyView.NETWORK_ERROR, view.getState());
    }

    /** The tab strip lays out inside a LinearLayout, not only a RelativeLayout. */
    @Test
    public void indicatorLaysOutInLinearLayout() {
        // The indicator goes in before the content is set, so it is laid out by a LinearLayout
        // parent.
        LinearLayout root = new LinearLayout(mActivity);
        ViewPagerIndicator indicator = new ViewPagerIndicator(mActivity);
        root.addView(indicator);
        mActivity.setContentView(root);
        indicator.setTabItemTitles(Arrays.asList("一", "二"));
        // Lets the pending layout pass run. The two titles must give two child tabs.
        idle(1);
        assertEquals(2, indicator.getChildCount());
    }

    /** After setList the pager's shown page is the one taken off the container. */
    @Test
    public void pagerAdapterRemovesShownPageAfterSetList() {
        FrameLayout container = new FrameLayout(mActivity);
        BasePagerAdapter<TextView, String> adapter = new BasePagerAdapter<TextView, String>(mActivity) {
            @Override
            public TextView getView() {
                return new TextView(mActivity);
            }

            @Override
            public void setView(String obj, TextView view, int pos) {
                view.setText(obj);
            }
        };
        adapter.setList(Arrays.asList("a", "b"));
        // Instantiated while the list held two items.
        Object shown = adapter.instantiateItem(container, 0);
        // The list shrinks before the page is destroyed, as when data is replaced under a shown
        // pager.
        adapter.setList(Arrays.asList("c"));
        adapter.destroyItem(container, 0, shown);
        // destroyItem must still detach the view it was given, whatever the current list holds.
        assertFalse(((View) shown).getParent() == container);
    }
}
