/*
 * Static logging front end. Each public level method checks that level's allow flag and prefixes
 * the message with the calling class, method and line taken from the current stack. It then hands
 * the text to the ILog set through setLogger or, when none is set, to android.util.Log. The flags,
 * the default tag and the logger are static and shared by every caller, so changing them affects
 * all later calls in the process. Passing null to setLogger switches output back to logcat.
 */
package com.sollalix.base.utils.log;

import android.util.Log;

/**
 * 日志管理类<br/>
 * You can specify content tag by setting LogUtils.tag
 */
@SuppressWarnings("unused")
public class LogUtils {
    /**
     * flag
     */
    public static boolean allowD = true;
    /**
     * Each level has its own flag, so levels can be switched one by one by assigning these fields,
     * while setIsLogShow sets all six together.
     */
    public static boolean allowE = true;
    public static boolean allowI = true;
    public static boolean allowV = true;
    public static boolean allowW = true;
    public static boolean allowWtf = true;
    /**
     * 未设置ILog时输出到logcat所用的默认tag
     */
    public static String tag = "L";

    /**
     * 不允许实例化本类
     */
    private LogUtils() {
        // Throwing here, and not only keeping the constructor private, also stops instances made
        // through reflection; every member is static.
        throw new UnsupportedOperationException("不能实例化！");
    }

    /**
     * When non-null, this receives every message instead of logcat; the one-argument overloads
     * then pass no tag at all, so the static tag is only used for logcat output and trace.
     */
    private static ILog mLog;

    /**
     * 设置是否输出Log
     *
     * @param isLogShow void
     */
    public static void setIsLogShow(boolean isLogShow) {
        // Overwrites all six flags, so any earlier per-level setting is lost.
        allowD = isLogShow;
        allowE = isLogShow;
        allowI = isLogShow;
        allowV = isLogShow;
        allowW = isLogShow;
        allowWtf = isLogShow;
    }

    public static boolean getIsLogShow() {
        // Reports only the debug flag; if the flags were assigned separately, the other levels may
        // differ from this answer.
        return allowD;
    }

    public static void setLogger(ILog la) {
        mLog = la;
    }

    /**
     * Replacement output target; the content it receives already carries the caller prefix, except
     * in w(tag, tr) and wtf(tag, tr), which pass only the throwable.
     */
    public interface ILog {
        void d(String content);

        void d(String tag, String content);

        void d(String tag, String content, Throwable tr);

        void e(String content);

        void e(String tag, String content);

        void e(String tag, String content, Throwable tr);

        void i(String content);

        void i(String tag, String content);

        void i(String tag, String content, Throwable tr);

        void v(String content);

        void v(String tag, String content);

        void v(String tag, String content, Throwable tr);

        void w(String content);

        void w(String tag, String content);

        void w(String tag, String content, Throwable tr);

        void w(String tag, Throwable tr);

        void wtf(String content);

        void wtf(String tag, String content);

        void wtf(String tag, String content, Throwable tr);

        void wtf(String tag, Throwable tr);
    }

    /**
     * addSubTagToContent
     *
     * @param content content
     * @return String
     * @Discription:addSubTagToContent(往content内容上添加bug被打印出来时的类和行的提示信息 这样可以很方便的进行问题的定位;)
     */
    private static String addSubTagToContent(String content) {
        // Index 4 is taken as the code that called the public LogUtils method, with the frames of
        // getStackTrace itself, this helper and that public method below it. This holds only while
        // the helper is called straight from a public level method; an extra method in between
        // would report the wrong frame.
        StackTraceElement callerStack = Thread.currentThread().getStackTrace()[4];
        String clazzName = callerStack.getClassName();
        // Keeps the part after the last dot, so com.example.ui.MainActivity becomes MainActivity.
        // A name with no dot gives lastIndexOf -1, start 0, and stays whole. A nested class keeps
        // its $ form such as Outer$Inner.
        clazzName = clazzName.substring(clazzName.lastIndexOf(".") + 1);// 取得类名
        String format = "[发生 => %s.%s$%d] ";
        return String.format(format, clazzName, callerStack.getMethodName(), callerStack.getLineNumber()) + content;
    }

    /**
     * 返回调用者的类名和方法名
     *
     * @return String
     */
    private static String getClazzAndMethod() {
        // Same frame depth as addSubTagToContent, which holds because trace calls this helper
        // directly.
        StackTraceElement callerStack = Thread.currentThread().getStackTrace()[4];
        String clazzName = callerStack.getClassName();
        clazzName = clazzName.substring(clazzName.lastIndexOf(".") + 1);// 取得类名
        String format = "Execute %s.%s";
        // Gives for example Execute MainActivity.onCreate, with no line number.
        return String.format(format, clazzName, callerStack.getMethodName());
    }

    //----------------------追踪调用链-----------start
    public static void trace() {
        // Gated by the debug flag and always written to logcat under the static tag, even when a
        // logger is set.
        if (allowD) {
            String content = getClazzAndMethod();
            Log.d(tag, content);
        }
    }

    //----------------------追踪调用链-----------end

    //----------------------D-----------start

    /**
     * d
     *
     * @param content content void
     */
    public static void d(String content) {
        if (allowD) {
            // The prefix is added before the logger choice, so both targets receive the same text.
            content = addSubTagToContent(content);
            if (mLog != null) {
                mLog.d(content);
            } else {
                Log.d(tag, content);
            }
        }
    }

    /**
     * The tag parameter shadows the static tag field, so the given tag is used on both paths.
     */
    public static void d(String tag, String content) {
        if (allowD) {
            content = addSubTagToContent(content);
            if (mLog != null) {
                mLog.d(tag, content);
            } else {
                Log.d(tag, content);
            }
        }
    }

