package org.lasque.tusdk.modules.components;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import org.lasque.tusdk.core.TuSdkResult;
import org.lasque.tusdk.impl.activity.TuFragment;

/**
 * Stand-in for TuSDK: a component (album, editor) started from an activity; it finishes through
 * its delegate, on the main thread after showComponent().
 */
public abstract class TuSdkComponent {

    public interface TuSdkComponentDelegate {
        void onComponentFinished(TuSdkResult result, Error error, TuFragment lastFragment);
    }

    protected final Activity activity;
    private final TuSdkComponentDelegate delegate;

    protected TuSdkComponent(Activity activity, TuSdkComponentDelegate delegate) {
        this.activity = activity;
        this.delegate = delegate;
    }

    public abstract void showComponent();

    protected void finish(final TuSdkResult result, final Error error) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (delegate != null) {
                    delegate.onComponentFinished(result, error, null);
                }
            }
        });
    }
}
