/*
 * Wraps the Umeng update agent. Building an instance configures the agent, starts an update check
 * with the current application context, and registers listeners for the check result, the download
 * and the dialog buttons. The check result decides whether the custom update dialog opens by
 * comparing the offered version with the stored ignored version. Every branch that ends without a
 * dialog sets the shared busy flag to false. Download callbacks go to the optional progress
 * listener, and a full-package request switches later progress from download to unpack.
 */
package com.sollalix.base.utils.umeng.update;

import android.app.ProgressDialog;
import android.content.Context;

import com.sollalix.base.app.BaseApplication;
import com.sollalix.base.utils.ToastUtils;
import com.sollalix.base.utils.log.LogUtils;
import com.sollalix.base.widget.Dialog.MyBuilderUpdate;
import com.sollalix.buy.Preference.MyPreference;
import com.umeng.update.UmengDialogButtonListener;
import com.umeng.update.UmengDownloadListener;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

public class MyUmengUpdate {

	public static int mIntUpdateType = 0;
	/**
	 * Process-wide busy flag. This class only ever sets it to false: after a check that shows no
	 * dialog, and at the end of any download.
	 */
	public static boolean mBoolIsUpdateing = false;

	private Context mContext = null;
	private String PAGETAG = "UmengUpdate";
	/**
	 * 下载进度的对话框
	 */
	private ProgressDialog mProgressDialog = null;
	/**
	 * True for a user-started check. It enables the toasts and clears the ignored version on
	 * construction.
	 */
	private boolean isShow = false;
	private UpLoadProgressListener mUpLoadProgressListener = null;

	/**
	 * Set once a download ends with result 3. After that, progress goes to onUnpackProgress and
	 * OnDownloadStart skips onStart. Nothing here sets it back, so it lasts for this instance.
	 */
	public boolean mIs_Unpack = false;

	/**
	 * The ignored version is cleared before initUmengUpdate runs because the result handler
	 * compares against that stored value. This lets a manual check offer a version the user
	 * skipped earlier.
	 */
	public MyUmengUpdate(boolean isDialogShow) {

		mContext = BaseApplication.getCurrentContext();
		isShow = isDialogShow;

		if (isShow) { // 手动检查更新。清除忽略更新版本信息
			MyPreference.getInstance().setVersionIgnore("");
		}
		initUmengUpdate();
	}

	/**
	 * Returns this so it can be chained after the constructor. The listener is read at each
	 * download callback, so setting it any time before the download is enough.
	 */
	public MyUmengUpdate setUpLoadProgressListener(UpLoadProgressListener upLoadProgressListener) {

		this.mUpLoadProgressListener = upLoadProgressListener;
		return this;
	}

	private void initUmengUpdate() {
		UmengUpdateAgent.setDefault();
		UmengUpdateAgent.setUpdateOnlyWifi(false);
		UmengUpdateAgent.setDeltaUpdate(true);
		// With automatic popup off, the result listener below decides whether MyBuilderUpdate is
		// shown.
		UmengUpdateAgent.setUpdateAutoPopup(false);
		// 设置是否显示通知栏
		UmengUpdateAgent.setRichNotification(true);
		// 设置提示框的显示样式
		UmengUpdateAgent.setUpdateUIStyle(0);
		// 检查更新
		UmengUpdateAgent.update(mContext);
		// 友盟自动更新监听
		UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {
			@Override
			public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
				if (mProgressDialog != null && mProgressDialog.isShowing()) {
					mProgressDialog.cancel();
				}

				LogUtils.d(PAGETAG, "onUpdateReturned() : updateStatus = " + updateStatus);
				switch (updateStatus) {
				case 0: // has update
					LogUtils.d(PAGETAG, "发现新版本");
					if (updateInfo == null) {
						mBoolIsUpdateing = false;
						LogUtils.d(PAGETAG, "Umeng更新 : response = " + updateInfo);
						if (isShow) {
							ToastUtils.show(mContext, "服务器繁忙，请重试！");
						}
					} else {
						LogUtils.d(PAGETAG, "版本 ： " + updateInfo.version + ", 说明： " + updateInfo.updateLog + ", 大小： = "
								+ updateInfo.target_size);
						LogUtils.d(PAGETAG, updateInfo.origin + "/" + updateInfo.proto_ver + "/" + updateInfo.size
								+ "/" + updateInfo.new_md5 + "/" + updateInfo.patch_md5);

						// Example: if the stored ignored version is 2.1.0 and the response offers
						// 2.1.0, no dialog appears and the busy flag is cleared. Any other version
						// opens the dialog, and so does 2.1.0 after a manual check has emptied the
						// stored value.
						String string = MyPreference.getInstance().getVersionIgnore();

						if (!updateInfo.version.equals(string)) {

							// This branch leaves the busy flag as it is. OnDownloadEnd is the next
							// place in this class that clears it.
							new MyBuilderUpdate(mContext, updateInfo).create().show();
						} else {
							mBoolIsUpdateing = false;
						}
					}
					break;
				case 3: // timeout
					LogUtils.d(PAGETAG, "连接超时，请检查您的网络设置！");
					mBoolIsUpdateing = false;
					if (isShow) {
						ToastUtils.show(mContext, "连接超时，请检查您的网络设置！");
					}
					break;
				// Every status other than 0 and 3 lands here and is reported as no new version.
				default: // has no update
					LogUtils.d(PAGETAG, "没有发现新版本");
					mBoolIsUpdateing = false;
					if (isShow) {
						ToastUtils.show(mContext, "没有发现新版本");
					}
					break;
				}
			}
		});

		UmengUpdateAgent.setDownloadListener(new UmengDownloadListener() {

			@Override
			public void OnDownloadUpdate(int progress) { // 下载进度
				LogUtils.d(PAGETAG, "OnDownloadUpdate() : progress = " + progress);

				if (mUpLoadProgressListener != null) {
					if (mIs_Unpack) {
						mUpLoadProgressListener.onUnpackProgress(progress);
					} else {
						mUpLoadProgressListener.onDownLoadProgress(progress);
					}
				}
			}

			@Override
			public void OnDownloadStart() {
				LogUtils.d(PAGETAG, "OnDownloadStart()");

				if (mUpLoadProgressListener != null && !mIs_Unpack) {
					mUpLoadProgressListener.onStart();
				}
			}

			@Override
			public void OnDownloadEnd(int result, String file) { // 下载器监听
				LogUtils.d(PAGETAG, "OnDownloadEnd() : result = " + result + " ,file = " + file);
				// The busy flag is cleared for every download result, including the full-package
				// request.
				mBoolIsUpdateing = false;
				switch (result) {
				case 0:
					LogUtils.d(PAGETAG, "下载失败");
					break;
				case 1:
					LogUtils.d(PAGETAG, "下载成功");
					if (mUpLoadProgressListener != null) {
						mUpLoadProgressListener.onEnd();
					}
					break;
				// Only this case sets the unpack flag, and only result 1 reaches onEnd.
				case 3:
					LogUtils.d(PAGETAG, "增量更新请求全包更新");
					mIs_Unpack = true;
					break;
				}
			}
		});

		// Button presses are only logged; the chosen status is not acted on here.
		UmengUpdateAgent.setDialogListener(new UmengDialogButtonListener() {
			@Override
			public void onClick(int status) {
				LogUtils.d(PAGETAG, "onClick() : status = " + status);
			}
		});

	}

}
