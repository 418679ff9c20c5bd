/*
 * Drives a TextView countdown on top of Android's CountDownTimer. On each tick it writes prefix,
 * remaining time and suffix, showing the time as whole seconds or as mm:ss / hh:mm:ss. Subclasses
 * supply the prefix, suffix, finish callback and format choice by overriding hooks. The
 * constructor reads these hooks once, before a subclass's own field initializers have run, so
 * values held in subclass fields are not yet set when read.
 */
package com.sollalix.base.utils.countdown;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.TextView;

import com.sollalix.base.utils.log.LogUtils;

/**
 * 倒计时类
 * 
 * 总时间, 计时时间间隔, 前文本; 后文本
 */
public abstract class MyCountdownView extends CountDownTimer {
	// 用来显示倒计时的TextView
	private TextView myTextView = null;
	private String PAGETAG = "MyDaoJiShi";
	private MyTimeCallBack mMyTimeCallBack = null;
	// 用来接收倒计时的前一部分文本
	private String mStrLast = "";
	// 用来接收倒计时的后一部分文本
	private String mStrNext = "";

	/**
	 * Invoked from onFinish once the timer reaches zero.
	 */
	public interface MyTimeCallBack {
		public abstract void stop();
	}

	public MyCountdownView(long millisInFuture, long countDownInterval,
			TextView textView) {
		super(millisInFuture, countDownInterval);
		this.myTextView = textView;
		if (getTimeLastStr() != null) {
			mStrLast = getTimeLastStr();
		}
		if (getTimeNextStr() != null) {
			mStrNext = getTimeNextStr();
		}
		// An absent or empty suffix falls back to "S", so the default text for 59 seconds reads
		// "59S".
		if (TextUtils.isEmpty(mStrNext)) {
			mStrNext = "S";
		}

		mMyTimeCallBack = getMyTimeCallBack();
	}

	protected String getTimeLastStr() {
		return null;
	};

	protected String getTimeNextStr() {
		return null;
	};

	protected MyTimeCallBack getMyTimeCallBack() {
		return null;
	};

	/**
	 * 是否显示倒计时时间格式
	 */
	protected boolean setShowFen() {
		// Override to return true to get clock-style text from timeToFen instead of a bare seconds
		// count.
		return false;
	};

	@Override
	public void onFinish() {
		if (mMyTimeCallBack != null) {
			mMyTimeCallBack.stop();
		}
		LogUtils.d(PAGETAG, "倒计时结束！");
	}

	/**
	 * 倒计时计算
	 * 
	 * @param myShengYuMillis
	 *            剩余毫秒数
	 */
	@Override
	public void onTick(long myShengYuMillis) {
		
		if (setShowFen()) {
			// 按时间格式显示
			myTextView.setText(mStrLast + timeToFen(myShengYuMillis) + mStrNext);
		} else {
			// Integer division truncates, so 59,800 ms shows as 59.
			myTextView.setText(mStrLast + myShengYuMillis / 1000 + mStrNext);
		}
	}

	public String timeToFen(long myMillis) {
		// Worked example: 3,725,000 ms gives 3725 s and 62 min, so one hour, 2 min and 5 s,
		// returned as "01:02:05".
		int myShengYuSec = (int) (myMillis / 1000);// 秒

		// Anything under 1000 ms, including negative values, shows "00:00".
		if (myShengYuSec <= 0) {
			return "00:00";
		}

		Integer myIntFen = myShengYuSec / 60;// 整数部分：分钟
		Integer myIntXiaoShi = 0;// 小时表达式
		int myXiaoShi = 99;

		// 不足1小时
		if (myIntFen < 60) {
			// Under an hour, e.g. 125 s gives 2 min and 5 s, returned as "02:05".
			int myShengYuMiao = myShengYuSec % 60;
			return unitFormat(myIntFen) + ':' + unitFormat(myShengYuMiao);
		} else {// 如果大于1小时
			myIntXiaoShi = (myIntFen / 60);
			// Up to 99 hours are shown; 100 hours or more clamp to "99:59:59".
			if (myIntXiaoShi > myXiaoShi) {
				return "99:59:59";
			}
			myIntFen = (myIntFen % 60);// 取余数表达式
			int myShengYuMiao = (myShengYuSec - myIntXiaoShi * 3600 - myIntFen * 60);
			// 小时：分钟：秒
			return unitFormat(myIntXiaoShi) + ':' + unitFormat(myIntFen) + ':'
					+ unitFormat(myShengYuMiao);
		}
	}

	/**
	 * Pads 0 to 9 to two digits; negative numbers and numbers of 10 or more are returned
	 * unchanged.
	 */
	public String unitFormat(int number) {
		String retStr = null;
		if (number >= 0 && number < 10) {
			retStr = "0" + Integer.toString(number);
		} else {
			retStr = "" + number;
		}
		return retStr;
	}

}
