package org.lasque.tusdk;

import android.app.Activity;

import org.lasque.tusdk.impl.activity.TuFragment;
import org.lasque.tusdk.impl.components.TuAlbumMultipleComponent;
import org.lasque.tusdk.impl.components.TuEditComponent;
import org.lasque.tusdk.impl.components.TuEditMultipleComponent;
import org.lasque.tusdk.modules.components.TuSdkComponent;

/**
 * Stand-in for TuSDK: where its components are made.
 */
public class TuSdkGeeV1 {

    public static TuAlbumMultipleComponent albumMultipleCommponent(Activity activity,
            TuSdkComponent.TuSdkComponentDelegate delegate) {
        return new TuAlbumMultipleComponent(activity, delegate);
    }

    public static TuEditComponent editCommponent(Activity activity,
            TuSdkComponent.TuSdkComponentDelegate delegate) {
        return new TuEditComponent(activity, delegate);
    }

    public static TuEditComponent editCommponent(TuFragment fragment,
            TuSdkComponent.TuSdkComponentDelegate delegate) {
        return new TuEditComponent(fragment.getActivity(), delegate);
    }

    public static TuEditMultipleComponent editMultipleCommponent(Activity activity,
            TuSdkComponent.TuSdkComponentDelegate delegate) {
        return new TuEditMultipleComponent(activity, delegate);
    }

    public static TuEditMultipleComponent editMultipleCommponent(TuFragment fragment,
            TuSdkComponent.TuSdkComponentDelegate delegate) {
        return new TuEditMultipleComponent(fragment.getActivity(), delegate);
    }
}
