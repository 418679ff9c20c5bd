/*
 * A mutable holder for the title, text, target link and image sources that ShareUtils copies into
 * each platform's share content. Fields start with defaults, and the constructor replaces the
 * remote image only when it is given a non-empty one. Each setter reshapes the item for one kind
 * of share by overwriting the title, content and link, building the link on
 * MyWebUrls.getUrlAddress(). The fields are public and the setters overwrite them, so the last
 * setter called wins, and changes reach the platforms only when ShareUtils reads the item again.
 */
package com.sollalix.base.utils.umeng.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.sollalix.base.utils.log.LogUtils;
import com.sollalix.buy.R;
import com.sollalix.buy.constant.ApiAddress;
import com.sollalix.buy.constant.MyWebUrls;
import com.sollalix.buy.entity.Banner;
import com.sollalix.buy.entity.ShareForetaste;

import java.io.File;

/**
 *   蛋白的分享
 *   
 */
public class ShareItem {
	
	/**
	 * Stored for callers; none of this class's methods read it.
	 */
	public Activity activity = null;
	/**
	 * 分享标题
	 */
	public String title = "跟谁买才靠谱？发现美食不用愁！";
	/**
	 *	分享内容
	 */
	public String content = "http://www.foodshare.example/";
	/**
	 * 分享的链接--页面地址
	 */
	public String url = MyWebUrls.getUrlAddress() + "/staticviews/front-end/down.html";
	/**
	 * 分享的图片--本地
	 */
	public int imageId = R.mipmap.share_pic;
	/**
	 * 分享的图片--远程
	 */
	public String imageUrl = "";
	/**
	 * 分享的图片--Bitamp
	 */
	public Bitmap imageBitmap = null;
	/**
	 * 分享图片的文件
	 */
	public File imageFile = null;
	
	/**
	 * A null or empty url leaves imageUrl as "", which ShareUtils treats as no remote image, so it
	 * falls back to the local imageId picture.
	 */
	public ShareItem(Activity activity,String url){
		this.activity = activity;
		if(!TextUtils.isEmpty(url)){
			this.imageUrl = url;
		}
	}
	
	@Override
	public String toString() {
		// imageBitmap is not part of this text.
		return "title:" + title + ",content :" + content + ",url :" + url + ",imageId :" + imageId + ",imageUrl :" + imageUrl + ",imageFile :" + imageFile;
	}
	
	/**
	 * 设置下载页的分享连接
	 */
	public void setDownUrl(){
		title = "跟谁买才靠谱？发现美食不用愁！";
		content = "吃货都在用的APP！优质，真实，可信赖，还能免费试吃噢！";
		url = MyWebUrls.getUrlAddress() + "/staticviews/chengshan/downloadFollowBuy/demo/index.html";
		LogUtils.d("Share:DownUrl[" + url + "]");
	}
	
	/**
	 * 设置内容的分享连接
	 */
	public void setContentUrl(String title,String content,String pointType,int type,String contentid,String createuser,String imageUrl){
		this.title = title;
		this.content = content;
		this.imageUrl = imageUrl;
		// createuser is sent twice, as userid and as createuser; for example pointType "a", type
		// 2, contentid "9", createuser "u1" end the link with
		// ?pointtype=a&type=2&contentid=9&userid=u1&createuser=u1.
		url = MyWebUrls.getUrlAddress()  + "/staticviews/chengshan/followBuyingShow/demo/index.html?pointtype=" + pointType + "&type=" + type + "&contentid=" + contentid + "&userid=" + createuser + "&createuser=" + createuser;
		LogUtils.d("Share:ContentUrl[" + url + "]");
	}
	
	/**
	 * 设置试吃商品信息的分享连接
	 */
	public void setForetasteGoodsUrl(ShareForetaste shareForetaste){
		title = "美食达人都欲罢不能的超值美味免！费！吃！";
		// shareForetaste must be non-null; its title is embedded in the share text.
		content = "大王，臣妾为您奉上“" + shareForetaste.title + "”，你快来嘛～";
		imageUrl = shareForetaste.imageUrl;
		// queryurl carries ApiAddress.ApiUrlAddress, so the page receives the API base together
		// with the user, activity and item ids.
		url = MyWebUrls.getUrlAddress() + "/staticviews/chengshan/eatingShow/demo/index.html?queryurl=" + ApiAddress.ApiUrlAddress + "&userid=" + shareForetaste.userId + "&activityid=" + shareForetaste.activityId + "&itemid=" + shareForetaste.itemId;
		LogUtils.d("Share:ForetasteGoodsUrl[" + url + "]");
	}
	
	/**
	 * 图片分享：清空标题和内容，链接指向下载页
	 */
	public void setImageUrl(ShareForetaste shareForetaste){
		// Blank title and content leave only the image and the download-page link for the
		// platforms; imageUrl is left as it was.
		title = "";
		content = "";
		url = MyWebUrls.getUrlAddress() + "/staticviews/chengshan/downloadFollowBuy/demo/index.html";
		LogUtils.d("Share:ForetasteGoodsUrl[" + url + "]");
	}
	
	/**
	 * 设置分享H5页面的链接
	 */
	public void setH5Url(Banner banner){
		title = banner.title;
		content = banner.content;
		url = banner.url;
		// The banner image replaces the current remote image only when it is non-empty; otherwise
		// the earlier imageUrl, for instance one set by the constructor, stays.
		if(!TextUtils.isEmpty(banner.image)){
			imageUrl = banner.image;
		}
		LogUtils.d("Share:setH5Url[" + url + "]");
	}

}
