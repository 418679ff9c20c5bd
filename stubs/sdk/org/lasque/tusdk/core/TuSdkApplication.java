package org.lasque.tusdk.core;

import android.app.Application;
import android.content.Context;

/**
 * Stand-in for TuSDK: the application base that starts the SDK.
 */
public class TuSdkApplication extends Application {

    /** Starts the SDK's filters with the app's key; they are ready from then on. */
    public void initPreLoader(Context context, String key) {
        TuSdk.init(context, key);
    }
}
