/*
 * Named zoom levels that GetQiNiuImageModel.imageMogr2 maps to thumbnail percentages: big 200,
 * self 100, high 80, middle 50, small 10.
 */
package com.sollalix.base.utils.qiniu.imageInfo;

/**
 * ===============================================================================
 * <p/>
 * 类描述： 获取七牛云储存的中图片的等比率的缩放的图片
 * <p/>
 * ===============================================================================
 */
public enum Scale {
    big, self, high, middle, small;
}
