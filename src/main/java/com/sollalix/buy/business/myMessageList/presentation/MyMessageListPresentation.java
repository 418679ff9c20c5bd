/*
 * Connects the message list screen to its model. GetMyMessageList asks the model for one page and
 * fills the request with the user id and page index. A successful result is passed straight to the
 * view. The view is called only from onSuccess, so a failed request leaves the screen as it was.
 */
package com.sollalix.buy.business.myMessageList.presentation;

import com.sollalix.base.utils.httpBaseJavabean.DataListContainer;
import com.sollalix.buy.api.OnHttpListener;
import com.sollalix.buy.business.myMessageList.model.MyMessageListModel;
import com.sollalix.buy.entity.MyMessage;

import java.util.Map;

/**
 * @Description: 我的消息基层
 */
public class MyMessageListPresentation {

	private final IMyMessageListView mView;

	private final IMyMessageListModel mModel;
	
	public MyMessageListPresentation(IMyMessageListView view) {
		this.mView = view;
		// The model is chosen here, so this presenter always uses MyMessageListModel.
		mModel = new MyMessageListModel();
	}
	public void GetMyMessageList(final String userId ,final int pageIndex) {
		mModel.getMyMessageList(new OnHttpListener<MyMessage>() {

			@Override
			public void onRequest(Map<String, Object> params) {
				params.put("userId", userId);
				params.put("pageIndex", pageIndex);
			}

			@Override
			public void onSuccess(MyMessage data,
					DataListContainer<MyMessage> container) {
				mView.setMyMessageListUi(data);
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
