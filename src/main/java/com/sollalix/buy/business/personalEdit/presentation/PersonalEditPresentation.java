/*
 * Drives the profile edit screen. initUserInfo loads the profile and hands it to the view, and
 * upDateUserInfo saves the form fields read from the view. uploadImageByHttp compresses a local
 * picture and uploads it, then upDateUserHead saves the returned URL as the avatar. The uploading
 * flag is shared by the upload start and both upload callbacks, so a second call is dropped while
 * one is in flight.
 */
package com.sollalix.buy.business.personalEdit.presentation;

import android.text.TextUtils;

import com.sollalix.base.app.BaseApplication;
import com.sollalix.base.utils.ToastUtils;
import com.sollalix.base.utils.httpBaseJavabean.DataListContainer;
import com.sollalix.base.utils.qiniu.upload.UpLoadImageList;
import com.sollalix.base.utils.qiniu.upload_result.UpLoadResult;
import com.sollalix.buy.api.GetUserInfoAT;
import com.sollalix.buy.api.OnHttpListener;
import com.sollalix.buy.business.personalEdit.model.PersonalEditModel;
import com.sollalix.buy.entity.UserInfo;
import com.util.localphotodemo.util.PictureUtil;

import java.util.ArrayList;
import java.util.Map;

/**
 * @Description: 基层
 */
public class PersonalEditPresentation {

	private final IPersonalEditView mView;

	private final IPersonalEditModel mModel;

	/**
	 * Set once an upload starts and cleared by either upload callback; while it is true,
	 * uploadImageByHttp returns at once.
	 */
	private boolean uploading = false;

	public PersonalEditPresentation(IPersonalEditView view) {
		this.mView = view;
		mModel = new PersonalEditModel();
	}

	public void initUserInfo(final String userId) {
		// Builds the read task here instead of going through mModel, so the given user id goes
		// into the request.
		new GetUserInfoAT(new OnHttpListener<UserInfo>() {

			@Override
			public void onRequest(Map<String, Object> params) {
				params.put("userId", userId);
			}

			@Override
			public void onSuccess(UserInfo data,
					DataListContainer<UserInfo> container) {
				mView.initUserInfo(data);
			}

			@Override
			public void onFailed(String errorMsg, int errorCode) {
			}

			@Override
			public void onResponse(String json) {
			}
		}).execute();
	}

	public void upDateUserInfo() {
		mModel.upDateUserInfo(new OnHttpListener<Integer>() {

			@Override
			public void onRequest(Map<String, Object> params) {
				// The form is read when the request is built, so the saved values are the ones in
				// the view at that moment.
				UserInfo info = mView.getUserInfoUI();
				params.put("userId", BaseApplication.getUserId_2());
				params.put("name", info.name);
				params.put("sexCode", info.sexCode);
				params.put("cityCode", info.cityCode);
				params.put("signature", info.signature);
				params.put("birthday", info.birthday);
			}

			@Override
			public void onSuccess(Integer data,
					DataListContainer<Integer> container) {
				// The view learns only success or failure; neither the returned Integer nor the
				// error message is passed on.
				mView.setUserInfo(true);
			}

			@Override
			public void onFailed(String errorMsg, int errorCode) {
				mView.setUserInfo(false);
			}

			@Override
			public void onResponse(String json) {
			}
		});
	}

	/**
	 * 更新用户头像
	 */
	private void upDateUserHead(final String image) {

		// Same update call as upDateUserInfo, but this request carries only the user id and the
		// image URL.
		mModel.upDateUserInfo(new OnHttpListener<Integer>() {

			@Override
			public void onRequest(Map<String, Object> params) {
				params.put("userId", mView.getUserInfoUI().userId);
				params.put("image", image);
			}

			@Override
			public void onSuccess(Integer data,
					DataListContainer<Integer> container) {
				ToastUtils.show("上传头像成功！");
				mView.setUserHeadImage(image);
			}

			@Override
			public void onFailed(String errorMsg, int errorCode) {
				ToastUtils.show("上传头像失败！");
			}

			@Override
			public void onResponse(String json) {
			}
		});
	}

	public void uploadImageByHttp(String imgPath) {
		// Drops the call while an earlier upload has not yet reported back.
		if (uploading)
			return;

		// The file is named from the current millisecond time and the user id, as
		// <millis>-<userId>.jpg, so repeated uploads by one user get different names.
		UpLoadResult resultA = new UpLoadResult(
				PictureUtil.saveBitmapSmall(imgPath, 40),
				System.currentTimeMillis() + "-" + BaseApplication.getUserId_2()
						+ ".jpg", 1);
		uploading = true;
		ArrayList<UpLoadResult> list = new ArrayList<UpLoadResult>();
		list.add(resultA);
		new UpLoadImageList() {
			@Override
			protected void onUpLoadFailure(
					final ArrayList<UpLoadResult> mListUpLoadResultComplete) {
				ToastUtils.show("上传失败");
				uploading = false;
			}

			@Override
			protected void onUpLoadComplete(
					final ArrayList<UpLoadResult> mListUpLoadResultComplete) {
				uploading = false;
				if (mListUpLoadResultComplete != null) {
					for (int i = 0; i < mListUpLoadResultComplete.size(); i++) {
						// Only one picture was queued, so only index 0 is examined; its URL, if
						// non-empty, becomes the new avatar.
						if (i == 0) {

							UpLoadResult upLoadResult = mListUpLoadResultComplete
									.get(i);
							if (upLoadResult != null
									&& !TextUtils.isEmpty(upLoadResult.Url)) {
								upDateUserHead(upLoadResult.Url);
							} else {
								ToastUtils.show("上传头像失败");
							}

						}
					}
				}
			}
		}.start(list);
	}

}
