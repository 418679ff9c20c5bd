/*
 * Turns a view into a hidden switch for log output. Clicks are counted in a one-second window
 * started by the first click; when the delayed message arrives after more than three clicks, every
 * LogUtils level flag is flipped and a toast shows the new state. A long press shows the current
 * state while logs are shown.
 */
package com.sollalix.base.utils.log;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.sollalix.base.utils.ToastUtils;

/**
 * 设置是否显示Log
 * <p>
 */
public class MySetLogShowUtils {
    private int mIntCountShowLog = 0;
    private final int JiShiKaiShiShowLog = 100001;
    private Handler mHandlerSafe;

    /**
     * 设置是否显示Log: 一秒内点击view超过3次切换log显示，长按显示当前状态
     *
     * @param view
     */
    public MySetLogShowUtils(View view) {
        // The no-argument Handler binds to the constructing thread's Looper, so this constructor
        // must run on a thread that has one, such as the main thread.
        mHandlerSafe = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case JiShiKaiShiShowLog:
                        // More than three means at least four clicks; three clicks within the
                        // second only reset the count.
                        if (mIntCountShowLog > 3) {
                            mySetMyLogIsShowLog();
                        }
                        mIntCountShowLog = 0;
                        break;

                    default:
                        break;
                }
            }
        };
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mySetLog();
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View v) {
				if (LogUtils.getIsLogShow()) {
					myToastShow();
				}
				// Returning false leaves the long press unconsumed, so the view may also treat it
				// as a click and count it.
				return false;
			}
		});
    }
    /*
     * 提示当前log显示状态
     * */
    private void myToastShow() {
    	String mYingYongAnBen = "正式";
    	if (LogUtils.getIsLogShow()) {
    		mYingYongAnBen = mYingYongAnBen+",显示_log";
		}else {
			mYingYongAnBen = mYingYongAnBen+",隐藏_log";
		}
    	ToastUtils.show(mYingYongAnBen);
	}

    /**
     * 短时间内点击多次，才会设置
     */
    private void mySetLog() {

        // Only the first click of a window posts the message, so the window ends one second after
        // that click however many clicks follow.
        if (mIntCountShowLog == 0) {
            mIntCountShowLog++;
            mHandlerSafe.sendEmptyMessageDelayed(JiShiKaiShiShowLog, 1000);
        } else {
            mIntCountShowLog++;
        }

    }

    private void mySetMyLogIsShowLog() {
        // Inverts based on the debug flag alone and writes the result to all six flags.
        LogUtils.setIsLogShow(!LogUtils.getIsLogShow());
        ToastUtils.show("LogUtils.isLogShow =" + LogUtils.getIsLogShow() + ";");
    }


}
