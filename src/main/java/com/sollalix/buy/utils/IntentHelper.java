/*
 * Static helpers that open the app's screens from whatever activity AppActivityManager reports as
 * current: each builds an explicit Intent, attaches the extras that screen reads, and calls
 * startActivity or startActivityForResult. Login gating runs through onLogined and
 * startActivityWithCheckLoginState. Both treat a user as logged in only when MyUserDbInfo holds a
 * UserInfo and the user id from BaseApplication does not contain "yk_". Otherwise they open
 * LoginActivity instead, either bare, carrying a Goods extra, or wrapping the intent that was
 * refused. Web content goes to BaseWebViewActivity, told what to load and what to title the page
 * through the "url" and "name" extras.
 */
package com.sollalix.buy.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.sollalix.base.app.AppActivityManager;
import com.sollalix.base.app.BaseApplication;
import com.sollalix.base.utils.ToastUtils;
import com.sollalix.base.utils.log.LogUtils;
import com.sollalix.base.utils.umeng.buriedPoint.MyUmeng;
import com.sollalix.base.utils.umeng.buriedPoint.MyUmengEvent;
import com.sollalix.base.web.BaseWebViewActivity;
import com.sollalix.buy.business.EvaluationShare.view.EvaluationShareActivity;
import com.sollalix.buy.business.about.view.AboutActivity;
import com.sollalix.buy.business.addShippingAddress.view.AddShippingAddressActivity;
import com.sollalix.buy.business.agreement.view.AgreementActivity;
import com.sollalix.buy.business.applyForetasteShare.presentation.ApplyForetasteItem;
import com.sollalix.buy.business.applyForetasteShare.view.ApplyForetasteShareActivity;
import com.sollalix.buy.business.content.view.ImageDetailActivity;
import com.sollalix.buy.business.content.view.VideoDetailActivity;
import com.sollalix.buy.business.evaluation.view.EvaluationActivity;
import com.sollalix.buy.business.foretaste.view.ForetasteDetailActivity;
import com.sollalix.buy.business.foretasteList.view.ForetasteListActivity;
import com.sollalix.buy.business.home.view.HomeActivityV2;
import com.sollalix.buy.business.imagePreview.PreviewActivity;
import com.sollalix.buy.business.login.view.LoginActivity;
import com.sollalix.buy.business.myMessageList.view.MyMessageListActivity;
import com.sollalix.buy.business.personalEdit.view.PersonalEditActivity;
import com.sollalix.buy.business.personalmian.view.PersonalMainActivity;
import com.sollalix.buy.business.selectAddress.view.SelectAddressActivity;
import com.sollalix.buy.business.selectPhoto.SelectPhotoActivity;
import com.sollalix.buy.business.selectShippingAddressApplyForetasteList.view.SelectShippingAddressApplyForetasteListActivity;
import com.sollalix.buy.business.selectShippingAddressList.view.SelectShippingAddressListActivity;
import com.sollalix.buy.business.sharingModel.view.SharingModelActivity;
import com.sollalix.buy.business.shippingAddressList.view.ShippingAddressListActivity;
import com.sollalix.buy.business.test.TestActivity;
import com.sollalix.buy.business.toRemind.view.ToRemindActivity;
import com.sollalix.buy.constant.YouZanUrls;
import com.sollalix.buy.dbInfo.MyUserDbInfo;
import com.sollalix.buy.entity.Banner;
import com.sollalix.buy.entity.Content;
import com.sollalix.buy.entity.Foretaste;
import com.sollalix.buy.entity.Goods;
import com.sollalix.buy.entity.Image;
import com.sollalix.buy.entity.ShareForetaste;
import com.sollalix.buy.entity.ShippingAddress;
import com.sollalix.buy.entity.UserInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 页面管理类
 *
 */
public class IntentHelper {

    /** 测试界面 */
    public static void openTestActivity(){
        // The new screen is launched from the activity at the top of AppActivityManager's stack,
        // so this must run while that stack has a current activity.
        Activity mActivity = AppActivityManager.getAppManager().currentActivity();

        Intent mIntent_toTestActivity = new Intent(mActivity, TestActivity.class);
        mActivity.startActivity(mIntent_toTestActivity);
    }


