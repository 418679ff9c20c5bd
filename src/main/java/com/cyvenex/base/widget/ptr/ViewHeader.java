/*
 * Abstract base joining View and IHeader, so a header such as GifHeader can draw and also receive
 * pull-to-refresh callbacks; constructors only forward to View.
 */
package com.cyvenex.base.widget.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public abstract class ViewHeader extends View implements IHeader{

	public ViewHeader(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
			
	}

	public ViewHeader(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ViewHeader(Context context) {
		super(context);
	}

	 
}
