/*
 * About-screen model: runs the update with progress callbacks and changes the Wi-Fi-only video
 * setting.
 */
package com.sollalix.buy.business.about.presentation;

import com.sollalix.base.utils.umeng.update.UpLoadProgressListener;
import com.sollalix.buy.api.OnHttpListener;

public interface IAboutModel {
    void getUpDate(UpLoadProgressListener listener);

    void setOnlyWifiVideo(OnHttpListener<Boolean> listener);
}
