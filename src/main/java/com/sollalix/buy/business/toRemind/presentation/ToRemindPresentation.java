/*
 * Sits between the reminder screen and ToRemindModel. Each public method starts one request and
 * sends the listener's callbacks back to the view or to a toast. The view is passed in and the
 * model is created here, so the countdown timer is the only state the calls share. When a code
 * request replies with 0, a 60-second timer starts; it sends a seconds label to the view on each
 * tick and calls endTime when it finishes. Failures of the reminder and code requests are toasted,
 * while address-list failures are ignored.
 */
package com.sollalix.buy.business.toRemind.presentation;

import android.os.CountDownTimer;

import com.sollalix.base.utils.ToastUtils;
import com.sollalix.base.utils.httpBaseJavabean.DataListContainer;
import com.sollalix.buy.api.OnHttpListener;
import com.sollalix.buy.business.toRemind.model.ToRemindModel;
import com.sollalix.buy.entity.ShippingAddress;

import java.util.List;
import java.util.Map;

public class ToRemindPresentation {

	private final IToRemindModel mModel;
	private final IToRemindView mView;
	private CountDownTimer mTimer = new CountDownTimer(60000, 1000) {
		@Override
		public void onTick(long millisUntilFinished) {
			// Rounds to the nearest second: 59600 ms left gives (59600+500)/1000 = 60, and 400 ms
			// gives 900/1000 = 0.
			long time = (millisUntilFinished + 500) / 1000;
			mView.startTime(time + "s后重新");
		}

		@Override
		public void onFinish() {
			mView.endTime();
		}
	};


	public ToRemindPresentation(IToRemindView view) {
		mView = view;
		mModel = new ToRemindModel();
	}

	public void onToRemind(final String userId, final String verificationCode, final ShippingAddress shippingAddress) {
		mModel.onToRemind
				(new OnHttpListener<Long>() {
					@Override
					public void onRequest
							(final Map<String, Object> params) {
						params.put("userId", userId);
						params.put("verificationCode", verificationCode);
						// shippingAddress is dereferenced here, so it must not be null; the screen
						// sets its phone and activityId before calling.
						params.put("phone", shippingAddress.phone);
						params.put("address", shippingAddress.address);
						params.put("defaultAddress", shippingAddress.defaultAddress);
						params.put("activityId", shippingAddress.activityId);
						params.put("name", shippingAddress.name);
					}

					@Override
					public void onSuccess(Long data, DataListContainer<Long> container) {
						mView.onToRemind(data);
					}

					@Override
					public void onFailed(String errorMsg, int errorCode) {
						ToastUtils.show(errorMsg);
					}

					@Override
					public void onResponse(String json) {

					}
				});
	}

	public void onGetBindVerif(final String phone) {
		mModel.onGetVerificationCode(new OnHttpListener<Integer>() {
			@Override
			public void onRequest(Map<String, Object> params) {
				params.put("phone", phone);
			}

			@Override
			public void onSuccess(Integer data, DataListContainer<Integer> container) {
				// Only 0 counts as sent and starts the countdown; every other value shows a
				// failure toast instead.
				switch (data) {
					case 0:
						mTimer.start();
						break;
					default:
						ToastUtils.show("获取验证码失败！");
						break;
				}
			}

			@Override
			public void onFailed(String errorMsg, int errorCode) {
				ToastUtils.show(errorMsg);
			}

			@Override
			public void onResponse(String json) {

			}
		});
	}

	public void getShippingAddressList(final String userId) {
		mModel.getShippingAddressList
				(new OnHttpListener<List<ShippingAddress>>() {
					@Override
					public void onRequest(final Map<String, Object> params) {
						params.put("userId", userId);
					}

					@Override
					public void onSuccess(List<ShippingAddress> data, DataListContainer<List<ShippingAddress>> container) {
						// Only the size of the list is passed on; the screen uses it when it opens
						// the address picker.
						mView.shippingAddressListCount(data.size());
					}

					@Override
					public void onFailed(String errorMsg, int errorCode) {

					}

					@Override
					public void onResponse(String json) {

					}
				});
	}
}
