/*
 * Turns a view into a hidden switch. Four or more taps within one second flip log visibility, and
 * a long press shows the build type and log state. Taps are counted in mIntCountShowLog, and the
 * first tap schedules a delayed message whose handler decides whether to toggle and then resets
 * the count. The new state goes to the subclass and to MySPLogUtils, and messages go through the
 * optional ILogUtilsSetShow callback.
 */
package com.sollalix.base.utils.showLog;

import android.os.Handler;
import android.os.Message;
import android.view.View;

public abstract class LogUtilsSetShow {
    private ILogUtilsSetShow ILogUtilsSetShow;
    public void setILogUtilsSetShow(ILogUtilsSetShow ILogUtilsSetShow) {
        this.ILogUtilsSetShow = ILogUtilsSetShow;
    }

    private int mIntCountShowLog = 0;//连续点击LOG日志按钮的个数
    private final int JiShiKaiShiShowLog = 1001;//开始计时连续点的个数
    public abstract boolean setIsLogShow(boolean isShowLog);//设置log是否显示状态
    public abstract boolean getIsLogShow();//返回log是否显示状态
    public abstract boolean getIsFormal();//返回是否为正式包

    public LogUtilsSetShow(View view) {
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mySetLog();
                }
            });
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // The message appears only while logs are shown; returning false leaves the
                    // long press unconsumed.
                    if (getIsLogShow()) {
                        myToastShow();
                    }
                    return false;
                }
            });
        }
    }
    private void myToastShow(){
        String str = "";
        if (getIsFormal()) {
            str = "正式";
        } else {
            str = "备用";
        }
        if (getIsLogShow()) {
            str = str + ",显示_log";
        } else {
            str = str + ",隐藏_log";
        }
        if (ILogUtilsSetShow != null) {
            ILogUtilsSetShow.toastShow(str);
        }
    }
    private void mySetLog() {
        if (mIntCountShowLog == 0) {
            mIntCountShowLog++;
            mHandlerSafe.sendEmptyMessageDelayed(JiShiKaiShiShowLog, 1000);
        } else {
            mIntCountShowLog++;
        }
    }
    //设置log显示状态
    private void mySetMyLogIsShowLog() {
        boolean is = !getIsLogShow();
        setIsLogShow(is);
        // Passes null as the context, so MySPLogUtils must already have been created with a real
        // Context.
        MySPLogUtils.getInstance(null).setIsLogShow(is);
        if (ILogUtilsSetShow != null) {
            ILogUtilsSetShow.toastShow("LogUtils.isLogShow =" + is + ";");
        }
    }
    /**
     * The no-argument Handler binds to the looper of the thread that constructs this object, so
     * construction needs a thread with a Looper.
     */
    private Handler mHandlerSafe = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case JiShiKaiShiShowLog:
                    // Example: four taps before the second ends give 4 > 3 and toggle the state;
                    // three taps do not.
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
}
