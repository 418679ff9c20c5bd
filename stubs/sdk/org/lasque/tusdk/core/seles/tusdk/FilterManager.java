package org.lasque.tusdk.core.seles.tusdk;

/**
 * Stand-in for TuSDK: the filters the editor offers. The stand-in's editor applies none, so the
 * manager is ready as soon as the SDK is started.
 */
public class FilterManager {

    public interface FilterManagerDelegate {
        void onFilterManagerInited(FilterManager manager);
    }

    private static final FilterManager SHARED = new FilterManager();

    public static FilterManager shared() {
        return SHARED;
    }
}
