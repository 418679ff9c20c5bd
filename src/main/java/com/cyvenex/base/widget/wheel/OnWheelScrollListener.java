/*
 * Callback contract for the start and the end of wheel scrolling.
 */
package com.cyvenex.base.widget.wheel;

public interface OnWheelScrollListener {
    
    void onScrollingStarted(WheelView wheel);
    
    void onScrollingFinished(WheelView wheel);
}
