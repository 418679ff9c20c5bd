/*
 * Activity that inflates the launcher layout through @ContentView. In onCreate it builds an
 * aaaPresentation with itself as the view. Its public no-arg constructor lets Android create it,
 * and onClick has an empty body.
 */
package com.sollalix.buy.business.aaa.view;

import android.os.Bundle;
import android.view.View;

import com.cyvenex.base.ioc.annotation.ContentView;
import com.sollalix.base.app.BaseActivity;
import com.sollalix.buy.R;
import com.sollalix.buy.business.aaa.presentation.IaaaView;
import com.sollalix.buy.business.aaa.presentation.aaaPresentation;

/**
 * 代码随意放，但是不要造成逻辑混乱。
 * 逻辑放在 Presentation 和 model
 */

@ContentView(R.layout.activity_launcher)
public class aaaActivity extends BaseActivity implements IaaaView{
	protected aaaPresentation presentationModel;
	public aaaActivity() {}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		presentationModel = new aaaPresentation(this);
	}
	@Override
	public void onClick(View v) {

	}
}
