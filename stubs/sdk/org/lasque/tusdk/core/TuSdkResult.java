package org.lasque.tusdk.core;

import android.graphics.Bitmap;

import org.lasque.tusdk.core.struct.ImageSqlInfo;

import java.io.File;

/**
 * Stand-in for TuSDK: what a component hands back, the picture as a bitmap, an album entry and a
 * file.
 */
public class TuSdkResult {
    public Bitmap image;
    public ImageSqlInfo imageSqlInfo;
    public File imageFile;

    @Override
    public String toString() {
        return "TuSdkResult{imageFile=" + imageFile + "}";
    }
}
