/*
 * Drives a PullToRefreshView with synthetic touch events on a fixed 480 by 800 layout. It checks
 * that a release past the header height triggers one refresh, that a shorter release springs back,
 * and that further pulls do nothing until refreshComplete. The listener only counts calls, and
 * each pull idles the main looper so the spring-back or settle animation finishes before the
 * asserts.
 */
package com.cyvenex.base.widget.ptr;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** The pull threshold: only a release with the header fully out refreshes, until refreshComplete. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // a widget needs no app start
public class PullToRefreshViewTest {
    private final Context mContext = RuntimeEnvironment.getApplication();
    private PullToRefreshView mPtr;
    private View mContent;
    private int mHeaderHeight;
    private int mRefreshes;

    @Before
    public void setUp() {
        mPtr = new PullToRefreshView(mContext, null);
        mContent = new View(mContext);
        mPtr.addView(mContent, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mPtr.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshView view) {
                mRefreshes++;
            }
        });
        mPtr.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        mPtr.layout(0, 0, 480, 800);
        // The first child is read as the header, since mContent was added after it; all pull
        // distances are measured against its height.
        mHeaderHeight = mPtr.getChildAt(0).getMeasuredHeight();
    }

    /** Drags the content down by distance pixels (the finger travels 1.7 times that) and lets go. */
    private void pull(int distance) {
        // The first move starts one pixel past the touch slop, so it already counts as a drag and
        // the next move is the pull itself.
        float start = 100 + ViewConfiguration.get(mContext).getScaledTouchSlop() + 1;
        touch(MotionEvent.ACTION_DOWN, 100);
        touch(MotionEvent.ACTION_MOVE, start);
        // For example, with a 100 pixel header, a pull of 110 moves the finger 187 pixels past the
        // start.
        touch(MotionEvent.ACTION_MOVE, start + distance * 1.7f);
        touch(MotionEvent.ACTION_UP, start + distance * 1.7f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private void touch(int action, float y) {
        long now = SystemClock.uptimeMillis();
        // x stays at 10 and the meta state at 0; only y drives the vertical pull.
        MotionEvent event = MotionEvent.obtain(now, now, action, 10, y, 0);
        mPtr.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void releasedShortOfTheHeaderSpringsBackWithoutRefreshing() {
        pull(mHeaderHeight / 2);
        assertEquals(0, mRefreshes);
        // A content top of 0 means the header is fully hidden again.
        assertEquals(0, mContent.getTop());
    }

    @Test
    public void releasedPastTheHeaderRefreshesOnceUntilComplete() {
        pull(mHeaderHeight + 10);
        assertEquals(1, mRefreshes);
        // While refreshing, the content rests exactly one header height down.
        assertEquals(mHeaderHeight, mContent.getTop());

        pull(mHeaderHeight + 10);
        // A second pull during the refresh must not call the listener again.
        assertEquals(1, mRefreshes);

        mPtr.refreshComplete();
        // Idling lets the closing animation finish before the top is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, mContent.getTop());
        pull(mHeaderHeight + 10);
        assertEquals(2, mRefreshes);
    }
}
