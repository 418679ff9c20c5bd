/*
 * Text-item source for a wheel: the items, their count and their maximum length.
 */
package com.cyvenex.base.widget.wheel;

public interface WheelAdapter {
   
    String getItem(int index);
    
    int getItemsCount();
    
    int getMaximumLength();
}
