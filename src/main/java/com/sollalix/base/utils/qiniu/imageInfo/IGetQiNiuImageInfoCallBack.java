/*
 * Receives the image info parsed by GetImageUrlInfo, which may be null.
 */
package com.sollalix.base.utils.qiniu.imageInfo;

public interface IGetQiNiuImageInfoCallBack {
    /**
     * 错误，成功情况，的跳转
     *
     * @param _QiNiuImageInfo
     */
    public void onResult(QiNiuImageInfo _QiNiuImageInfo);
}
