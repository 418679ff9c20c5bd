/*
 * Wraps the Tencent QQ SDK for login, token restore and profile lookup behind one process-wide
 * instance. getInstance creates the Tencent client once from the application context and refreshes
 * the weakly held Activity on every call. login starts or ends a session, and setLoginComplete
 * pushes a saved token and openid into the client. getUserInfo then reads the profile with
 * whatever token login or setLoginComplete set up.
 */
package com.sollalix.buy.bind.qq;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.sollalix.buy.constant.ThirdPartyUtils;
import com.google.gson.Gson;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

import java.lang.ref.WeakReference;

public class QQBind {

	private static QQBind mQQBind;
	
	/**
	 * Each call hands the singleton the caller's Activity, which it holds weakly, so a finished
	 * screen is neither kept nor used for later logins.
	 */
	public static synchronized QQBind getInstance(Activity act){
		if(mQQBind == null){
			mQQBind = new QQBind(act);
		}
		mQQBind.mActivity = new WeakReference<Activity>(act);
		
		return mQQBind;
	}
	
	private WeakReference<Activity>  mActivity;
	private Tencent mTencent;
	private QQBind(Activity act){
		this.mActivity = new WeakReference<Activity>(act);
		mTencent = Tencent.createInstance(ThirdPartyUtils.getQQ_APP_ID(), act.getApplicationContext());
	}
	
	public Tencent getInstance(){
		return mTencent;
	}
	

	public void login(IUiListener iUiListener){
		// Acts as a toggle: with a valid session, calling login logs out instead of opening the
		// login screen; "all" is the requested permission scope.
		if(!mTencent.isSessionValid()){
			mTencent.login(mActivity.get(), "all", iUiListener);
		}else{
			mTencent.logout(mActivity.get());
		}
	}
	
	private QQBean mQQBean;
    /**
     * 登陆成功
     */
	public void setLoginComplete(QQBean qqBean){
        this.mQQBean = qqBean;
		// expires_in is turned into a String by concatenation because the SDK's setAccessToken
		// takes both values as strings.
		this.setLoginComplete(qqBean.access_token,""+qqBean.expires_in,qqBean.openid);
	}
	private void setLoginComplete(String access_token,String expires_in,String openid){
		mTencent.setAccessToken(access_token, expires_in);
		mTencent.setOpenId(openid);
	}

    /**
     * 获取QQ的基本信息
     */
	public QQBean getQQBean(){
        // Null until setLoginComplete(QQBean) has been called.
        return mQQBean;
    }
	
	/**
	 * 取消授权
	 */
	public void Logout(){
		mTencent.logout(mActivity.get());
	}

    /**
     * 获取qq用戶資料
     */
	public void getUserInfo(final OnGetUserInfo userInfo){
		UserInfo mInfo = new UserInfo(mActivity.get(), mTencent.getQQToken());
		
		mInfo.getUserInfo(new IUiListener() {

			@Override
			public void onError(UiError uiError) {
				
				// Errors and cancellation both report null, so callers must treat null as no
				// profile.
				userInfo.userInfo(null);
			}
			
			@Override
			public void onComplete(Object response) {
				JSONObject json = (JSONObject)response;
				QQUserInfo info  = null;
				try {
					Gson gson = new Gson();
					info = gson.fromJson(json.toString(), QQUserInfo.class);
                    
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Only a profile that parsed from the JSON reply reaches the callback.
				if(info != null){
					userInfo.userInfo(info);
				}
				
			}
			
			@Override
			public void onCancel() {
				
				userInfo.userInfo(null);
			}
		});
		
	}
	
	/**
	 * Returns true only when the package manager knows packageName; a lookup failure yields false.
	 */
	protected boolean getAppInstallStatus(Activity activity,String packageName){
		
		PackageInfo packageInfo;
		try {
			packageInfo = activity.getPackageManager().getPackageInfo(packageName, 0);
		} catch (PackageManager.NameNotFoundException e) {
			packageInfo = null;
			e.printStackTrace();
		}
		
		if(packageInfo == null){
			return false;
		}else{
			return true;
		}
	}
	
	
	public interface  OnGetUserInfo{
		public void userInfo(QQUserInfo qqUserInfo);
	}
}
