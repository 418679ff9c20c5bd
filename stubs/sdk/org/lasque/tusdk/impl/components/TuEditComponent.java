package org.lasque.tusdk.impl.components;

import android.app.Activity;
import android.graphics.Bitmap;

import org.lasque.tusdk.core.TuSdkResult;
import org.lasque.tusdk.core.struct.ImageSqlInfo;
import org.lasque.tusdk.modules.components.TuSdkComponent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Stand-in for TuSDK's photo editor: it hands the picture back unchanged as a file, the file it
 * was given or, for a bitmap alone, a JPEG written to the app's cache.
 */
public class TuEditComponent extends TuSdkComponent {

    private final TuEditComponentOption option = new TuEditComponentOption();
    private Bitmap image;
    private ImageSqlInfo imageSqlInfo;
    private File tempFilePath;

    public TuEditComponent(Activity activity, TuSdkComponentDelegate delegate) {
        super(activity, delegate);
    }

    public TuEditComponentOption componentOption() {
        return option;
    }

    public TuEditComponent setImage(Bitmap image) {
        this.image = image;
        return this;
    }

    public TuEditComponent setImageSqlInfo(ImageSqlInfo imageSqlInfo) {
        this.imageSqlInfo = imageSqlInfo;
        return this;
    }

    public TuEditComponent setTempFilePath(File tempFilePath) {
        this.tempFilePath = tempFilePath;
        return this;
    }

    /** The stand-in shows no screen, so there is nothing to dismiss. */
    public TuEditComponent setAutoDismissWhenCompleted(boolean autoDismiss) {
        return this;
    }

    @Override
    public void showComponent() {
        // Unlike TuSDK's editor, which opens its cropping and editing screens and finishes once
        // the user is done, this one finishes at once without showing anything, and the options
        // set through componentOption() have no effect.
        TuSdkResult result = new TuSdkResult();
        result.image = image;
        result.imageSqlInfo = imageSqlInfo;
        try {
            result.imageFile = imageFile();
        } catch (IOException e) {
            finish(null, new Error("Cannot keep the picture", e));
            return;
        }
        if (result.imageFile == null) {
            finish(null, new Error("No picture to edit"));
            return;
        }
        finish(result, null);
    }

    private File imageFile() throws IOException {
        if (tempFilePath != null && tempFilePath.isFile()) {
            return tempFilePath;
        }
        if (imageSqlInfo != null && new File(imageSqlInfo.path).isFile()) {
            return new File(imageSqlInfo.path);
        }
        if (image == null) {
            return null;
        }
        File file = new File(activity.getCacheDir(), "tusdk_edit_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            image.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return file;
    }
}
