package com.cyvenex.base.widget.ptr;

import android.content.Context;
import android.content.res.Resources;

/**
 * dp to pixel conversion for the pull-to-refresh and indicator widgets.
 */
public class Display {

	public static int dp2px(Context context, float dp) {
		// Adding 0.5 before truncating rounds positive values to the nearest pixel. For example, 3
		// dp at density 1.5 is 4.5, which becomes 5 px.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/** Uses the system display metrics, for callers without a Context. */
	public static int dp2px(float dp) {
		return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
	}
}
