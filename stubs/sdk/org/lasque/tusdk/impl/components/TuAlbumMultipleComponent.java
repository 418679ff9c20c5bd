package org.lasque.tusdk.impl.components;

import android.app.Activity;
import android.os.Environment;

import org.lasque.tusdk.core.TuSdkResult;
import org.lasque.tusdk.core.struct.ImageSqlInfo;
import org.lasque.tusdk.modules.components.TuSdkComponent;

import java.io.File;
import java.util.Locale;

/**
 * Stand-in for TuSDK's album: in place of the device's gallery it picks the newest picture in the
 * device's Pictures folder (its sub-folders too) and hands it back as a file; with none there it
 * finishes with an error.
 */
public class TuAlbumMultipleComponent extends TuSdkComponent {

    public TuAlbumMultipleComponent(Activity activity, TuSdkComponentDelegate delegate) {
        super(activity, delegate);
    }

    @Override
    public void showComponent() {
        File newest = newestImage(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), null);
        if (newest == null) {
            finish(null, new Error("No picture in the Pictures folder"));
            return;
        }
        TuSdkResult result = new TuSdkResult();
        result.imageFile = newest;
        result.imageSqlInfo = new ImageSqlInfo(newest.getPath());
        finish(result, null);
    }

    private static File newestImage(File dir, File newest) {
        File[] files = dir.listFiles();
        if (files == null) {
            return newest;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                newest = newestImage(file, newest);
            } else if (file.getName().toLowerCase(Locale.ROOT).matches(".*\\.(jpe?g|png|webp|gif|bmp)")
                    && (newest == null || file.lastModified() > newest.lastModified())) {
                newest = file;
            }
        }
        return newest;
    }
}
