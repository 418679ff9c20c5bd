/*
 * Callback contract for a wheel's value changing from oldValue to newValue.
 */
package com.cyvenex.base.widget.wheel;

public interface OnWheelChangedListener {

    void onChanged(WheelView wheel, int oldValue, int newValue);
}