    /** 主页 */
    public static void openMainActivity() {
        Activity mActivity = AppActivityManager.getAppManager().currentActivity();

        // Starts HomeActivityV2 with no extras.
        Intent mIntent_ToMainActivity = new Intent(mActivity, HomeActivityV2.class);
        mActivity.startActivity(mIntent_ToMainActivity);
    }
        /** 导航页 */
    public static void openNavigateActivity() {
        Activity mActivity = AppActivityManager.getAppManager().currentActivity();
        // Same target and extras as openMainActivity: HomeActivityV2 with nothing attached.
        Intent mIntent_ToMainActivity = new Intent(mActivity, HomeActivityV2.class);
        mActivity.startActivity(mIntent_ToMainActivity);
    }
    /** 个人主页 */
    public static boolean openPersonalMainActivity() {
        boolean isToPersonalMainOk = false;

        Activity mActivity = AppActivityManager.getAppManager().currentActivity();

        // Passing null means that, when not logged in, the login screen opens without a Goods
        // extra and this method returns false instead of opening the personal page.
        if(isLoginedToDOActivity(null)){
            Intent mIntent_ToPersonalMainActivity = new Intent(mActivity, PersonalMainActivity.class);
            mActivity.startActivity(mIntent_ToPersonalMainActivity);
            isToPersonalMainOk = true;
        }
        return isToPersonalMainOk;
    }

    /** 跳转我的有赞商城 */
    public static void openYouZanActivity(String url){
        Activity mActivity = AppActivityManager.getAppManager().currentActivity();

        Intent mIntent_ToYouZanActivity = new Intent(mActivity, BaseWebViewActivity.class);
        // A null or empty url falls back to YouZanUrls.shopping. For example, "" opens the shop
        // page, while any non-empty string is passed through unchanged.
        mIntent_ToYouZanActivity.putExtra("url", TextUtils.isEmpty(url) ? YouZanUrls.shopping : url);
        mIntent_ToYouZanActivity.putExtra("name", "我的商城");
        // The "hidden" flag is read by BaseWebViewActivity; only openYouZanActivity sets it to
        // true.
        mIntent_ToYouZanActivity.putExtra("hidden",true);
        mActivity.startActivity(mIntent_ToYouZanActivity);
    }

    /** 跳转 banner 详情页面  */
    public static void openBannerDetail(Banner mBanner){
        AppActivityManager.getAppManager().currentActivity();
    }

    /** 跳转内容详情页面  */
    public static void openContentDetail(Content content){
        Activity mActivity = AppActivityManager.getAppManager().currentActivity();

        // Stays null unless content.type matches one of the two branches below.
        Intent mIntent_ToBannerDetailActivity = null;
        // Both branches send the same four extras (userId from createUser, contentId, type,
        // pointType); only the target activity differs by type.
        if(content.type == 0){//视频
            mIntent_ToBannerDetailActivity = new Intent(mActivity, VideoDetailActivity.class);
            mIntent_ToBannerDetailActivity.putExtra("userId", content.createUser);
            mIntent_ToBannerDetailActivity.putExtra("contentId", content.contentId);
            mIntent_ToBannerDetailActivity.putExtra("type", content.type);
            mIntent_ToBannerDetailActivity.putExtra("pointType", content.pointType);

        }else if(content.type == 1){//图片
            mIntent_ToBannerDetailActivity = new Intent(mActivity, ImageDetailActivity.class);
            mIntent_ToBannerDetailActivity.putExtra("userId", content.createUser);
            mIntent_ToBannerDetailActivity.putExtra("contentId", content.contentId);
            mIntent_ToBannerDetailActivity.putExtra("type", content.type);
            mIntent_ToBannerDetailActivity.putExtra("pointType", content.pointType);
        }
        // A content.type other than 0 or 1 leaves the intent null, so the call returns without
        // opening anything or telling the user.
        if(mIntent_ToBannerDetailActivity != null) {
            mActivity.startActivity(mIntent_ToBannerDetailActivity);
        }
    }

    /** 跳转协议 */
    public static void openAgreement(int mInt_type){// type 1 协议 ; type 2 帮助
        Activity mActivity = AppActivityManager.getAppManager().currentActivity();

        Intent mIntent_ToAgreementActivity = new Intent(mActivity, AgreementActivity.class);
        // Type 1 loads the bundled user-agreement page and type 2 the bundled help page. Any other
        // value still starts AgreementActivity, but with no "name" or "url" extra.
        switch (mInt_type){
            case 1:{//跟谁买用户协议
                mIntent_ToAgreementActivity.putExtra("name", "跟谁买用户协议");
                mIntent_ToAgreementActivity.putExtra("url", "file:///android_asset/Agreement/UserAgreement.htm");
                break;
            }
            case 2:{// 帮助
                mIntent_ToAgreementActivity.putExtra("name", "帮助");
                mIntent_ToAgreementActivity.putExtra("url", "file:///android_asset/Agreement/HelpAgreement.htm");
                break;
            }
            default:{
                break;
            }
        }
        mActivity.startActivity(mIntent_ToAgreementActivity);
    }


