/*
 * Carries the saved PNG's path to LayoutToImageListener; toString prints it after a leading space.
 */
package com.sollalix.buy.utils.layoutToImage;

import java.io.Serializable;

/**
 * LayoutToImage 返回值
 */
public class LayoutToImageData implements Serializable {
    public String path;

    @Override
    public String toString() {
        String str = " ";
        str += "path: " + path + ";";
        return str;
    }
}
