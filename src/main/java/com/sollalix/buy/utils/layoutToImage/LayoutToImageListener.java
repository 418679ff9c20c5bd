/*
 * Callback handed the saved PNG's path once LayoutToImage writes it.
 */
package com.sollalix.buy.utils.layoutToImage;

/**
 * LayoutToImage 回调函数
 */
public interface LayoutToImageListener {
    public void onClick(LayoutToImageData layoutToImageData);
}
