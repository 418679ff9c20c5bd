/*
 * Configures a social share service with per-platform content built from a ShareItem, then either
 * shows a platform picker or posts straight to one platform. setShareItem and setImageItem
 * normalize the item and call initAll. initAll registers the SSO handlers for Sina, QQ, Qzone,
 * WeChat and WeChat Moments, then builds one content object per platform from the item's fields
 * and sets each one on the controller. showPop runs initAll again before it creates a
 * CustomShareBoard, and toShareType posts directly. The hosting activity must forward
 * onActivityResult here so that SSO login results reach the matching handler.
 */
package com.sollalix.base.utils.umeng.share;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;

import com.sollalix.base.utils.log.LogUtils;
import com.sollalix.buy.constant.ThirdPartyUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

public class ShareUtils {
	
	/**
	 * Obtained in the constructor under "com.umeng.share"; CustomShareBoard and toShareType fetch
	 * the service by the same string.
	 */
	private UMSocialService mController = null;
	private Activity mActivity = null;
	private ShareItem mShareItem = null;
	
	/**
	 *  
	 * @param activity			Activity
	 * @param shareItem			分享的内容，为 null 时使用默认内容
	 */
	public ShareUtils(Activity activity,ShareItem shareItem){
		this.mActivity = activity;
		mController = UMServiceFactory.getUMSocialService("com.umeng.share");
		
		// Going through setShareItem gives a null item or an empty content its defaults and pushes
		// the content to the controller right away.
		setShareItem(shareItem);
	}
	
	public void setShareItem(ShareItem shareItem){
		
		mShareItem = shareItem;
		if(mShareItem == null){
			// The fallback item keeps the field defaults and has no remote image.
			mShareItem = new ShareItem(mActivity,"");
		}
		
		// Only empty content gets a default; an empty title is left as it is.
		if(TextUtils.isEmpty(mShareItem.content)){
			mShareItem.content = "一个有营养的兴趣社区“蛋白”";
		}
		
		initAll();
	}
	
	/**
	 * Unlike setShareItem, this blanks the title and content on the caller's own object, so the
	 * platforms receive only the image and the link.
	 */
	public void setImageItem(ShareItem shareItem){
		
		mShareItem = shareItem;
		if(mShareItem == null){
			mShareItem = new ShareItem(mActivity,"");
		}
		
		mShareItem.title = "";
		mShareItem.content = "";
		
		initAll();
	}
	
	/**
	 * Handlers are registered before the content is set. Each on* call builds a fresh content
	 * object from mShareItem, which both setters guarantee is non-null.
	 */
	private void initAll(){
		
		initData();
		
		onWeiXin();
		onWeiXinCircleFriends();
		onQQ();
		onQQzone();
		onSina();
		txweibo();
	}
	
	/**
	 * 返回 mController 对象
	 * @return controller
	 */
	public UMSocialService getContentService(){
		return mController;
	}
	
	/**
	 * Called from every initAll, so new handler objects are created and added each time the
	 * content is refreshed.
	 */
	private void initData(){
		
		/**新浪--start*/
		// 设置sso验证Handler
		mController.getConfig().setSsoHandler(new SinaSsoHandler());
		/**新浪--end*/
		
		/**QQ--start*/
        // 添加qq平台
        UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(mActivity, ThirdPartyUtils.getQQ_APP_ID(),ThirdPartyUtils.getQQ_APP_KEY());      
        qqSsoHandler.addToSocialSDK();
		/**QQ--end*/
        
        /**QQ空间--start*/
        QZoneSsoHandler qZoneSsoHandler = new QZoneSsoHandler(mActivity, ThirdPartyUtils.getQQ_APP_ID(), ThirdPartyUtils.getQQ_APP_KEY());
        qZoneSsoHandler.addToSocialSDK();
		/**QQ空间--end*/
        
        /**微信--start*/
		// 添加微信平台
        UMWXHandler wxHandler = new UMWXHandler(mActivity, ThirdPartyUtils.getWxAppId(), ThirdPartyUtils.getWxAppSecret());
        wxHandler.addToSocialSDK(); 
		/**微信--end*/

        /**微信朋友圈--start*/
        // 支持微信朋友圈
        UMWXHandler wxCircleHandler = new UMWXHandler(mActivity, ThirdPartyUtils.getWxAppId(), ThirdPartyUtils.getWxAppSecret());
        // This second WeChat handler uses the same app id and secret, and setToCircle(true) points
        // it at Moments rather than at a friend.
        wxCircleHandler.setToCircle(true);
        wxCircleHandler.addToSocialSDK();    
		/**微信朋友圈--end*/
        
	}
	
	/**
	 * 使用sso授权，必须增加如下代码
	 */
	 public void onActivityResult(int requestCode, int resultCode, Intent data){
		// The handler is looked up by requestCode; when no handler matches, the result is ignored.
		if(mController != null){
			UMSsoHandler ssoHandler = mController.getConfig().getSsoHandler(requestCode) ;
			if(ssoHandler != null){
				ssoHandler.authorizeCallBack(requestCode, resultCode, data);
			}
		}
	 }
	 
	 /**
	  * 显示特定 位置的 PopWindow 的框，显示分享平台选择框 
	  */
	 public void showPop(){
	    	
		// The controller is shared, so this screen's content is set again before its board shows.
		initAll();
    	CustomShareBoard shareBoard = new CustomShareBoard(mActivity);
    	shareBoard.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    	
	 }
	
