/*
 * Shows the current user's shipping addresses in a list inside a pull-to-refresh view. Loading
 * goes through the presenter at startup, on pull-to-refresh, and when the add/edit screen returns
 * RESULT_OK; results come back through setShippingAddressUi and refreshComplete. Tapping a row
 * opens the edit screen with that address, and tapping the footer opens it with null to add one.
 * The footer for adding an address is shown only while there are fewer than five addresses.
 */
package com.sollalix.buy.business.shippingAddressList.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.cyvenex.base.ioc.annotation.ContentView;
import com.cyvenex.base.ioc.annotation.ViewById;
import com.sollalix.base.app.BaseActivity;
import com.sollalix.base.app.BaseApplication;
import com.sollalix.base.utils.TextViewUtils;
import com.sollalix.base.widget.Row1TextJiaoNangJuSeBianH48;
import com.cyvenex.base.widget.ptr.OnRefreshListener;
import com.cyvenex.base.widget.ptr.PullToRefreshView;
import com.sollalix.buy.R;
import com.sollalix.buy.business.shippingAddressList.presentation.IShippingAddressListView;
import com.sollalix.buy.business.shippingAddressList.presentation.ShippingAddressListPresentation;
import com.sollalix.buy.entity.ShippingAddress;
import com.sollalix.buy.utils.IntentHelper;

import java.util.List;

@ContentView(R.layout.activity_shippingaddresslist)
public class ShippingAddressListActivity extends BaseActivity implements IShippingAddressListView {
	protected ShippingAddressListPresentation mPresentation;
	private ShippingAddressListAdapter mShippingAddressAdapter;

	@ViewById(R.id.activity_shippingaddresslist_ptr)
	PullToRefreshView mView_ptr;
	@ViewById(R.id.activity_shippingaddresslist_listview)
	ListView mListView;
	
	Row1TextJiaoNangJuSeBianH48 mFootView;
	
	/**
	 * Both the edit and the add launches use this one code, so either screen returning RESULT_OK
	 * triggers a reload in onActivityResult.
	 */
	private final int RequestCode_EditShippingAddress = 10101;
	
	/**
	 * Tracks whether mFootView is attached, so setShippingAddressUi removes it only when present and
	 * never adds it twice.
	 */
	private boolean hasFootView = false;
	
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mPresentation = new ShippingAddressListPresentation(this);
		// The first load starts in onCreate. Its result reaches setShippingAddressUi, which depends on
		// mFootView and the adapter set up in initView.
		mPresentation.getShippingAddressList(BaseApplication.getUserId_2());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
			case RequestCode_EditShippingAddress:
				if (resultCode == RESULT_OK) {
					// 刷新地址列表
					mPresentation.getShippingAddressList(BaseApplication.getUserId_2());
				}
				break;

			default:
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
		getTitleBar().setTitle("收货地址");
		getTitleBar().setRight(0, "");
		
		mView_ptr.setOnRefreshListener(new OnRefreshListener() {
		    
		    @Override
		    public void onRefresh(PullToRefreshView parent) {
		        // 刷新地址列表
                mPresentation.getShippingAddressList(BaseApplication.getUserId_2());
		    }
		});
		
		mShippingAddressAdapter = new ShippingAddressListAdapter(getContext());
		// Row taps reach this listener through the adapter and open the edit screen for the tapped
		// address.
		mShippingAddressAdapter.setOnForetasteAdapterListener(new ShippingAddressListAdapter.OnForetasteAdapterListener() {
			
			@Override
			public void OnEditShippingAddress(ShippingAddress bean) {
				IntentHelper.openAddShippingAddress(bean, RequestCode_EditShippingAddress);
			}
		});
		mListView.setAdapter(mShippingAddressAdapter);
		
		// 动态添加 增加地址
		mFootView = new Row1TextJiaoNangJuSeBianH48(getContext());
		mFootView.setStr("+ 新增收货地址");
		TextViewUtils.setXiaHuaXian(mFootView.getTextView());
		// The cast works only if the footer's text view sits in a RelativeLayout. setMargins takes
		// pixels, so the 80 top margin is not scaled by screen density.
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)mFootView.getTextView().getLayoutParams();
		layoutParams.setMargins(0, 80, 0, 0);
		mFootView.getTextView().setLayoutParams(layoutParams);
		mListView.addFooterView(mFootView);
		// The footer is attached here, so the flag must say so; otherwise the first
		// setShippingAddressUi call would add the footer a second time.
		hasFootView = true;
		
	}

	@Override
	protected void initClick() {
		super.initClick();
		getTitleBar().getLeftImg().setOnClickListener(this);
		// Requires that initView has already created mFootView.
		mFootView.getTextView().setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_bar_leftImg:
			finish();
			break;
		// This is the footer text view's id. Passing null opens the form to add a new address
		// instead of editing one.
		case R.id.row_1text_jiaonang_jusebian_h48_tv:
			IntentHelper.openAddShippingAddress(null, RequestCode_EditShippingAddress);
			break;
		default:
			break;
		}
	}

	@Override
	public void setShippingAddressUi(List<ShippingAddress> data) {
		// The footer is always removed first and then added back when needed, so it is never
		// attached twice. For example, with 3 addresses it is removed and added again; with 5 it
		// is removed and stays off.
		if (hasFootView) {
			mListView.removeFooterView(mFootView);
			hasFootView = false;
		}
		if (data == null || data.size() < 5) {
			mListView.addFooterView(mFootView);
			hasFootView = true;
		}
		// Replaces the adapter's list after the footer state is settled. A null list still leaves
		// the footer showing.
		mShippingAddressAdapter.setList(data);
	}

	@Override
	public void refreshComplete() {
	    // Ends the pull-to-refresh animation; the presenter calls this from onResponse after each
	    // load.
	    mView_ptr.refreshComplete();
	}
}
