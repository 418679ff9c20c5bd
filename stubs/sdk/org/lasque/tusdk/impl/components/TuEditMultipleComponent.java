package org.lasque.tusdk.impl.components;

import android.app.Activity;

/**
 * Stand-in for TuSDK's multi-step photo editor: like the single editor, it hands the picture back
 * unchanged as a file.
 */
public class TuEditMultipleComponent extends TuEditComponent {

    public TuEditMultipleComponent(Activity activity, TuSdkComponentDelegate delegate) {
        super(activity, delegate);
    }
}
