package com.sollalix.base.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Video player view of the video screens (the platform VideoView, driven with a MediaController).
 */
public class VideoView extends android.widget.VideoView {

	public VideoView(Context context) {
		super(context);
	}

	/**
	 * Two-argument constructor lets this view be inflated from layout XML.
	 */
	public VideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