    /** 跳转关于 */
    public static void openAbout(){
        Activity mActivity = AppActivityManager.getAppManager().currentActivity();

        Intent mIntent_ToAboutActivity = new Intent(mActivity, AboutActivity.class);
        mActivity.startActivity(mIntent_ToAboutActivity);
    }

    /** 图片浏览 */
    public static void openPreviewActivity(List<Image> mList_Images, int mInt_Position){
        Activity mActivity = AppActivityManager.getAppManager().currentActivity();
        Intent mIntent_ToPreviewActivity = new Intent(mActivity, PreviewActivity.class);
        // The List is stored as a Serializable extra, so the caller must pass a Serializable
        // implementation such as ArrayList, or this cast throws ClassCastException.
        mIntent_ToPreviewActivity.putExtra("Images", (Serializable) mList_Images);
        // The position is forwarded as given, with no check against the size of the list.
        mIntent_ToPreviewActivity.putExtra("position", mInt_Position);

        mActivity.startActivity(mIntent_ToPreviewActivity);
    }

    /** 图片浏览 */
    public static void openPreviewActivity(Image mImage) {
        Activity mActivity = AppActivityManager.getAppManager().currentActivity();
        Intent mIntent_ToPreviewActivity = new Intent(mActivity, PreviewActivity.class);
        // Wraps the single image in a one-element ArrayList so PreviewActivity receives the same
        // "Images" extra as the list overload. No "position" extra is sent.
        List<Image> mList_Images = new ArrayList<>();
        mList_Images.add(mImage);
        mIntent_ToPreviewActivity.putExtra("Images", (Serializable) mList_Images);

        mActivity.startActivity(mIntent_ToPreviewActivity);
    }

    /** 图片浏览 */
    public static void openPreviewActivity(String mString_imagePath){
        Activity mActivity = AppActivityManager.getAppManager().currentActivity();
        Intent mIntent_ToPreviewActivity = new Intent(mActivity, PreviewActivity.class);

        List<Image> mList_Images = new ArrayList<>();
        // Builds a stand-alone Image from the path alone: only id, fixed to "1", and imagePath are
        // set.
        Image mImage = new Image();
        mImage.id = "1";
        mImage.imagePath = mString_imagePath;

        mList_Images.add(mImage);

        mIntent_ToPreviewActivity.putExtra("Images", (Serializable) mList_Images);
        mActivity.startActivity(mIntent_ToPreviewActivity);
    }


    public static void openWebView(Object obj){
        Activity mActivity = AppActivityManager.getAppManager().currentActivity();

        Intent mIntent_ToPreviewActivity = new Intent(mActivity, BaseWebViewActivity.class);
    }


    /** 根据登录状态跳转页面 **/
    public static boolean isLoginedToDOActivity(Goods goods){
        // Returns true when logged in. When not logged in, it opens LoginActivity, attaching goods
        // if it is non-null, and returns false.
        return onLogined(true, goods);
    }

    /** 获取登录状态 **/
    public static boolean isLoginedNoToActivity(){
        // A pure status query: isBegin is false, so a logged-out user only gets false back and no
        // screen is opened.
        return onLogined(false, null);
    }

    /** 判断是否已登录 **/
    private static boolean onLogined(boolean isBegin, Goods goods){
        // The rule on the next lines decides the result. For example, a stored UserInfo with user
        // id "yk_42" still counts as not logged in, and a missing UserInfo fails whatever the id.
        boolean isLogined = false;
        UserInfo userInfo = MyUserDbInfo.getInstance().getUserInfo();

        // The yk_ test matches anywhere in the id, not only at the start, and
        // startActivityWithCheckLoginState repeats it. Keep the two in step.
        if((userInfo != null)&&(!BaseApplication.getUserId_2().contains("yk_"))){
            isLogined = true;
        }else{
            Activity mActivity = AppActivityManager.getAppManager().currentActivity();
            LogUtils.d("debug","未登录，跳转登录界面！");
            // isBegin chooses between redirecting to login and only reporting the state. The log
            // line above is written in both cases.
            if(isBegin){
                Intent mIntent_ToLogin = new Intent(mActivity, LoginActivity.class);
                if(goods != null){
                    // Attaching the Goods lets the login screen receive the item the user was
                    // opening when stopped.
                    mIntent_ToLogin.putExtra("Goods", goods);
                }
                mActivity.startActivity(mIntent_ToLogin);
            }

            isLogined = false;
        }
        return isLogined;
    }



