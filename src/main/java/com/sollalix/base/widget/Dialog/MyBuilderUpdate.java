/*
 * Shows an update prompt for a Umeng UpdateResponse. The constructor stores the response and turns
 * cancelling off. initView fills the text from the response and uses the shared
 * MyUmengUpdate.mIntUpdateType to decide whether the ignore checkbox and cancel button are
 * visible. It then puts its own listeners in the builder's positive and negative slots. Confirm
 * either starts the download or installs an APK that is already downloaded. Cancel clears the
 * shared updating flag and can record the version as ignored in MyPreference.
 */
package com.sollalix.base.widget.Dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.sollalix.base.utils.log.LogUtils;
import com.sollalix.base.utils.umeng.update.MyUmengUpdate;
import com.sollalix.buy.Preference.MyPreference;
import com.sollalix.buy.R;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UpdateResponse;

import java.io.File;

public class MyBuilderUpdate extends MyBaseBuilder{

	private TextView mTvUpdateContent = null;
	private Button mBtnSure = null;
	private Button mBtnCancel = null;
	private CheckBox mCheckBox = null;
	/**
	 * Supplies version, size, change log and the download target for every step in initView.
	 */
	private UpdateResponse response;

	/**
	 * <p>构造函数
	 * @param context 主UI组件实例对象
	 */
	public MyBuilderUpdate(Context context,UpdateResponse response) {
		super(context);
		this.response = response;
		// create() reads this flag, so the back key and outside touches cannot dismiss the prompt
		// unless a caller sets it back to true before create().
		setCancelable(false);
	}

	@Override
	public int setResource() {
		return R.layout.wrm_umeng_update_dialog;
	}

	@Override
	public MyBaseDialog initView(final MyBaseDialog dialog, View layoutView) {
		layoutView.findViewById(R.id.wrm_umeng_update_wifi_indicator).setVisibility(View.INVISIBLE);
		mBtnSure = (Button)layoutView.findViewById(R.id.wrm_umeng_update_id_ok);
		mCheckBox = (CheckBox)layoutView.findViewById(R.id.wrm_umeng_update_id_check);
		mBtnCancel = (Button)layoutView.findViewById(R.id.wrm_umeng_update_id_cancel);
		mTvUpdateContent = (TextView)layoutView.findViewById(R.id.wrm_umeng_update_content);
		LogUtils.d("UmengUpdate","UmengUpdate.mIntUpdateType = "+MyUmengUpdate.mIntUpdateType);
		// Type 0 shows the ignore checkbox and the cancel button; any other value hides both,
		// leaving only the confirm button.
		if(MyUmengUpdate.mIntUpdateType==0){
			mCheckBox.setVisibility(View.VISIBLE);
			mBtnCancel.setVisibility(View.VISIBLE);
		}else{
			mCheckBox.setVisibility(View.GONE);
			mBtnCancel.setVisibility(View.GONE);
		}
		// Returning here keeps the text below from reading a null response. That text parses
		// target_size as a byte count and divides it by 1024*1024, so "5242880" is shown as 5.00M;
		// a non-numeric value makes parseDouble throw NumberFormatException.
		if(null==response){
			dialog.cancel();
			return dialog;
		}
		//  显示新版本信息
		mTvUpdateContent.setText("最新版本：" + response.version + "\n"
				+ "新版本大小：" + String.format("%.2f", Double.parseDouble(response.target_size)/(1024 * 1024)) + "M\n\n"
				+ "更新内容：\n" + response.updateLog);

		android.content.DialogInterface.OnClickListener positiveClickListener = new android.content.DialogInterface.OnClickListener() {
			@Override
			public void onClick(android.content.DialogInterface dialogInterface, int which) {
				//  判断文件是否已经下载
				File file = UmengUpdateAgent.downloadedFile(mContext, response);
				// A null file, or one whose path string is empty, counts as not downloaded, so the
				// download starts instead of the install.
				if(null==file||TextUtils.isEmpty(file.toString())){
					//  开始下载
					LogUtils.d("UmengUpdate","开始下载");
					UmengUpdateAgent.startDownload(mContext, response);
					if(MyUmengUpdate.mIntUpdateType==0&&mBtnCancel.isShown()){
						dialog.cancel();
					}
				}else{
					//  安装
					LogUtils.d("UmengUpdate","APK已下载至本地，file = "+file.toString());
					UmengUpdateAgent.startInstall(mContext, file);
					// The updating flag is cleared on the install path only; the download path
					// leaves it as it is.
					MyUmengUpdate.mBoolIsUpdateing = false;
					if(MyUmengUpdate.mIntUpdateType==0&&mBtnCancel.isShown()){
						dialog.cancel();
					}
				}
			}
		};
		android.content.DialogInterface.OnClickListener negativeClickListener = new android.content.DialogInterface.OnClickListener() {
			@Override
			public void onClick(android.content.DialogInterface dialogInterface, int which) {
				MyUmengUpdate.mBoolIsUpdateing = false;
				// A checked box stores response.version as ignored before the dialog closes.
				if(mCheckBox.isChecked()){
					MyPreference.getInstance().setVersionIgnore(response.version);
				}
				dialog.cancel();
			}
		};
		// These assignments replace any listeners set through setPositiveButton or
		// setNegativeButton, so the buttons always run the two defined above.
		positiveButtonClickListener = positiveClickListener;
		negativeButtonClickListener = negativeClickListener;
		mBtnSure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
				// With type 0 the dialog closes after confirm; with other types it stays open.
				if(MyUmengUpdate.mIntUpdateType==0){
					dialog.cancel();
				}
			}
		});
		mBtnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The negative listener clears the flag and may save the ignored version, and then
				// the dialog is cancelled.
				negativeButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
				dialog.cancel();
			}
		});
		dialog.setContentView(layoutView);
		return dialog;
	}

}
