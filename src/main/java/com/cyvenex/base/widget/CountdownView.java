/*
 * A TextView that counts down to a stop moment on the elapsed-realtime clock, rewrites its text
 * about once a second, and puts its idle text back when time runs out. Each start overload sets
 * the length, computes the stop moment and posts one message to the inner Handler, which keeps
 * rescheduling itself until no time is left. cancel sets a flag and drops pending messages.
 * Detaching also drops them, and attaching posts one again if the countdown was not cancelled. The
 * text comes from the first pattern of a two-entry format array, which falls back to
 * FORMAT_DEFAULT when the array is not valid.
 */
package com.cyvenex.base.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Formatter;
import java.util.Locale;

public class CountdownView extends TextView{

    /**
     * Length of the countdown last given to start. start() with no arguments reuses it, so calling
     * that first goes straight to onFinish, because the field starts at zero.
     */
    private long mMillisInFuture;

    /**
     * Stop moment in SystemClock.elapsedRealtime() terms. It stays zero until a positive countdown
     * starts, which is how onAttachedToWindow tells whether there is anything to resume.
     */
    private long mStopTimeInFuture;

    private static final int COUNTDOWN = 1;

    /**
     * The first entry is a three-field hours, minutes, seconds pattern and the second a two-field
     * one. %2d pads single digits with a space, not a zero.
     */
    public static final String[] FORMAT_1 = new String[]{
            "%2d:%2d:%2d",
            "%2d:%2d",
    };

    public static final String[] FORMAT_2 = new String[]{
            "倒计时%2d时%2d分%2d秒",
            "倒计时%2d分%2d秒",
    };

    public static final String[] FORMAT_DEFAULT = FORMAT_2;

    private String idleText;

    public CountdownView(Context context) {
        super(context);
        init(context, null);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CountdownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Captures the text shown before any countdown, so onFinish can restore it.
        idleText = getText().toString();
    }

    private void onTick(long millisUntilFinished) {
        setText(getFormatTime(millisUntilFinished));
    }

    private void onFinish() {
        setText(idleText);
    }

    public void start() {
        mCancelled = false;
        if (mMillisInFuture <= 0) {
            onFinish();
        } else {
            // elapsedRealtime keeps counting through deep sleep and ignores wall-clock changes, so
            // the stop moment stays valid.
            mStopTimeInFuture = SystemClock.elapsedRealtime() + mMillisInFuture;
            mHandler.sendMessage(mHandler.obtainMessage(COUNTDOWN));
        }
    }

    public void start(long millisInFuture) {
        mCancelled = false;
        mMillisInFuture = millisInFuture;
        if (mMillisInFuture <= 0) {
            onFinish();
        } else {
            mStopTimeInFuture = SystemClock.elapsedRealtime() + mMillisInFuture;
            mHandler.sendMessage(mHandler.obtainMessage(COUNTDOWN));
        }
    }

    public void start(long startTimestamp, long endTimestamp) {
        mCancelled = false;
        // Only the difference of the two timestamps is used. For example, 1000 and 61000 give a
        // 60-second countdown starting now.
        mMillisInFuture = endTimestamp - startTimestamp;
        if (mMillisInFuture <= 0) {
            onFinish();
        } else {
            mStopTimeInFuture = SystemClock.elapsedRealtime() + mMillisInFuture;
            mHandler.sendMessage(mHandler.obtainMessage(COUNTDOWN));
        }
    }

    /**
     * Cancel the countdown.
     */
    public void cancel() {
        // The flag makes any message still delivered return without ticking, and removing messages
        // ends the scheduling chain.
        mCancelled = true;
        mHandler.removeMessages(COUNTDOWN);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Goes on with a countdown that a detach paused.
        if (!mCancelled && mStopTimeInFuture > 0 && !mHandler.hasMessages(COUNTDOWN)) {
            mHandler.sendMessage(mHandler.obtainMessage(COUNTDOWN));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Pending ticks are dropped while off screen, but the stop moment is kept, so a later
        // attach shows the correct remaining time.
        mHandler.removeMessages(COUNTDOWN);
        super.onDetachedFromWindow();
    }

    private long mCountdownInterval = 1000;

    private boolean mCancelled = false;

    public void setFormat(String[] format) {
        mFormat = format;
    }

    public void setIdleText(String idleText) {
        this.idleText = idleText;
        setText(this.idleText);
    }

    private String[] mFormat;

    StringBuilder mFormatBuilder;

    Formatter mFormatter;

    /**
     * Splits the remaining milliseconds, rounding down, and formats them with the first pattern
     * only. For example, 3725999 ms becomes 3725 s, which is 1 h, 2 min and 5 s. Hours are not
     * wrapped, so 90000 s shows 25 hours.
     */
    private String getFormatTime(long timeMs) {
        ensureNotNull();
        long totalSeconds = timeMs / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = (totalSeconds / 3600);

        mFormatBuilder.setLength(0);
        return String.format(mFormat[0],
                hours,
                minutes,
                seconds);
    }

    void ensureNotNull() {
        // A format array is accepted only if it is non-null with exactly two entries; anything
        // else is replaced by FORMAT_DEFAULT on each call.
        if (!checkFormat()) {
            mFormat = FORMAT_DEFAULT;
        }
        if (mFormatBuilder == null) {
            mFormatBuilder = new StringBuilder();
        }
        if (mFormatter == null) {
            mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());
        }
    }

    private boolean checkFormat() {
        return !(mFormat == null || mFormat.length != 2);
    }

    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            // Locks on the class object, so every CountdownView instance shares this one lock.
            synchronized (CountdownView.class) {
                if (mCancelled) {
                    return;
                }

                final long millisLeft = mStopTimeInFuture - SystemClock.elapsedRealtime();

                // With less than one interval left the text is not updated. The handler waits out
                // the remainder, and the next message finds zero or less and calls onFinish.
                if (millisLeft <= 0) {
                    onFinish();
                } else if (millisLeft < mCountdownInterval) {
                    // no tick, just delay until done
                    sendMessageDelayed(obtainMessage(COUNTDOWN), millisLeft);
                } else {
                    // Time is taken before onTick so the next tick is measured from the start of
                    // this one. If onTick takes 30 ms, the delay becomes 970 ms.
                    long lastTickStart = SystemClock.elapsedRealtime();
                    onTick(millisLeft);

                    // take into account user's onTick taking time to execute
                    long delay = lastTickStart + mCountdownInterval - SystemClock.elapsedRealtime();

                    // special case: user's onTick took more than interval to
                    // complete, skip to next interval
                    while (delay < 0) delay += mCountdownInterval;

                    // If onTick ran 2300 ms, the delay starts at -1300 and the loop raises it to
                    // 700, so missed ticks are skipped rather than fired back to back.
                    sendMessageDelayed(obtainMessage(COUNTDOWN), delay);
                }
            }
        }
    };
}
