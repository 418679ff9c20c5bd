/*
 * TextView that counts down to a stop time, shows the remaining hours, minutes and seconds, and
 * then returns to an idle text. A start method fixes the stop time on the elapsed-realtime clock
 * and posts a message. The Handler re-posts itself about once per interval, calling onTick to
 * format and show the remaining time and onFinish when it runs out. Cancel and detach remove
 * pending messages, and attach resumes a countdown that was not cancelled.
 */
package com.sollalix.base.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Formatter;
import java.util.Locale;

public class CountdownView extends TextView {
	private static final int COUNTDOWN = 1;
	public static final String[] FORMAT_1 = new String[] { "%2d:%2d:%2d",
			"%2d:%2d" };

	public static final String[] FORMAT_2 = new String[] { "倒计时%2d时%2d分%2d秒",
			"倒计时%2d分%2d秒" };

	/**
	 * Custom pattern pair; checkFormat requires exactly two entries or FORMAT_DEFAULT is used, and
	 * only the first entry (hours, minutes, seconds) is ever formatted.
	 */
	private String[] mFormat;
	StringBuilder mFormatBuilder;
	Formatter mFormatter;
	public static final String[] FORMAT_DEFAULT = FORMAT_2;

	public CountdownView(Context context) {
		super(context);
		init(context, null);
	}

	public CountdownView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public CountdownView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs) {
		// Keeps the text present at construction, such as one from XML, as the text shown when
		// idle or finished.
		idleText = getText().toString();
	}

	private String idleText;

	/** Callback fired on regular interval */
	private void onTick(long millisUntilFinished) {
		String text = getFormatTime(millisUntilFinished);
		setText(text);
	}

	/** Callback fired when the time is up */
	private void onFinish() {
		setText(idleText);
	}

	/**
	 * Boolean indicating whether the timer should be canceled
	 */
	private boolean mCancelled = false;

	/**
	 * The interval in millis that the user receives callbacks
	 */
	private long mCountdownInterval = 1000;

	/**
	 * Length of the countdown; the no-argument start reuses the last value given.
	 */
	private long mMillisInFuture;

	// 结束时间
	private long mStopTimeInFuture;

	// 开始倒计时
	public void start() {
		mCancelled = false;
		if (mMillisInFuture <= 0) {
			onFinish();
		} else {
			// The stop time uses elapsedRealtime, which wall-clock changes do not affect, and each
			// tick works out the remaining time from it rather than counting intervals.
			mStopTimeInFuture = SystemClock.elapsedRealtime() + mMillisInFuture;
			mHandler.sendMessage(mHandler.obtainMessage(COUNTDOWN));
		}
	}

	// 开始倒计时
	public void start(long millisFuture) {
		mCancelled = false;
		mMillisInFuture = millisFuture;
		if (mMillisInFuture <= 0) {
			onFinish();
		} else {
			mStopTimeInFuture = SystemClock.elapsedRealtime() + mMillisInFuture;
			mHandler.sendMessage(mHandler.obtainMessage(COUNTDOWN));
		}
	}

	// 开始倒计时
	public void start(long startTime, long endTime) {
		mCancelled = false;
		// Only the difference matters, e.g. start(1000, 61000) counts down 60 seconds; a
		// difference of zero or less shows the idle text at once.
		mMillisInFuture = endTime - startTime;
		if (mMillisInFuture <= 0) {
			onFinish();
		} else {
			mStopTimeInFuture = SystemClock.elapsedRealtime() + mMillisInFuture;
			mHandler.sendMessage(mHandler.obtainMessage(COUNTDOWN));
		}
	}

	public void cancel() {
		// The flag also makes a handleMessage already in progress return early and stops
		// onAttachedToWindow from resuming.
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
		// Drops pending ticks so none run while detached; mStopTimeInFuture is kept, so an attach
		// resumes from the real remaining time.
		mHandler.removeMessages(COUNTDOWN);
		super.onDetachedFromWindow();
	}

	public void setFormat(String[] format) {
		this.mFormat = format;
	}

	public void setIdleText(String text) {
		this.idleText = text;
		setText(idleText);
	}

	private String getFormatTime(long millis) {
		ensureNotNull();
		int second = 1000;
		CharSequence text = "";
		long h, m, s;
		// Truncates to whole seconds and splits them, e.g. 3,725,000 ms gives 3725 s, that is 1 h
		// 2 m 5 s; hours are not capped at 24.
		long time = millis / second;
		s = time % 60;
		m = (time / 60) % 60;
		h = time / 3600;
		mFormatBuilder.setLength(0);
		// %2d pads single digits with a space rather than a zero, so 5 becomes " 5".
		text = String.format(mFormat[0], new Object[] { h, m, s });
		return text.toString();

	}

	void ensureNotNull() {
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
		if (mFormat == null || mFormat.length != 2) {
			return false;
		}
		return true;
	}

	/**
	 * 
	 * transfers the time from milliseconds to the format.
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			synchronized (CountdownView.class) {
				if (mCancelled) {
					return;
				}
				// Recomputed from the clock on each message, so late message delivery does not add
				// up over the countdown.
				final long millisLeft = mStopTimeInFuture - SystemClock.elapsedRealtime();
				if (millisLeft <= 0) {
					onFinish();
				} else if (millisLeft < mCountdownInterval) {
					sendMessageDelayed(obtainMessage(COUNTDOWN), millisLeft);
				} else {
					long lastTickStart = SystemClock.elapsedRealtime();
					onTick(millisLeft);
					// The delay subtracts the time onTick took, and whole intervals are added
					// until it is positive, e.g. interval 1000 and onTick 2300 ms gives -1300,
					// then -300, then 700.
					long delay = lastTickStart + mCountdownInterval - SystemClock.elapsedRealtime();
					while (delay < 0)
						delay += mCountdownInterval;
					sendMessageDelayed(obtainMessage(COUNTDOWN), delay);
				}
			}
		}
	};
};
