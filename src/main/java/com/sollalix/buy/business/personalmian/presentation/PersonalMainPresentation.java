/*
 * Connects the personal page screen to its model. Each public method starts one request and fills
 * its parameters in onRequest. On success it hands a result to the view. Failures and raw
 * responses are ignored, so the view keeps what it showed before.
 */
package com.sollalix.buy.business.personalmian.presentation;

import com.sollalix.base.utils.httpBaseJavabean.DataListContainer;
import com.sollalix.buy.api.OnHttpListener;
import com.sollalix.buy.business.personalmian.model.PersonalMainModel;
import com.sollalix.buy.entity.Foretaste;
import com.sollalix.buy.entity.UserInfo;

import java.util.List;
import java.util.Map;

public class PersonalMainPresentation {

	private final IPersonalMainView mView;
	private final IPersonalMainModel mModel;

	public PersonalMainPresentation(IPersonalMainView view) {
		this.mView = view;
		// The model is created here rather than passed in, so this presenter always uses
		// PersonalMainModel.
		this.mModel = new PersonalMainModel();
	}

	public void GetUserInfo(String userId) {

		mModel.getUserInfo(new OnHttpListener<UserInfo>() {

			@Override
			public void onRequest(Map<String, Object> params) {
				// The listener, not the model, supplies the request parameters; userId is captured
				// from the method argument.
				params.put("userId", userId);
			}

			@Override
			public void onSuccess(UserInfo data, DataListContainer<UserInfo> container) {
				mView.setUserInfoUi(data);
			}

			@Override
			public void onFailed(String errorMsg, int errorCode) {

			}

			@Override
			public void onResponse(String json) {

			}


		});

	}

	public void getForetasteList(String userId) {

		mModel.getHasFortaste(new OnHttpListener<List<Foretaste>>() {

			@Override
			public void onRequest(Map<String, Object> params) {
				params.put("userId", userId);
				// Only page 1 is requested; no further pages are fetched here.
				params.put("pageIndex", 1);
			}

			@Override
			public void onSuccess(List<Foretaste> data, DataListContainer<List<Foretaste>> container) {

				// Counts items whose flag is false. For example, flags true, false, false give 2,
				// so the red point is shown; an empty list gives 0 and hides it.
				int noEvaluationCount = 0;// /未评价数量

				for (int i=0;i<data.size();i++){
					Foretaste tempForetaste=data.get(i);

					if (!tempForetaste.flag){
						noEvaluationCount++;
					}
				}
				mView.showRedPoint(noEvaluationCount > 0);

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
