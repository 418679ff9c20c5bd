/*
 * Checks how FileUtilsImage sets up its folders under Robolectric. Constructing it creates the
 * project folder with a temp subfolder on external storage. With external storage unmounted, a
 * bitmap saved as a JPEG still appears in the Pic folder it reports. The recursive delete wipes
 * the project folder first, so the creation is really exercised.
 */
package com.sollalix.base.utils.ImageDownLoader;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import com.sollalix.buy.constant.ApiAddress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

/** The image cache's folders: the project folder on external storage, the Pic folder where JPEGs are saved. */
@RunWith(RobolectricTestRunner.class)
public class FileUtilsImageTest {
    private final Context mApp = RuntimeEnvironment.getApplication();

    /**
     * Depth-first: children are deleted before their parent, because File.delete fails on a
     * directory that is not empty.
     */
    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    @Test
    public void createsTheProjectFolderOnTheFirstRun() {
        File project = new File(Environment.getExternalStorageDirectory(), ApiAddress.ProjectPageName);
        delete(project);
        new FileUtilsImage(mApp);
        assertTrue(new File(project, "temp").isDirectory());
    }

    @Test
    public void savesAJpegInTheCacheWhenNoExternalStorageIsMounted() throws Exception {
        // The storage state is set before construction, so the object picks its folders with no
        // external storage present.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        FileUtilsImage files = new FileUtilsImage(mApp);
        files.savaBitmapToPicJpg("photo", Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888));
        // isFileExists resolves the same relative path the save used, so it looks wherever the
        // save actually wrote the file.
        assertTrue(files.isFileExists("Pic/photo.jpg"));
    }
}
