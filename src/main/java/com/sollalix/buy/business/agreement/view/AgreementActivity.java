/*
 * Shows an HTML page in a WebView, by default a user agreement bundled in the app's assets; the
 * intent extras "name" and "url" can replace the title and the address. JavaScript is enabled, and
 * a Contact object is exposed to the page as "contact". Through it, page scripts can write a log
 * line, show a toast, or receive a list back through the page's show function. The back key steps
 * back through the WebView history before it leaves the screen, and the title bar's left image
 * finishes the activity.
 */
package com.sollalix.buy.business.agreement.view;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.cyvenex.base.ioc.annotation.ContentView;
import com.cyvenex.base.ioc.annotation.ViewById;
import com.sollalix.base.app.BaseActivity;
import com.sollalix.base.utils.ToastUtils;
import com.sollalix.base.utils.log.LogUtils;
import com.sollalix.buy.R;
import com.sollalix.buy.business.agreement.presentation.IAgreementView;

@ContentView(R.layout.activity_agreement)
public class AgreementActivity extends BaseActivity implements IAgreementView{

	
	@ViewById(R.id.activity_agreement_webview)
	WebView mWebView;
	
	String name = "跟谁买用户协议";
	String url = "file:///android_asset/Agreement/UserAgreement.htm";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@SuppressLint("JavascriptInterface")
	@Override
	protected void initView() {
		super.initView();
		
		if (getIntent()!=null) {
			// Each extra replaces its default only when present, so an intent carrying just "url"
			// keeps the default title.
			if(getIntent().hasExtra("name"))
				name = getIntent().getStringExtra("name");
			if(getIntent().hasExtra("url"))
				url = getIntent().getStringExtra("url");
		}
		getTitleBar().setTitle(name);
		getTitleBar().getRightImg().setVisibility(View.GONE);
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.loadUrl(url);
		mWebView.addJavascriptInterface(new Contact(), "contact");
		
	}
	
	@Override
	protected void initData() {
		super.initData();
		
	}
	
	@Override
	protected void initClick() {
		// Only the left image is wired here; its click reaches onClick, where the
		// title_bar_leftImg case finishes the activity.
		getTitleBar().getLeftImg().setOnClickListener(this);
		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
	    if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {//按了返回键且WebView可以回退时，WebView执行回退操作并消费该事件
	        mWebView.goBack();//返回上一页面  
	        return true; 
	    } 
	    return super.onKeyDown(keyCode, event);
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
	public void toast(String msg) {
		
	}
	
	// 供网页 JavaScript 调用的接口
	private final class Contact{
		
		@JavascriptInterface
		public void toast(String msg){
			LogUtils.d("toast_aaaaaaaaaaaa  --- " + msg);
		}
		
		@JavascriptInterface
		public void call(String phone){
			ToastUtils.show(phone);
		}
		
		@JavascriptInterface
		public void showcontacts() {
			
			// Builds a fixed one-element JSON array and passes it to the page's show function as a
			// single-quoted string literal.
			String json = "[" + "{\"name\":\"demo\", \"amount\":\"9999999\", \"phone\":\"10000000000\"}" + "]";
			mWebView.loadUrl("javascript:show('" + json + "')");

		}
	}

}
