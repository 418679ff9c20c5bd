/*
 * Static helpers that reset reused views: text views lose their text and compound drawables, image
 * views lose their drawable, and each view passed is hidden with GONE.
 */
package com.cyvenex.base.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

public class ViewUtils {
    /**
     * 复用的时候清空
     */
    public static void cleanView(TextView... views) {
        for (TextView view : views) {
            view.setText("");
            view.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            view.setVisibility(View.GONE);
        }
    }

    public static void cleanView(EditText... views) {
        // EditText extends TextView, so this repeats the TextView overload; calls with EditText
        // arguments pick this more specific one.
        for (EditText view : views) {
            view.setText("");
            view.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            view.setVisibility(View.GONE);
        }
    }

    public static void cleanView(ImageView... views) {
        for (ImageView view : views) {
            // Setting a null drawable clears the image before hiding.
            view.setImageDrawable(null);
            view.setVisibility(View.GONE);
        }
    }

}
