/*
 * Screen that lists the user's messages. On creation it builds the presenter and requests page 1
 * for the current user. The reply comes back through setMyMessageListUi, which fills the adapter
 * set up in initView. Tapping a message opens its foretaste detail, and the title bar's left image
 * closes the screen.
 */
package com.sollalix.buy.business.myMessageList.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.cyvenex.base.ioc.annotation.ContentView;
import com.cyvenex.base.ioc.annotation.ViewById;
import com.sollalix.base.app.BaseActivity;
import com.sollalix.base.app.BaseApplication;
import com.sollalix.base.utils.ToastUtils;
import com.sollalix.buy.R;
import com.sollalix.buy.business.myMessageList.presentation.IMyMessageListView;
import com.sollalix.buy.business.myMessageList.presentation.MyMessageListPresentation;
import com.sollalix.buy.entity.Foretaste;
import com.sollalix.buy.entity.MyMessage;
import com.sollalix.buy.entity.MyMessageItem;
import com.sollalix.buy.utils.IntentHelper;

import java.util.ArrayList;

/**
 * @Description:我的信息
 */
@ContentView(R.layout.activity_mymessagelist)
public class MyMessageListActivity extends BaseActivity implements
		IMyMessageListView {

	@ViewById(R.id.activity_mymessagelist_listview)
	ListView mListView;

	private MyMessageListAdapter mMyMessageAdapter;

	protected MyMessageListPresentation mPresentation;

	/**
	 * Request code checked in onActivityResult; a RESULT_OK return under it reloads the list.
	 */
	private final int RequestCode_EvaluationActivity = 10102;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mPresentation = new MyMessageListPresentation(this);

		// Only the first page is requested; pageIndex starts at 1.
		mPresentation.GetMyMessageList(BaseApplication.getUserId_2(), 1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case RequestCode_EvaluationActivity:
			if (resultCode == RESULT_OK) {
				// Refetches page 1, and the reply replaces the whole adapter list.
				mPresentation.GetMyMessageList(BaseApplication.getUserId_2(), 1);
			}
			break;
		}
	}

	@Override
	protected void initData() {
		super.initData();
	}

	@Override
	protected void initView() {
		super.initView();

		getTitleBar().setTitle("我的消息");
		getTitleBar().setRight(0, "");

		mMyMessageAdapter = new MyMessageListAdapter(getContext());

		mMyMessageAdapter
				.setOnMyMessageAdapterListener(new MyMessageListAdapter.OnMyMessageAdapterListener() {

					@Override
					public void OnMyMessageDetail(MyMessageItem bean) {

						// The detail screen takes a Foretaste, so the item and activity ids are
						// copied across from the message item.
						Foretaste fore = new Foretaste();
						fore.itemId = bean.itemId;
						fore.activityId = bean.activityId;
						IntentHelper.openForetasteDetail(fore);
					}
				});
		mListView.setAdapter(mMyMessageAdapter);
	}

	@Override
	protected void initClick() {
		super.initClick();
		// The activity handles this click itself, dispatching on view id in onClick.
		getTitleBar().getLeftImg().setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.title_bar_leftImg:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void setMyMessageListUi(MyMessage data) {
		// Relies on initView having created mMyMessageAdapter before a reply arrives. A null reply
		// or a null dataList sets an empty list and shows the no-messages toast, so earlier rows
		// are not left on screen.
		if (null != data && null != data.dataList) {
			mMyMessageAdapter.setList(data.dataList);
		} else {
			mMyMessageAdapter.setList(new ArrayList<MyMessageItem>());
			ToastUtils.show("您还没有消息！");
		}
	}

}
