/*
 * Model for the about screen: it starts an update check and toggles the stored video-play
 * preference.
 */
package com.sollalix.buy.business.about.model;

import com.sollalix.base.utils.log.LogUtils;
import com.sollalix.base.utils.umeng.update.MyUmengUpdate;
import com.sollalix.base.utils.umeng.update.UpLoadProgressListener;
import com.sollalix.buy.Preference.UserBehavierPrefrence;
import com.sollalix.buy.api.OnHttpListener;
import com.sollalix.buy.business.about.presentation.IAboutModel;

public class AboutModel implements IAboutModel {
	@Override
	public void getUpDate(UpLoadProgressListener listener) {
		// The static flag is set before the updater is created. A second call while the flag is
		// still true starts nothing, and its listener is not attached.
		if (!MyUmengUpdate.mBoolIsUpdateing) {
			MyUmengUpdate.mBoolIsUpdateing = true;
			MyUmengUpdate myUmengUpdate = new MyUmengUpdate(true);
			myUmengUpdate.setUpLoadProgressListener(listener);
		}
	}

	@Override
	public void setOnlyWifiVideo(OnHttpListener<Boolean> listener) {
		// With a null listener nothing changes: the preference is not even toggled. Otherwise a
		// stored true is saved as false and reported to onSuccess as false, with null as the
		// second argument.
		if (listener != null) {
			boolean isCan = UserBehavierPrefrence.getInstance().getPlayBehavier();
			if (isCan) {
				isCan = false;
			} else {
				isCan = true;
			}
			UserBehavierPrefrence.getInstance().savePlayBehavier(isCan);
			if (isCan) {
				LogUtils.d("当前状态－开");
			} else {
				LogUtils.d("当前状态－关");
			}
			listener.onSuccess(isCan, null);
		}
	}
}
