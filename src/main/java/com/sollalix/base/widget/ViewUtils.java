/*
 * Resets groups of views to an empty, hidden state: text views and edit texts lose their text and
 * compound drawables, image views lose their drawable, and each view is set to GONE.
 */
package com.sollalix.base.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

public class ViewUtils {
	public static void cleanView(TextView... tvs) {
		for (TextView tv : tvs) {
			tv.setText("");
			tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			tv.setVisibility(View.GONE);
		}
	}

	public static void cleanView(EditText... editTexts) {
		for (EditText editText : editTexts) {
			editText.setText("");
			editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			editText.setVisibility(View.GONE);
		}
	}

	public static void cleanView(ImageView... ivs) {
		for (ImageView iv : ivs) {
			iv.setImageDrawable(null);
			iv.setVisibility(View.GONE);
		}
	}
}
