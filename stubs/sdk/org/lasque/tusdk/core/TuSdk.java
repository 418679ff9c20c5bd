package org.lasque.tusdk.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import org.lasque.tusdk.core.seles.tusdk.FilterManager;
import org.lasque.tusdk.core.utils.TLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for TuSDK: starting the SDK, its filter manager and its status messages (toasts).
 */
public class TuSdk {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static final MessageHub HUB = new MessageHub();
    private static boolean started;
    private static final List<FilterManager.FilterManagerDelegate> WAITING = new ArrayList<>();

    /** Starts the SDK: the filters are ready, also for those who asked before. */
    static synchronized void init(Context context, String key) {
        started = true;
        for (FilterManager.FilterManagerDelegate delegate : WAITING) {
            tellInited(delegate);
        }
        WAITING.clear();
    }

    public static void enableDebugLog(boolean enable) {
        TLog.setEnabled(enable);
    }

    public static MessageHub messageHub() {
        return HUB;
    }

    /** Tells the delegate, on the main thread, once the filters are ready. */
    public static synchronized void checkFilterManager(FilterManager.FilterManagerDelegate delegate) {
        if (started) {
            tellInited(delegate);
        } else {
            WAITING.add(delegate);
        }
    }

    private static void tellInited(final FilterManager.FilterManagerDelegate delegate) {
        HANDLER.post(new Runnable() {
            @Override
            public void run() {
                delegate.onFilterManagerInited(FilterManager.shared());
            }
        });
    }

    /** The SDK's status messages, shown as toasts. */
    public static class MessageHub {

        public void setStatus(Context context, int resId) {
            Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
        }

        public void showSuccess(Context context, int resId) {
            Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
        }
    }
}
