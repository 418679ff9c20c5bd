/*
 * Drives BaseWebViewActivity under Robolectric through the ways the app opens it: a content's
 * goods row, a banner, the shop through IntentHelper.openYouZanActivity, and a page address. Most
 * tests build a plain caller activity and register it with AppActivityManager before calling
 * IntentHelper. The web screen is then built from the intent recorded as started on the caller's
 * shadow. The shared TestBackend server supplies the account, banners and goods. The WebView's
 * clients and script objects are taken from Robolectric's WebView shadow and called directly, as
 * the system or a page would call them.
 */
package com.sollalix.base.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sollalix.base.app.AppActivityManager;
import com.sollalix.base.widget.BaseWebTitleBar;
import com.sollalix.buy.R;
import com.sollalix.buy.TestBackend;
import com.sollalix.buy.business.agreement.view.AgreementActivity;
import com.sollalix.buy.business.content.view.ImageDetailActivity;
import com.sollalix.buy.business.content.view.ImageDetailActivityTest;
import com.sollalix.buy.business.login.view.LoginActivity;
import com.sollalix.buy.constant.ApiAddress;
import com.sollalix.buy.constant.YouZanUrls;
import com.sollalix.buy.dbInfo.MyUserDbInfo;
import com.sollalix.buy.entity.Banner;
import com.sollalix.buy.entity.UserInfo;
import com.sollalix.buy.utils.IntentHelper;
import com.youzan.sdk.YouzanBridge;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/** The web screen: a goods page from a content's goods row with the shop page's calls, a banner page, the shop. */
@RunWith(RobolectricTestRunner.class)
public class BaseWebViewActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestBackend.start();
    }

    /**
     * True only when the application has a latest popup window and that popup is showing; the
     * tests use it as the sign that the share board appeared.
     */
    private static boolean boardShown() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing();
    }

    @Test
    public void goodsPageFromAContentAnswersTheShopPagesCalls() throws Exception {
        // Signs in a fresh account, so the getUserInfo call below has a user id to pass to the
        // page.
        UserInfo user = TestBackend.signIn("13711000003");
        // Opens a content detail for the first scene item; its goods list fills from the server,
        // so the test waits until it has rows.
        final Activity detail = ImageDetailActivityTest.open(ImageDetailActivityTest.sceneItem(1), ImageDetailActivity.class);
        final ListView goods = detail.findViewById(R.id.composite_buy_with_who_listview);
        TestBackend.waitFor(() -> goods.getChildCount() > 0);
        // The click does not launch anything under Robolectric; it records the started intent on
        // the detail's shadow, where the next line reads it.
        goods.getChildAt(0).performClick();
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals("全麦切片面包", intent.getStringExtra("name"));
        // The web screen is built from that same intent, so it gets the goods name and the page
        // address the row put into it.
        BaseWebViewActivity screen = Robolectric.buildActivity(BaseWebViewActivity.class, intent).setup().get();
        final WebView web = screen.getWebView();
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/goods.png"));

        // Page scripts reach the app through the object registered as YouzanAndroidBridge; the
        // test calls it the way a page would.
        YouzanBridge.PageCalls page = (YouzanBridge.PageCalls) shadowOf(web).getJavascriptInterface("YouzanAndroidBridge");
        page.call("getUserInfo", "");
        // The answer to getUserInfo arrives later as a loaded URL containing userInfoReady, so the
        // test waits for it before looking for the user id.
        TestBackend.waitFor(() -> shadowOf(web).getLastLoadedUrl().contains("userInfoReady"));
        assertTrue(shadowOf(web).getLastLoadedUrl().contains(user.userId));
        // The payment call goes first with an empty object. The shareData call then passes a
        // title, a description and a link, after which a popup is expected to show.
        page.call("wxAppPay", "{}");
        page.call("shareData", "{\"title\":\"面包\",\"desc\":\"无蔗糖\",\"link\":\"http://localhost/goods/501\"}");
        TestBackend.waitFor(BaseWebViewActivityTest::boardShown);

        // The left image of the title bar closes the screen.
        screen.getBaseWebTitleBar().getLeftImg().performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void bannerPageSharesTheBannerAndTheShopHasNoShare() throws Exception {
        // Takes the first banner from the server's banner list and maps it with Gson onto the
        // app's Banner type.
        Banner banner = new Gson().fromJson(TestBackend.post("banner/getHFiveList", null).getAsJsonArray("data").get(0), Banner.class);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The caller is registered before openBanner, and the intent that openBanner starts is
        // then read from the caller's shadow.
        AppActivityManager.getAppManager().addActivity(caller);
        IntentHelper.openBanner(banner);
        BaseWebViewActivity page = Robolectric.buildActivity(BaseWebViewActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        assertEquals(banner.url, shadowOf(page.getWebView()).getLastLoadedUrl());
        // On a banner page, the right image opens the share board.
        page.getBaseWebTitleBar().getRightImg().performClick();
        assertTrue(boardShown());

        // A null address opens the default shop page, YouZanUrls.shopping. This time the started
        // intent is read from page, the screen built most recently.
        IntentHelper.openYouZanActivity(null);
        BaseWebViewActivity shop = Robolectric.buildActivity(BaseWebViewActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        assertEquals(YouZanUrls.shopping, shadowOf(shop.getWebView()).getLastLoadedUrl());
        // The shop screen hides its right image, so it has no share button.
        assertEquals(View.GONE, shop.getBaseWebTitleBar().getRightImg().getVisibility());
    }

    @Test
    public void shopPageShowsItsTitleAndAsksAGuestToSignInBeforeASecurePage() throws Exception {
        // Logs out first, so that the secure-page check below sees a guest.
        MyUserDbInfo.getInstance().myLogout();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AppActivityManager.getAppManager().addActivity(caller);
        IntentHelper.openYouZanActivity(null);
        BaseWebViewActivity shop = Robolectric.buildActivity(BaseWebViewActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        WebView web = shop.getWebView();
        // Page events are fired by hand. onPageStarted is expected to show the loading title, and
        // onReceivedTitle then replaces it with the page's own title.
        shadowOf(web).getWebViewClient().onPageStarted(web, YouZanUrls.shopping, null);
        assertEquals("加载中...", shop.getBaseWebTitleBar().getTitle().getText().toString());
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "我的商城");
        assertEquals("我的商城", shop.getBaseWebTitleBar().getTitle().getText().toString());

        // A return of true means the client handles the cart address itself rather than letting
        // the WebView load it. For a guest, a dialog appears, and its OK button starts
        // LoginActivity.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://localhost/cart"));
        ShadowDialog.getLatestDialog().findViewById(R.id.my_builder_1image_1text_2btn_tv_ok).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(shop).getNextStartedActivity().getComponent().getClassName());
    }

    /** From API 17 a page may call only the methods marked @JavascriptInterface: each public one of the object is. */
    private static void assertPagesCanCall(Object scriptObject) {
        // getDeclaredMethods lists only the object's own class, not inherited methods. The
        // method's name is the failure message, so a missing annotation points to the method that
        // lacks it.
        for (Method method : scriptObject.getClass().getDeclaredMethods()) {
            if (Modifier.isPublic(method.getModifiers())) {
                assertNotNull(method.getName(), method.getAnnotation(JavascriptInterface.class));
            }
        }
    }

    @Test
    public void pageShowsItsNameAnswersItsScriptsAndTellsOfAnAddressNotFound() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AppActivityManager.getAppManager().addActivity(caller);
        // An address under the API server's file/shop folder; for it, the screen's title is
        // expected to read 我的商城.
        String url = ApiAddress.ApiUrlAddress + "file/shop/index.html";
        IntentHelper.openYouZanActivity(url);
        BaseWebViewActivity shop = Robolectric.buildActivity(BaseWebViewActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        assertEquals("我的商城", shop.getBaseWebTitleBar().getTitle().getText().toString());

        WebView web = shop.getWebView();
        // The app's own script object is registered under the name android.
        BaseWebViewActivity.JavascriptObj page = (BaseWebViewActivity.JavascriptObj) shadowOf(web).getJavascriptInterface("android");
        assertPagesCanCall(page);
        // A relative name is expected to resolve against the current page's folder: cart.html from
        // .../file/shop/index.html becomes .../file/shop/cart.html. The loaded URL is checked only
        // after idling the main looper.
        page.openPage("cart.html");
        ShadowLooper.idleMainLooper();
        assertEquals(ApiAddress.ApiUrlAddress + "file/shop/cart.html", shadowOf(web).getLastLoadedUrl());

        // A host-lookup error for the page's own address is expected to open a dialog titled
        // 亲，找不到该网址！.
        shadowOf(web).getWebViewClient().onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "找不到该网址", url);
        assertEquals("亲，找不到该网址！", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.my_builder_1image_1text_2btn_tv_title)).getText().toString());

        // The agreement screen's WebView registers an object named contact, which must follow the
        // same annotation rule.
        IntentHelper.openAgreement(1);
        AgreementActivity agreement = Robolectric.buildActivity(AgreementActivity.class, shadowOf(shop).getNextStartedActivity()).setup().get();
        assertPagesCanCall(shadowOf((WebView) agreement.findViewById(R.id.activity_agreement_webview)).getJavascriptInterface("contact"));
    }

    @Test
    public void theScriptObjectAnswersTheAppsOwnPagesOnly() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AppActivityManager.getAppManager().addActivity(caller);
        IntentHelper.openYouZanActivity(null);
        BaseWebViewActivity shop = Robolectric.buildActivity(BaseWebViewActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        WebView web = shop.getWebView();
        BaseWebViewActivity.JavascriptObj page = (BaseWebViewActivity.JavascriptObj) shadowOf(web).getJavascriptInterface("android");
        // On the app's own shop page, getGPS answers by loading a javascript:acGpsGetted(...)
        // call.
        page.getGPS();
        ShadowLooper.idleMainLooper();
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("javascript:acGpsGetted("));

        // a link followed to another site
        web.loadUrl("http://www.example.com/");
        // After the WebView loads an outside address, the same call must load nothing new, so the
        // last loaded URL stays the outside one.
        page.getGPS();
        ShadowLooper.idleMainLooper();
        assertEquals("http://www.example.com/", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void aTitleBarFromItsStyleConstructorShowsItsButtons() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        // Builds the bar through its three-argument constructor with no attributes and style 0,
        // then checks that setRight's text reaches getRightText.
        BaseWebTitleBar bar = new BaseWebTitleBar(screen, null, 0);
        bar.setRight(0, "分享");
        assertEquals("分享", bar.getRightText().getText().toString());
    }
}
