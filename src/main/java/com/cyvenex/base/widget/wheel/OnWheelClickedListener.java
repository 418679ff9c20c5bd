/*
 * Callback contract for a click on one wheel item, given by index.
 */
package com.cyvenex.base.widget.wheel;

public interface OnWheelClickedListener {

    void onItemClicked(WheelView wheel, int itemIndex);
}
