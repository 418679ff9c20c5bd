/*
 * Builds a query suffix for image URLs that asks for a thumbnail scaled to a percentage of the
 * original size, taken either from a Scale level or from a raw percent.
 */
package com.sollalix.base.utils.qiniu.imageInfo;

/**
 * ===============================================================================
 * <p/>
 * 类描述： 获取七牛云存存放资源图片的，按原图的大小比例获取
 * <p/>
 * ===============================================================================
 */
public class GetQiNiuImageModel {

    /**
     * 按比例，多少百分比
     *
     * @param scale
     * @return
     */
    public static String imageMogr2(Scale scale) {
        // A null Scale matches no branch and yields an empty suffix.
        String _url = "";
        if (scale == Scale.big) {
            _url = "?imageMogr2/thumbnail/!200p";
        }
        if (scale == Scale.self) {
            _url = "?imageMogr2/thumbnail/!100p";
        }
        if (scale == Scale.high) {
            _url = "?imageMogr2/thumbnail/!80p";
        }
        if (scale == Scale.middle) {
            _url = "?imageMogr2/thumbnail/!50p";
        }
        if (scale == Scale.small) {
            _url = "?imageMogr2/thumbnail/!10p";
        }

        return _url;
    }

    /**
     * 按比例，多少百分比
     *
     * @param percent
     * @return
     */
    public static String imageMogr2(int percent) {
        String _url = "";
        // Only 1 to 999 are accepted: 75 gives ?imageMogr2/thumbnail/!75p, while 0 or 1000 give an
        // empty string.
        if (percent > 0 && percent < 1000) {
            _url = "?imageMogr2/thumbnail/!" + percent + "p";
        }
        return _url;
    }

}