	 /**
	  * 分享到type指定的平台
	  * @param type 类型  SHARE_MEDIA.QZONE
	  */
	 public void toShareType(SHARE_MEDIA type){
		 // The service is fetched again by its descriptor rather than read from the field; the
		 // post uses the content set by the last initAll.
		 UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share");
		 mController.postShare(mActivity, type, new SocializeListeners.SnsPostListener() {
				@Override
				public void onStart() {
					LogUtils.d("onStart");
				}
				@Override
				public void onComplete(SHARE_MEDIA platform, int eCode,
							SocializeEntity entity) {
					String showText = platform.toString();
					// Only code 200 counts as success, and the outcome is only logged.
					if (eCode == 200) {
						showText += "平台分享成功";
					} else {
						showText += "平台分享失败";
					}
					LogUtils.d(showText);
				}
		});
	 }
	 
	/***
	 * 打开分享选择页
	 */
	protected void openShare() {
		// 是否只有已登录用户才能打开分享选择页
		mController.openShare(mActivity, false);
	}

	/**
	 * 腾讯微博，暂不支持
	 */
	private void txweibo(){
	}
	
	/**
	 * 新浪微博
	 */
	private void onSina(){
		
		// 设置新浪微博的分享内容
		SinaShareContent sinaContent = new SinaShareContent();
		//要分享的内容
		sinaContent.setShareContent(mShareItem.content + mShareItem.url);
		//设置分享内容的标题
		sinaContent.setTitle(mShareItem.title);
		//设置分享的图片--本地
		sinaContent.setShareImage(new UMImage(mActivity,mShareItem.imageId));
		// The remote image replaces the local one when it is present; otherwise the imageId
		// picture stays.
		if(!TextUtils.isEmpty(mShareItem.imageUrl)){
			//设置分享的图片--远程
			sinaContent.setShareImage(new UMImage(mActivity,mShareItem.imageUrl));
		}
		// 设置分享平台的URL
		sinaContent.setTargetUrl(mShareItem.url);
		LogUtils.d("onSina_mShareItem:" + mShareItem.toString());
		mController.setShareMedia(sinaContent);
	}
	
	/**
	 * 分享到QQ
	 */
	private void onQQ(){
		
		//设置QQ分享内容
		QQShareContent qqShareContent = new QQShareContent();
		//要分享的内容
		qqShareContent.setShareContent(mShareItem.content);
		//设置分享内容的标题
		qqShareContent.setTitle(mShareItem.title);
		
		//设置分享图片--本地
		qqShareContent.setShareImage(new UMImage(mActivity,mShareItem.imageId));
		//设置分享的图片--远程
		if(!TextUtils.isEmpty(mShareItem.imageUrl)){
			// The second setShareImage overrides the local image set just above.
			qqShareContent.setShareImage(new UMImage(mActivity,mShareItem.imageUrl));
		}
		
		//设置分享url
		qqShareContent.setTargetUrl(mShareItem.url);
		mController.setShareMedia(qqShareContent);
	}
	
	/**
	 * 分享到QQ空间
	 */
	private void onQQzone(){
		
		// 设置QQ空间分享内容
		QZoneShareContent qzone = new QZoneShareContent();
		//设置分享文字
		qzone.setShareContent(mShareItem.content);
		//设置点击消息的跳转URL
		qzone.setTargetUrl(mShareItem.url);
		//设置分享内容的标题
		qzone.setTitle(mShareItem.title);
		
		//设置分享图片--本地
		qzone.setShareImage(new UMImage(mActivity,mShareItem.imageId));
		//设置分享图片--远程
		if(!TextUtils.isEmpty(mShareItem.imageUrl)){
			qzone.setShareImage(new UMImage(mActivity,mShareItem.imageUrl));
		}
		
		// Qzone receives the same title, text, link and image as QQ; only the content class
		// differs.
		mController.setShareMedia(qzone);
	}
	
	/**
	 * 分享到微信
	 */
	private void onWeiXin() {
		
		// 设置微信好友分享内容
		WeiXinShareContent weixinContent = new WeiXinShareContent();
		//设置分享文字
		weixinContent.setShareContent(mShareItem.content);
		//设置title
		weixinContent.setTitle(mShareItem.title);
		//设置分享内容跳转URL
		weixinContent.setTargetUrl(mShareItem.url);
		//设置分享图片--本地
		weixinContent.setShareImage(new UMImage(mActivity,mShareItem.imageId));
		//设置分享图片--远程
		if(!TextUtils.isEmpty(mShareItem.imageUrl)){
			weixinContent.setShareImage(new UMImage(mActivity,mShareItem.imageUrl));
		}
		// WeChat friend content uses the same four fields as the other platforms, with the same
		// rule of a remote image over the local one.
		mController.setShareMedia(weixinContent);
	}
	
	/**
	 * 分享到微信朋友圈
	 */
	private void onWeiXinCircleFriends(){
		
		// 设置微信朋友圈分享内容
		CircleShareContent circleMedia = new CircleShareContent();
		//设置分享文字
		circleMedia.setShareContent(mShareItem.content);
		//设置朋友圈title
		circleMedia.setTitle(mShareItem.title);
		//设置分享图片--本地
		circleMedia.setShareImage(new UMImage(mActivity,mShareItem.imageId));
		//设置分享图片--远程
		if(!TextUtils.isEmpty(mShareItem.imageUrl)){
			circleMedia.setShareImage(new UMImage(mActivity,mShareItem.imageUrl));
		}
		// The Moments link is set after the image, but it is the same mShareItem.url that the
		// other platforms use.
		circleMedia.setTargetUrl(mShareItem.url);
		mController.setShareMedia(circleMedia);
	}
	
}
