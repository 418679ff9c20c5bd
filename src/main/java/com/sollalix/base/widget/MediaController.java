package com.sollalix.base.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Play, pause and seek controls for the app's VideoView (the platform controller).
 */
public class MediaController extends android.widget.MediaController {

	public MediaController(Context context) {
		super(context);
	}

	public MediaController(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