    /**
     * d
     *
     * @param tag
     * @param content
     * @param tr      void
     */
    public static void d(String tag, String content, Throwable tr) {
        if (allowD) {
            content = addSubTagToContent(content);
            if (mLog != null) {
                mLog.d(tag, content, tr);
            } else {
                Log.d(tag, content, tr);
            }
        }
    }

    //----------------------D-----------end
    //--------------------E-----------start

    /**
     * e
     *
     * @param content content void
     */
    public static void e(String content) {
        // The error level has its own flag, so errors can stay on while debug output is off.
        if (allowE) {
            content = addSubTagToContent(content);
            if (mLog != null) {
                mLog.e(content);
            } else {
                Log.e(tag, content);
            }
        }
    }

    public static void e(String tag, String content) {
        if (allowE) {
            content = addSubTagToContent(content);
            if (mLog != null) {
                mLog.e(tag, content);
            } else {
                Log.e(tag, content);
            }
        }
    }

    /**
     * e
     *
     * @param tag
     * @param content
     * @param tr      void
     */
    public static void e(String tag, String content, Throwable tr) {
        if (allowE) {
            content = addSubTagToContent(content);
            if (mLog != null) {
                mLog.e(tag, content, tr);
            } else {
                Log.e(tag, content, tr);
            }
        }
    }


    //--------------------E-----------end
    //--------------------I-----------START

    /**
     * i
     *
     * @param content content void
     */
    public static void i(String content) {
        if (allowI) {
            content = addSubTagToContent(content);
            if (mLog != null) {
                mLog.i(content);
            } else {
                Log.i(tag, content);
            }
        }
    }

    public static void i(String tag, String content) {
        if (allowI) {
            content = addSubTagToContent(content);
            if (mLog != null) {
                mLog.i(tag, content);
            } else {
                Log.i(tag, content);
            }
        }
    }

    /**
     * i
     *
     * @param tag
     * @param content
     * @param tr      void
     */
    public static void i(String tag, String content, Throwable tr) {
        if (allowI) {
            content = addSubTagToContent(content);
            if (mLog != null) {
                mLog.i(tag, content, tr);
            } else {
                Log.i(tag, content, tr);
            }
        }
    }

    //--------------------I-----------END
    //--------------------V-----------START

    /**
     * v
     *
     * @param content content void
     */
    public static void v(String content) {
        if (allowV) {
            content = addSubTagToContent(content);
            if (mLog != null) {
                mLog.v(content);
            } else {
                Log.v(tag, content);
            }
        }
    }

    public static void v(String tag, String content) {
        if (allowV) {
            content = addSubTagToContent(content);
            if (mLog != null) {
                mLog.v(tag, content);
            } else {
                Log.v(tag, content);
            }
        }
    }

    /**
     * v
     *
     * @param tag
     * @param content
     * @param tr      void
     */
    public static void v(String tag, String content, Throwable tr) {
        if (allowV) {
            content = addSubTagToContent(content);
            if (mLog != null) {
                mLog.v(tag, content, tr);
            } else {
                Log.v(tag, content, tr);
            }
        }
    }
    //--------------------V-----------END
    //--------------------W-----------START

    /**
     * w
     *
     * @param content content void
     */
    public static void w(String content) {
        if (allowW) {
            content = addSubTagToContent(content);
            if (mLog != null) {
                mLog.w(content);
            } else {
                Log.w(tag, content);
            }
        }
    }

    public static void w(String tag, String content) {
        if (allowW) {
            content = addSubTagToContent(content);
            if (mLog != null) {
                mLog.w(tag, content);
            } else {
                Log.w(tag, content);
            }
        }
    }

    /**
     * w
     *
     * @param tag
     * @param content
     * @param tr      void
     */
    public static void w(String tag, String content, Throwable tr) {
        if (allowW) {
            content = addSubTagToContent(content);
            if (mLog != null) {
                mLog.w(tag, content, tr);
            } else {
                Log.w(tag, content, tr);
            }
        }
    }

    /**
     * w
     *
     * @param tag void
     */
    public static void w(String tag, Throwable tr) {
        // Unlike the other overloads, this one adds no caller prefix, since there is no content
        // string to prefix.
        if (allowW) {
            if (mLog != null) {
                mLog.w(tag, tr);
            } else {
                Log.w(tag, tr);
            }
        }
    }
    //--------------------W-----------END
    //--------------------wtf-----------START

    public static void wtf(String content) {
        if (allowWtf) {
            content = addSubTagToContent(content);
            if (mLog != null) {
                mLog.wtf(content);
            } else {
                Log.wtf(tag, content);
            }
        }
    }

    public static void wtf(String tag, String content) {
        if (allowWtf) {
            content = addSubTagToContent(content);
            if (mLog != null) {
                mLog.wtf(tag, content);
            } else {
                Log.wtf(tag, content);
            }
        }
    }

    public static void wtf(String tag, String content, Throwable tr) {
        if (allowWtf) {
            content = addSubTagToContent(content);
            if (mLog != null) {
                mLog.wtf(tag, content, tr);
            } else {
                Log.wtf(tag, content, tr);
            }
        }
    }

    /**
     * As with w(tag, tr), no caller prefix is added here.
     */
    public static void wtf(String tag, Throwable tr) {
        if (allowWtf) {
            if (mLog != null) {
                mLog.wtf(tag, tr);
            } else {
                Log.wtf(tag, tr);
            }
        }
    }


    //--------------------wtf-----------END


}
