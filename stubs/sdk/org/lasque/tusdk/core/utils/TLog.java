package org.lasque.tusdk.core.utils;

import android.util.Log;

/**
 * Stand-in for TuSDK: its debug log, written when TuSdk.enableDebugLog(true) was called.
 */
public class TLog {

    private static boolean enabled;

    public static void setEnabled(boolean enable) {
        enabled = enable;
    }

    public static void d(String format, Object... args) {
        if (enabled) {
            Log.d("TuSdk", String.format(format, args));
        }
    }
}
