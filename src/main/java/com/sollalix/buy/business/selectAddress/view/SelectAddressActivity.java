/*
 * Address picker screen without a title bar. When the city picker reports a selection, it returns
 * the choice to the caller with RESULT_OK and closes.
 */
package com.sollalix.buy.business.selectAddress.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cyvenex.base.ioc.annotation.ContentView;
import com.cyvenex.base.ioc.annotation.ViewById;
import com.sollalix.base.app.BaseActivity;
import com.sollalix.base.widget.addressView.CityPicker;
import com.sollalix.base.widget.addressView.OnSelectListener;
import com.sollalix.buy.R;

@ContentView(R.layout.activity_select_address)
public class SelectAddressActivity extends BaseActivity{
	
	@ViewById(R.id.activity_select_address_citypicker)
	CityPicker mView_cityPicker;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected boolean hasTitle() {
		return false;
	}
	
	@Override
	protected void initData() {
		super.initData();
	}
	
	
	@Override
	protected void initView() {
		super.initView();
		// Province, city and county are joined with no separator, so A, B and C become "ABC". The
		// result is sent back under the "address" extra.
		mView_cityPicker.setOnSelectListener(new OnSelectListener() {
			
			@Override
			public void onSelectListener(String province, String city, String county) {
				Intent intent=new Intent();
				intent.putExtra("address", province+city+county);
				setResult(RESULT_OK,intent);
				finish();
				
			}
		});
	}
	
	@Override
	protected void initClick() {
		super.initClick();
	}
	
	
	/**
	 * No view ids are handled, so clicks routed here do nothing.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		}
	}
	
}
