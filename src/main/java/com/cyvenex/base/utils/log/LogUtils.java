/*
 * Level-gated logging facade over android.util.Log. Each public method checks the switch for its
 * level and prefixes the message with the calling class, method and line, read from the current
 * stack. It then passes the message to the ILog set through setLogger, or to Log when none is set.
 * The switches, default tag and logger are static, so a change affects every caller in the
 * process. The (tag, Throwable) variants skip the prefix.
 */
package com.cyvenex.base.utils.log;

import android.util.Log;

/**
 * 日志工具类，可按级别开关输出，并可设置自定义日志输出实现类。
 * 输出内容前会添加调用处的类名、方法名和行号。
 */

public class LogUtils {

    /**
     * Throws, so the class can't be instantiated even through reflection.
     */
    private LogUtils() {
        throw new UnsupportedOperationException("不能实例化！");
    }

    /**
     * 默认的Log日志输出的TAG,在LogCat的最左边
     */
    public static String tag = "L";

    /**
     * 是否显示到控制台
     */
    public static boolean allowD = true;
    /**
     * One switch per level, checked at the start of the matching methods; allowD also gates trace.
     */
    public static boolean allowE = true;
    public static boolean allowI = true;
    public static boolean allowV = true;
    public static boolean allowW = true;
    public static boolean allowWtf = true;


    /**
     * Sets all six level switches to the same value in one call.
     */
    public static void setIsLogShow(boolean isLogShow) {
        LogUtils.allowD = isLogShow;
        LogUtils.allowE = isLogShow;
        LogUtils.allowI = isLogShow;
        LogUtils.allowV = isLogShow;
        LogUtils.allowW = isLogShow;
        LogUtils.allowWtf = isLogShow;

    }

    /**
     * Reports only allowD, so it can disagree with the other switches once one of them is changed
     * directly.
     */
    public static boolean getIsLogShow() {
        return allowD;
    }

    /**
     * When non-null, receives every call instead of Log, except trace. Setting null restores the
     * Log fallback.
     */
    private static ILog mLog;

    /**
     * 设置自定义日志输出实现类
     *
     * @param iLog 自定义日志输出实现类
     */
    public static void setLogger(ILog iLog) {
        mLog = iLog;
    }

    /**
     * 日志输出接口
     */
    public interface ILog {
        /**
         * The one-argument methods carry no tag, so an implementation supplies its own.
         */
        void d(String msg);

        void d(String tag, String msg);

        void e(String msg);

        void e(String tag, String msg);

        void i(String msg);

        void i(String tag, String msg);

        void v(String msg);

        void v(String tag, String msg);

        void w(String msg);

        void w(String tag, String msg);

        void w(String tag, Throwable tr);

        void wtf(String msg);

        void wtf(String tag, String msg);

        void wtf(String tag, Throwable tr);

        void d(String tag, String msg, Throwable tr);

        void e(String tag, String msg, Throwable tr);

        void i(String tag, String msg, Throwable tr);

        void v(String tag, String msg, Throwable tr);

        void w(String tag, String msg, Throwable tr);

        void wtf(String tag, String msg, Throwable tr);
    }

    /**
     * 在msg前面添加调用处的类名、方法名和行号
     */
    private static String addSubTagToContent(String msg) {
        // Index 4 skips the stack-capture frames, this method and the public logging method, and
        // lands on their caller. This holds only while it is called directly from a public
        // LogUtils method; another wrapper layer would point at the wrong frame.
        StackTraceElement stackTraceElement = Thread.currentThread()
                .getStackTrace()[4];
        String clazzName = stackTraceElement.getClassName();
        // lastIndexOf gives -1 when there is no package, so the whole name is kept.
        clazzName = clazzName.substring(clazzName.lastIndexOf(".") + 1);

        String format = "[发生 => %s.%s$%d] ";
        // For example: "[发生 => MainActivity.onCreate$42] hello".
        String str = String.format(format, clazzName, stackTraceElement.getMethodName(), stackTraceElement.getLineNumber());
        return str + msg;
    }

    /**
     * Uses the same frame rule as addSubTagToContent, but gives no line number.
     */
    private static String getClazzAndMethod() {
        StackTraceElement stackTraceElement = Thread.currentThread()
                .getStackTrace()[4];
        String clazzName = stackTraceElement.getClassName();
        clazzName = clazzName.substring(clazzName.lastIndexOf(".") + 1);
        String format = "Execute %s.%s";
        return String.format(format, clazzName, stackTraceElement.getMethodName());
    }

    /**
     * Writes straight to Log with the static tag, even when a custom logger is set.
     */
    public static void trace() {
        if (allowD) {

            String msg = getClazzAndMethod();
            Log.d(tag, msg);
        }
    }

    // Debug Debug Debug
    public static void d(String content) {
        if (!allowD)
            return;
        String msg = addSubTagToContent(content);
        if (mLog != null) {
            // The ILog method receives no tag, while the fallback uses the static tag.
            mLog.d(msg);
        } else {
            Log.d(tag, msg);
        }
        return;
    }

    /**
     * The tag parameter shadows the static field, so the caller's tag is used in both branches.
     */
    public static void d(String tag, String content) {
        if (!allowD)
            return;
        String msg = addSubTagToContent(content);
        if (mLog != null) {
            mLog.d(tag, msg);
        } else {
            Log.d(tag, msg);
        }
        return;
    }

