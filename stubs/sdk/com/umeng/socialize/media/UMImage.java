package com.umeng.socialize.media;

import android.content.Context;

/**
 * Stand-in for the Umeng social SDK: a shared picture, a drawable of the app or an image URL.
 */
public class UMImage {

    private final int resourceId;
    private final String url;

    public UMImage(Context context, int resourceId) {
        this.resourceId = resourceId;
        this.url = null;
    }

    public UMImage(Context context, String url) {
        this.resourceId = 0;
        this.url = url;
    }

    @Override
    public String toString() {
        return url != null ? url : "res:" + resourceId;
    }
}
