/*
 * Holds the metadata returned for an image; Gson fills the package-private fields from JSON keys
 * of the same names, and toString prints all four inside braces for logging.
 */
package com.sollalix.base.utils.qiniu.imageInfo;

/**
 * ===============================================================================
 * 类描述：获取图片资源的js文件对应的javabean
 * ===============================================================================
 */
public class QiNiuImageInfo {
    String format;
    long width;
    long height;
    String colorModel;

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        sb.append("format:").append(format).append(", width:").append(width).append(", height:").append(height)
                .append(", colorModel:").append(colorModel);
        sb.append("}");
        return sb.toString();
    }
}
