/*
 * Callbacks the about presenter uses to show messages, the Wi-Fi video setting and update
 * progress.
 */
package com.sollalix.buy.business.about.presentation;

public interface IAboutView {
    void toast(String msg);

    void setOnlyWifiVideo(boolean setCan);

    void setDownLoadProgress(int progress);

    void setUnpackProgress(int progress);

    void setShowUpload(boolean isShow);
}