    // 个人编辑界面
    public static void openPersonalEditActivity(int mInt_requestCode) {
        Activity mActivity = AppActivityManager.getAppManager().currentActivity();
        Intent mIntent_ToPersonalEditActivity = new Intent(mActivity, PersonalEditActivity.class);
        // The caller activity gets the outcome in onActivityResult under mInt_requestCode.
        mActivity.startActivityForResult(mIntent_ToPersonalEditActivity, mInt_requestCode);
    }

    /**
     * 打开本机默认系统视频播放器
     */
    public static void openSystemVideoPlayer(String mString_path) {
        // A null or empty path shows a toast and opens nothing.
        if(!TextUtils.isEmpty(mString_path)){
            Activity mActivity = AppActivityManager.getAppManager().currentActivity();
            Intent intent = new Intent(Intent.ACTION_VIEW);
            String mStr_end = "";
            // The extension check ignores case. For example, "/sdcard/clip.MP4" becomes "mp4" and
            // the MIME type "video/mp4".
            if(mString_path.toLowerCase().endsWith(".mp4")){
                mStr_end = "mp4";
            }else if(mString_path.toLowerCase().endsWith(".3gp")){
                mStr_end = "3gp";
            }else if(mString_path.toLowerCase().endsWith(".mov")){
                mStr_end = "mov";
            }else if(mString_path.toLowerCase().endsWith(".wmv")){
                mStr_end = "wmv";
            }
            // When no listed extension matches, mStr_end stays "", so the type set is just
            // "video/". The path is parsed as a Uri as given, whether it is a file path or a URL.
            intent.setDataAndType(Uri.parse(mString_path), "video/" + mStr_end);
            mActivity.startActivity(intent);
        }else{
            ToastUtils.show("该视频不存在！");
        }
    }

    /** 商品详情 */
    public static boolean openGoodsDetail(Goods mGoods){
        boolean mBoolean_isNext_1 = false;
        // Logged-out users are sent to LoginActivity carrying mGoods. The method then returns
        // false without logging the event or opening the page.
        if(isLoginedToDOActivity(mGoods)){//已登录
            //痕迹
            MyUmeng.onEvent("2013008");

            Activity mActivity = AppActivityManager.getAppManager().currentActivity();
            Intent mIntent_ToGoodsDetailActivity = new Intent(mActivity, BaseWebViewActivity.class);
            // The product's detail_url is loaded in BaseWebViewActivity, and its title becomes the
            // page name.
            mIntent_ToGoodsDetailActivity.putExtra("url", mGoods.detail_url);
            mIntent_ToGoodsDetailActivity.putExtra("name", mGoods.title);
            mActivity.startActivity(mIntent_ToGoodsDetailActivity);
            mBoolean_isNext_1 = true;
        }
        return mBoolean_isNext_1;
    }

    /** 根据登录状态跳转页面的方法 */
    private static void startActivityWithCheckLoginState(Intent intent){

        // Applies the same logged-in rule as onLogined, but instead of returning a flag it decides
        // which intent to start.
        UserInfo userInfo = MyUserDbInfo.getInstance().getUserInfo();

        Activity mActivity = AppActivityManager.getAppManager().currentActivity();
        if((userInfo != null)&&(!BaseApplication.getUserId_2().contains("yk_"))){
            LogUtils.d("debug","已登录，直接跳转界面！");
            mActivity.startActivity(intent);
        }else{//yk_ 游客
            Intent mIntent_ToLogin = new Intent(mActivity, LoginActivity.class);
            // The refused intent travels inside the login intent as "originalIntent", along with
            // all its extras, such as openToRemindActivity's activityId.
            mIntent_ToLogin.putExtra("originalIntent", intent);
            LogUtils.d("debug", "未登录，跳转登录界面！");
            mActivity.startActivity(mIntent_ToLogin);
        }
    }

