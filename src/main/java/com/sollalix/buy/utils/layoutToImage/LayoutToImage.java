/*
 * Renders a view, or a layout resource inflated for it, into a PNG file in the temp image
 * directory and hands the file's path to an optional listener. Build it with an activity (null
 * falls back to the app's current activity on first use), chain setLayoutToImageListener, then
 * call ViewToImage. The view is measured at its natural size and laid out if needed, and its
 * drawing cache is then saved.
 */
package com.sollalix.buy.utils.layoutToImage;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;

import com.sollalix.base.app.BaseApplication;
import com.sollalix.base.utils.SDCard.SDCard;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Layout 转 Image
 */
public class LayoutToImage {
    /**
     * 回调函数
     */
    private LayoutToImageListener mLayoutToImageListener = null;

    //-------------

    /**
     * Layout 转 Image 回调函数
     */
    public LayoutToImage setLayoutToImageListener(LayoutToImageListener layoutToImageListener) {
        mLayoutToImageListener = layoutToImageListener;
        return this;
    }

    //-------------

    private Activity mActivity = null;

    /**
     * Resolves the activity lazily; once the fallback is found, it is cached in the field for
     * later calls.
     */
    private Activity getActivity(){
        if (mActivity==null){
            mActivity = BaseApplication.getCurrentActivity();
        }
        return mActivity;
    }

    public LayoutToImage(Activity activity){
        mActivity = activity;
    }

    public void ViewToImage(int layout) {
        View view = LayoutInflater.from(getActivity()).inflate(layout, null);
        ViewToImage(view);
    }

    public void ViewToImage(View view) {
        // Enabling the drawing cache before measuring lets getDrawingCache below build a bitmap
        // from the laid-out view.
        view.setDrawingCacheEnabled(true);
        //测量视图
        view.measure(View.MeasureSpec
                        .makeMeasureSpec(0,
                                View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED));
        // A view that was never laid out, such as a freshly inflated layout, gets its measured
        // size; a view already on screen keeps its place.
        if (!view.isLaidOut()) {
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }

        try {
            Bitmap bitmap = view.getDrawingCache();
            // Names the file by the current millisecond, so two captures in the same millisecond
            // write the same file.
            String path = SDCard.FILE_tempImage.getPath()
                    + File.separator
                    + System.currentTimeMillis() + ".png";
            FileOutputStream fos = new FileOutputStream(path);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            // The listener is told only after the PNG has been compressed into the stream.
            if (mLayoutToImageListener != null) {
                LayoutToImageData layoutToImageData = new LayoutToImageData();
                layoutToImageData.path = path;
                mLayoutToImageListener.onClick(layoutToImageData);
            }
            fos.close();
        } catch (Exception e) {
            // Any failure, such as a null bitmap or a missing directory, is only printed; the
            // listener is then not called.
            e.printStackTrace();
        }
    }
}
