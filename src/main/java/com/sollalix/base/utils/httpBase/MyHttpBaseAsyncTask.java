/*
 * Shared base for HTTP requests run as an AsyncTask. The constructor records the current Context,
 * the log tags and the URL from the subclass's getUrl, and subclasses do the network work in
 * doInBackground. onPostExecute closes any progress dialog and hands the response string to the
 * subclass's result method on the main thread. Session cookies are kept here too:
 * setRequestCookies copies the stored Cookie string into a request, and appendCookies saves a
 * response's Set-Cookie value. Timeouts are reported through MyHttpTimeOutHandler.
 */
package com.sollalix.base.utils.httpBase;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.sollalix.base.app.BaseApplication;
import com.sollalix.base.utils.StringUtils;
import com.sollalix.base.utils.ToastUtils;
import com.sollalix.base.utils.log.LogUtils;
import com.sollalix.buy.Preference.StringPreferences;
import com.sollalix.buy.dbInfo.MyUserDbInfo;
import com.sollalix.buy.dialog.MyBuilder1Image1Text2Btn;

import java.util.ArrayList;

import org.apache.http.Header;
import org.apache.http.HttpMessage;

/**
 * http 请求的公用基类
 */

public abstract class MyHttpBaseAsyncTask extends AsyncTask<String, String, String> {
	protected String mStrTag = "", mStrClassName = "";
	protected ProgressDialog mProgressDialog = null;
	protected Context mContextAt = null;
	/**
	 * Subclasses fill mSpKeyParamsPublic with the final request parameters, and it is used only in
	 * logs.
	 */
	protected String mSpKeyUrl = null, mSpKeyParamsPublic = null;
	protected String mUrl = null;
	protected boolean mIsShowProgressDialog = false;
	/**
	 * Holds the HTTP status of the last response and stays -1 until a response arrives.
	 */
	public int mIntNetWork=-1;

	public MyHttpBaseAsyncTask(String str){
		// getUrl and getIsShowProgressDialog run inside this constructor, before subclass field
		// initializers, so overrides must not depend on subclass instance fields. Concatenating
		// with "" turns a null URL into the text "null".
		this.mContextAt = BaseApplication.getCurrentContext();
		mStrClassName = StringUtils.getClassName(this)+"___";
		mStrTag = str+"___";
		mUrl = ""+getUrl();
		mSpKeyUrl = ""+mUrl;
		mIsShowProgressDialog = getIsShowProgressDialog();
	}
	
	protected void setContext(Context context) {
		this.mContextAt = context;
	}	

	protected void LogUtilsShowI(String str) {
		LogUtils.i(mStrTag+str+";");
	}
	protected void LogUtilsShowD(String str) {
		LogUtils.d(mStrTag+str+";");
	}
	protected void LogUtilsShowW(String str) {
		LogUtils.w(mStrTag+str+";");
	}
	protected void LogUtilsShowE(String str) {
		LogUtils.e(mStrTag+str+";");
	}


	/**
	 * 接口地址
	 * @return
	 */
	protected abstract String getUrl();

	/**
	 * 是否需要请求网络窗口
	 * @return
	 */
	protected abstract boolean getIsShowProgressDialog();
	
	protected String setUrlParamsa(String urlParamsa, ArrayList<String> list) {
		MyHttpUrlParams myHttpUrlParams = new MyHttpUrlParams(urlParamsa, list, mStrTag);
		return myHttpUrlParams.getHttpUrlParams();
	}
	
	protected boolean isShowCode1000() {
		return true;
	}


	
	@Override
	protected void onPreExecute() {// 第一个执行方法
	    super.onPreExecute();
	}  



	/**
	 * 账号异常提示
	 */
	protected void showAccountErr(Activity mActivity) {
	    // The dialog cannot be dismissed with the back button, so its single button is the only
	    // way out, and that button logs the user out.
	    new MyBuilder1Image1Text2Btn(mActivity) {

			@Override
			public MyBuilder1Image1Text2BtnData setMyBuilderSetXiaoMiData() {
				MyBuilder1Image1Text2BtnData textInfo = new MyBuilder1Image1Text2BtnData();
				textInfo.myTitle = "帐号异常，请重新登录！";
				textInfo.myOk = "好的";
				return textInfo;
			}
			
	    }.setPositiveButton(new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				boolean logout = MyUserDbInfo.getInstance().logout();
				// Both branches show the same toast, so the user sees the same message whether or
				// not logout reported success.
				if(logout){
					ToastUtils.show("退出成功！");
				} else {
					ToastUtils.show("退出成功！");
				}
			}
		}).setCancelable(false).create().show();
	}
	
	
	
	@Override
    protected void onPostExecute(String result) {// 第三个执行方法
		super.onPostExecute(result);
		LogUtils.d("MyHttpGetParams", mStrClassName+"___result = "+result+";");
		LogUtilsShowD(mStrClassName+"result = " +result);
		// The dialog is closed before result runs, so code in result never sees this task's
		// progress dialog still open.
		dismissProgressDialog();
		result(result);
    }  


	//刷新自己的
	protected abstract void result(String result);

	
	/**
	 * Shows at most one dialog per task, only when the subclass enabled it and none exists yet.
	 * Any exception while showing it is printed and ignored.
	 */
	protected void showProgressDialog() {
		try {
			if (mIsShowProgressDialog) {
				if (mProgressDialog == null) {
					mProgressDialog = ProgressDialog.show(mContextAt, "", "网络连接中，请稍候...");
					mProgressDialog.setCancelable(true);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected void dismissProgressDialog() {
		try {
			if (mProgressDialog != null) {
				if (mProgressDialog.isShowing()) {
					mProgressDialog.dismiss();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	protected void myTimeIn() {
		LogUtilsShowI("记时开始:"+System.currentTimeMillis());
	}
	/**
	 * Logs the end time, then passes the timeout kind and the current Context to
	 * MyHttpTimeOutHandler.
	 */
	protected void myTimeOut(int outType) {
		LogUtilsShowI("记时结束:"+System.currentTimeMillis());
		MyHttpTimeOutHandler.sendTimeOutType(outType,mContextAt);
	}


	protected void setRequestCookies(HttpMessage httpMsg) {
		String value = StringPreferences.getInstance().getString("Cookie");
		// 不记录cookie内容
		LogUtils.i("http:request:cookie:" + (TextUtils.isEmpty(value) ? "" : "***"));

		String[] temp = value.split("; ");
		for (String cookie : temp) {
			String[] cookieTemp = cookie.split("=");
			if (cookieTemp != null && cookieTemp.length == 2 && TextUtils.equals(cookieTemp[0], "JSESSIONID")) {
				String JSESSIONID = cookieTemp[1];
				break;
			}
		}

		// The whole stored string goes into a single Cookie header, and only when it is non-empty,
		// so an empty store sends no header.
		if (!TextUtils.isEmpty(value)) {
			httpMsg.setHeader("Cookie", value);
		}
	}

	protected void appendCookies(HttpMessage httpMsg) {
		try {
			// Only the first Set-Cookie header is read. With none present, the array index throws
			// and the empty catch leaves the stored cookie as it was.
			Header header = httpMsg.getHeaders("Set-Cookie")[0];
			if (header != null && !TextUtils.isEmpty(header.getValue())) {
				String cookie = header.getValue();
				// 不记录cookie内容
				LogUtils.i("http:response:setCookie:***");

				StringPreferences.getInstance().addString("Cookie", cookie);
			}
		} catch (Exception e) {

		}
	}
}