    /**
     * The prefix goes on the message only; the throwable is passed on unchanged.
     */
    public static void d(String tag, String msg, Throwable tr) {
        if (!allowD)
            return;
        String content = addSubTagToContent(msg);
        if (mLog != null) {
            mLog.d(tag, content, tr);
        } else {
            Log.d(tag, content, tr);
        }
        return;
    }

    // Error Error Error!
    public static void e(String content) {
        // Same gate, prefix and routing as the d methods, under allowE.
        if (!allowE)
            return;
        String msg = addSubTagToContent(content);
        if (mLog != null) {
            mLog.e(msg);
        } else {
            Log.e(tag, msg);
        }
        return;
    }

    public static void e(String tag, String content) {
        if (!allowE)
            return;
        String msg = addSubTagToContent(content);
        if (mLog != null) {
            mLog.e(tag, msg);
        } else {
            Log.e(tag, msg);
        }
        return;
    }

    public static void e(String tag, String msg, Throwable tr) {
        if (!allowE)
            return;
        String content = addSubTagToContent(msg);
        if (mLog != null) {
            mLog.e(tag, content, tr);
        } else {
            Log.e(tag, content, tr);
        }
        return;
    }

    // Info Info Info.
    public static void i(String content) {
        // Same pattern under allowI.
        if (!allowI)
            return;
        String msg = addSubTagToContent(content);
        if (mLog != null) {
            mLog.i(msg);
        } else {
            Log.i(tag, msg);
        }
        return;
    }

    public static void i(String tag, String content) {
        if (!allowI)
            return;
        String msg = addSubTagToContent(content);
        if (mLog != null) {
            mLog.i(tag, msg);
        } else {
            Log.i(tag, msg);
        }
        return;
    }

    public static void i(String tag, String msg, Throwable tr) {
        if (!allowI)
            return;
        String content = addSubTagToContent(msg);
        if (mLog != null) {
            mLog.i(tag, content, tr);
        } else {
            Log.i(tag, content, tr);
        }
        return;
    }

    // Verbose Verbose Verbose...
    public static void v(String content) {
        // Same pattern under allowV.
        if (!allowV)
            return;
        String msg = addSubTagToContent(content);
        if (mLog != null) {
            mLog.v(msg);
        } else {
            Log.v(tag, msg);
        }
        return;
    }

    public static void v(String tag, String content) {
        if (!allowV)
            return;
        String msg = addSubTagToContent(content);
        if (mLog != null) {
            mLog.v(tag, msg);
        } else {
            Log.v(tag, msg);
        }
        return;
    }

    public static void v(String tag, String msg, Throwable tr) {
        if (!allowV)
            return;
        String content = addSubTagToContent(msg);
        if (mLog != null) {
            mLog.v(tag, content, tr);
        } else {
            Log.v(tag, content, tr);
        }
        return;
    }

    // Warn Warn Warn?
    public static void w(String content) {
        // Same pattern under allowW.
        if (!allowW)
            return;
        String msg = addSubTagToContent(content);
        if (mLog != null) {
            mLog.w(msg);
        } else {
            Log.w(tag, msg);
        }
        return;
    }

    public static void w(String tag, String content) {
        if (!allowW)
            return;
        String msg = addSubTagToContent(content);
        if (mLog != null) {
            mLog.w(tag, msg);
        } else {
            Log.w(tag, msg);
        }
        return;
    }

    public static void w(String tag, String msg, Throwable tr) {
        if (!allowW)
            return;
        String content = addSubTagToContent(msg);
        if (mLog != null) {
            mLog.w(tag, content, tr);
        } else {
            Log.w(tag, content, tr);
        }
        return;
    }

    /**
     * With no message there is nothing to prefix, so the throwable goes straight to the logger or
     * to Log.
     */
    public static void w(String tag, Throwable tr) {
        if (!allowW)
            return;
        if (mLog != null) {
            mLog.w(tag, tr);
        } else {
            Log.w(tag, tr);
        }
        return;
    }

    // WTF WTF WTF!
    public static void wtf(String content) {
        // Same pattern under allowWtf.
        if (!allowWtf)
            return;
        String msg = addSubTagToContent(content);
        if (mLog != null) {
            mLog.wtf(msg);
        } else {
            Log.wtf(tag, msg);
        }
        return;
    }

    public static void wtf(String tag, String content) {
        if (!allowWtf)
            return;
        String msg = addSubTagToContent(content);
        if (mLog != null) {
            mLog.wtf(tag, msg);
        } else {
            Log.wtf(tag, msg);
        }
        return;
    }

    public static void wtf(String tag, String msg, Throwable tr) {
        if (!allowWtf)
            return;
        String content = addSubTagToContent(msg);
        if (mLog != null) {
            mLog.wtf(tag, content, tr);
        } else {
            Log.wtf(tag, content, tr);
        }
        return;
    }

    /**
     * Like w(tag, Throwable): no prefix, gated by allowWtf.
     */
    public static void wtf(String tag, Throwable tr) {
        if (!allowWtf)
            return;
        if (mLog != null) {
            mLog.wtf(tag, tr);
        } else {
            Log.wtf(tag, tr);
        }
        return;
    }
}
