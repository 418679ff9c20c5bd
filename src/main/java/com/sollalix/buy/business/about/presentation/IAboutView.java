package com.sollalix.buy.business.about.presentation;

/**
 * Screen-side callbacks the about presenter drives.
 */
public interface IAboutView {
    void toast(String msg);

    void setOnlyWifiVideo(boolean setCan);

    void setDownLoadProgress(int i);

    void setUnpackProgress(int i);

    void setShowUpload(boolean b);
}