    /** 打开 BigBanner */
    public static void openBanner(Banner banner){

        Activity mActivity = AppActivityManager.getAppManager().currentActivity();

        Intent mIntent_ToBannerDetailActivity = new Intent(mActivity, BaseWebViewActivity.class);
        // The analytics event id is derived from banner.id through MyUmengEvent.getBannerId and
        // sent before the page opens.
        MyUmeng.onEvent(MyUmengEvent.getBannerId(banner.id));
        mIntent_ToBannerDetailActivity.putExtra("url", banner.url);
        mIntent_ToBannerDetailActivity.putExtra("name", "跟谁买");
        // The whole Banner object goes along with its url, under the "Banner" extra.
        mIntent_ToBannerDetailActivity.putExtra("Banner", banner);

        mActivity.startActivity(mIntent_ToBannerDetailActivity);
    }


    /** 打开选择照片页面 */
    public static void openSelectPhotoActivity(int requestCode,int Size){
        // Only counts above 9 are rejected. For example, Size 10 shows the toast and starts
        // nothing, while Size 3 opens the picker with MaxCount 3. Zero and negative values pass
        // through unchanged.
        if(Size>9){
            ToastUtils.show("最多选择9张照片");
            return;
        }
        Activity mActivity = AppActivityManager.getAppManager().currentActivity();
        Intent intent = new Intent(mActivity,SelectPhotoActivity.class);
        intent.putExtra("MaxCount",Size);
        // The picked photos come back to the current activity's onActivityResult under
        // requestCode.
        mActivity.startActivityForResult(intent, requestCode);
    }


    /** 试吃集合页面 */
    public static void openForetasteList(){
        Activity mActivity = AppActivityManager.getAppManager().currentActivity();
        Intent mIntent_ToForetaste = new Intent(mActivity, ForetasteListActivity.class);
        mActivity.startActivity(mIntent_ToForetaste);
    }

    // 试吃详情
    public static void openForetasteDetail(Foretaste foretaste) {
        Activity mActivity = AppActivityManager.getAppManager().currentActivity();
        Intent mIntent_ToForetaste = new Intent(mActivity, ForetasteDetailActivity.class);
        // The Foretaste object is handed over whole under the "foretaste" key.
        mIntent_ToForetaste.putExtra("foretaste", foretaste);
        mActivity.startActivity(mIntent_ToForetaste);
    }

    // 新增收货地址
    public static void openAddShippingAddress(ShippingAddress shippingAddress, int requestCode) {
        Activity mActivity = AppActivityManager.getAppManager().currentActivity();
        Intent mIntent_ToAddShippingAddress = new Intent(mActivity, AddShippingAddressActivity.class);
        // shippingAddress is forwarded as given, and the result returns under requestCode.
        mIntent_ToAddShippingAddress.putExtra("ShippingAddress", shippingAddress);
        mActivity.startActivityForResult(mIntent_ToAddShippingAddress, requestCode);
    }

    // 收货地址管理
    public static void openShippingAddressList() {
        Activity mActivity = AppActivityManager.getAppManager().currentActivity();
        Intent mIntent_ToShippingAddressList = new Intent(mActivity, ShippingAddressListActivity.class);
        mActivity.startActivity(mIntent_ToShippingAddressList);
    }

    // 选择城市
    public static void openSelectAddressActivity(int mInt_requestCode) {
        Activity mActivity = AppActivityManager.getAppManager().currentActivity();
        Intent mIntent_ToSelectAddressActivity = new Intent(mActivity, SelectAddressActivity.class);
        mActivity.startActivityForResult(mIntent_ToSelectAddressActivity, mInt_requestCode);
    }

    // 评加
    public static void openEvaluationActivity(ShareForetaste shareForetaste,int mInt_requestCode) {
        Activity mActivity = AppActivityManager.getAppManager().currentActivity();
        Intent mIntent_ToEvaluationActivity = new Intent(mActivity, EvaluationActivity.class);
        mIntent_ToEvaluationActivity.putExtra("shareForetaste",shareForetaste);
        // The same "shareForetaste" key is used by openEvaluationShareActivity and
        // openSharingModelActivity, each of which also waits for a result.
        mActivity.startActivityForResult(mIntent_ToEvaluationActivity, mInt_requestCode);
    }


    // 评价分享
    public static void openEvaluationShareActivity(ShareForetaste shareForetaste,int mInt_requestCode) {
        Activity mActivity = AppActivityManager.getAppManager().currentActivity();
        Intent mIntent_ToEvaluationShareActivity = new Intent(mActivity, EvaluationShareActivity.class);
        mIntent_ToEvaluationShareActivity.putExtra("shareForetaste",shareForetaste);
        mActivity.startActivityForResult(mIntent_ToEvaluationShareActivity, mInt_requestCode);
    }
    // 晒单模板
    public static void openSharingModelActivity(ShareForetaste shareForetaste,int requestCode) {
        Activity mActivity = AppActivityManager.getAppManager().currentActivity();
        Intent mIntent_ToSharingModelActivity = new Intent(mActivity, SharingModelActivity.class);
        mIntent_ToSharingModelActivity.putExtra("shareForetaste", shareForetaste);
        mActivity.startActivityForResult(mIntent_ToSharingModelActivity,requestCode);
    }

    //我的消息列表
    public static void openMyMessageListActivity() {
        Activity mActivity = AppActivityManager.getAppManager().currentActivity();
        Intent mIntent_ToMyMessageListActivity = new Intent(mActivity, MyMessageListActivity.class);
        mActivity.startActivity(mIntent_ToMyMessageListActivity);
    }

    //前往提醒
    public static void openToRemindActivity(long activityId) {
        Bundle Bundle_ToRemind = new Bundle();
        Bundle_ToRemind.putLong("activityId",activityId);
        Activity mActivity = AppActivityManager.getAppManager().currentActivity();
        Intent mIntent_ToToRemindActivity = new Intent(mActivity, ToRemindActivity.class);
        mIntent_ToToRemindActivity.putExtra("activityId",activityId);
        // Unlike the other openers, this one goes through the login check, so a logged-out user
        // reaches ToRemindActivity only through the intent wrapped in the login screen.
        startActivityWithCheckLoginState(mIntent_ToToRemindActivity);
    }

    //选择收货地址列表
    public static void openSelectShippingAddressListActivity(int count, int requestCode) {
        Activity mActivity = AppActivityManager.getAppManager().currentActivity();
        Intent mIntent_ToSelectShippingAddressListActivity = new Intent(mActivity, SelectShippingAddressListActivity.class);
        // The count is forwarded unchecked, and the selection comes back under requestCode.
        mIntent_ToSelectShippingAddressListActivity.putExtra("count",count);
        mActivity.startActivityForResult(mIntent_ToSelectShippingAddressListActivity, requestCode);
    }


    // 选择试用派发商品的收货地址列表
    public static void openSelectShippingAddressListApplyForetasteActivity(int count, ApplyForetasteItem applyForetasteItem, int requestCode) {
        Activity mActivity = AppActivityManager.getAppManager().currentActivity();
        Intent mIntent_ToSelectShippingAddressListActivity = new Intent(mActivity, SelectShippingAddressApplyForetasteListActivity.class);
        mIntent_ToSelectShippingAddressListActivity.putExtra("count",count);
        // Same as openSelectShippingAddressListActivity, plus the ApplyForetasteItem, and aimed at
        // a different list activity.
        mIntent_ToSelectShippingAddressListActivity.putExtra("applyForetasteItem", applyForetasteItem);
        mActivity.startActivityForResult(mIntent_ToSelectShippingAddressListActivity, requestCode);
    }



    //申请试吃分享
    public static void openApplyForetasteShareActivity(ApplyForetasteItem applyForetasteItem, int requestCode) {
        Activity mActivity = AppActivityManager.getAppManager().currentActivity();
        Intent mIntent_ToApplyForetasteShareActivity = new Intent(mActivity, ApplyForetasteShareActivity.class);
        mIntent_ToApplyForetasteShareActivity.putExtra("applyForetasteItem", applyForetasteItem);
        mActivity.startActivityForResult(mIntent_ToApplyForetasteShareActivity, requestCode);
    }


    // 恢复app  新开登录界面，同时关闭其他界面
    public static void openLoginActivityAndCloseOthers(){
        Activity mActivity = AppActivityManager.getAppManager().currentActivity();
        Intent intent = new Intent(mActivity, LoginActivity.class);
        // LoginActivity receives "HomeActivity" under the "ToActivity" key.
        intent.putExtra("ToActivity", "HomeActivity");
        mActivity.startActivity(intent);
        // Runs after startActivity, and excludes LoginActivity from the activities finished, so
        // the new login screen stays open.
        AppActivityManager.getAppManager().finishOthersActivity(LoginActivity.class);
        ActivityManager activityMgr= (ActivityManager) mActivity.getSystemService(Context.ACTIVITY_SERVICE);
        // Asks the system to end background processes for this app's own package name, using the
        // activity captured at the start.
        activityMgr.killBackgroundProcesses(mActivity.getPackageName());
    }
}
