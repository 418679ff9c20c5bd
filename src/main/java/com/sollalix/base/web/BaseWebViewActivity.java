/*
 * Hosts a WebView page under a title bar that is inserted above the layout. The launching intent
 * supplies the URL, the title, whether the share icon is hidden, and an optional Banner that
 * provides share data. init configures the WebView, exposes a JavaScript object under the name
 * "android", and wires the Youzan bridge with custom page and chrome clients before loading the
 * URL. Back presses from the activity and from the WebView both walk the page history and finish
 * the screen when none is left. The page clients show a loading title and keep the view hidden
 * until the page finishes. They also ask for login before https links when there is no user or the
 * user id contains "yk_".
 */
package com.sollalix.base.web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.cyvenex.base.ioc.annotation.ContentView;
import com.cyvenex.base.ioc.annotation.ViewById;
import com.sollalix.base.app.BaseActivity;
import com.sollalix.base.utils.location.MyBDLocationInfo;
import com.sollalix.base.utils.log.LogUtils;
import com.sollalix.base.utils.umeng.buriedPoint.MyUmeng;
import com.sollalix.base.utils.umeng.share.ShareItem;
import com.sollalix.base.utils.umeng.share.ShareUtils;
import com.sollalix.base.widget.BaseWebTitleBar;
import com.sollalix.buy.R;
import com.sollalix.buy.constant.ApiAddress;
import com.sollalix.buy.dialog.MyBuilder1Image1Text2Btn;
import com.sollalix.buy.entity.Banner;
import com.sollalix.buy.entity.Goods;
import com.sollalix.buy.entity.UserInfo;
import com.sollalix.buy.utils.IntentHelper;
import com.sollalix.buy.youzan.event.AppPayEvent;
import com.sollalix.buy.youzan.event.ShareEvent;
import com.sollalix.buy.youzan.event.UserEvent;
import com.youzan.sdk.YouzanBridge;
import com.youzan.sdk.YouzanSDK;
import com.youzan.sdk.YouzanUser;
import com.youzan.sdk.web.plugin.YouzanChromeClient;
import com.youzan.sdk.web.plugin.YouzanWebClient;

@ContentView(R.layout.activity_base_webview)
@SuppressLint("SetJavaScriptEnabled")
public class BaseWebViewActivity extends BaseActivity implements View.OnClickListener {

    public String TAG = "BaseWebViewActivity";
    public final String ToActivity = "ToActivity";
    public String PAGETAG = "";
    public Context mContext = null;
    public Activity mActivity = null;
    private ShareUtils mShareUtils = null;

    private BaseWebTitleBar mBaseWebTitleBar;

    @ViewById(R.id.activity_base_webview_webview)
    private WebView mWebView = null;

    /**
     * Replaced when the intent carries a url extra. openPage resolves relative links against this
     * starting URL, not the page currently shown.
     */
    private String mStrUrl = "http://www.baidu.com";
    /**
     * Starts as the intent's name extra if present, then is replaced by the page's own title in
     * onPageFinished.
     */
    private String mTitle = "蛋白";
    /**
     * Request code checked in onActivityResult; a cancelled result for it makes the page run
     * acReview.
     */
    private int mInt_NEW_CODE = 1001;
    /**
     * A compile-time constant, so JavascriptObj's handler can use it as a case label.
     */
    private final int share = 1002;
    public UserInfo mJavaBean_UserInfo = null;
    /**
     * Created while the activity is built, so it posts to the main thread. JavaScript interface
     * calls arrive on another thread and route their WebView and activity work through it.
     */
    private Handler mHandler = new Handler();

    private Goods goods;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    protected void myOnClick() {
    }

    /**
     * The left arrow steps back through page history, while the left text closes the screen at
     * once. The right image opens the share popup only when init built share data from a Banner.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.baseweb_title_bar_leftImg:
                toBackView();
                break;
            case R.id.baseweb_title_bar_leftText:
                finish();
                break;
            case R.id.baseweb_title_bar_rightImg:
                if (mShareUtils != null) {
                    MyUmeng.onEvent("2013006");
                    mShareUtils.showPop();
                }
                break;
        }
    }

    /**
     * 监听返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            toBackView();
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    @Override
    protected boolean hasTitle() {
        return false;
    }

    public BaseWebTitleBar getBaseWebTitleBar() {
        return mBaseWebTitleBar;
    }

    /**
     * Takes the first child of the window's content frame, the root of the inflated layout, and
     * inserts the bar at index 0 so it sits on top. The layout must already be set, otherwise
     * getChildAt(0) returns null.
     */
    private void addBaseWebTitleBar() {
        mBaseWebTitleBar = new BaseWebTitleBar(this);
        ViewGroup viewGroup = (ViewGroup) findViewById(android.R.id.content);
        viewGroup = (ViewGroup) viewGroup.getChildAt(0);
        viewGroup.addView(mBaseWebTitleBar, 0);

        mBaseWebTitleBar.getLeftImg().setOnClickListener(this);

        // This title and the hidden right icon are overridden by init right after this call.
        mBaseWebTitleBar.setTitle(getString(R.string.app_name));
        mBaseWebTitleBar.getRightImg().setVisibility(View.GONE);
    }

    @SuppressLint({"SdCardPath", "JavascriptInterface"})
    protected void init() {
        this.addBaseWebTitleBar();
        getBaseWebTitleBar().setLeft(R.mipmap.jiantou_zuo_hong, R.mipmap.guanbi_hong);
        getBaseWebTitleBar().setRight(R.mipmap.fenxiang_hong, null);

        getBaseWebTitleBar().getLeftImg().setOnClickListener(this);
        getBaseWebTitleBar().getLeftText().setOnClickListener(this);
        getBaseWebTitleBar().getRightImg().setOnClickListener(this);

        Intent intent = getIntent();
        // Each extra replaces its default only when present.
        if (intent.hasExtra("url")) {
            mStrUrl = intent.getStringExtra("url");
        }
        if (intent.hasExtra("name")) {
            mTitle = intent.getStringExtra("name");
        }
        getBaseWebTitleBar().setTitle(mTitle);

        // Only an explicit true clears the right icon by passing 0; a missing or false extra keeps
        // the share icon.
        if (intent.hasExtra("hidden")) {
            boolean hidden = intent.getBooleanExtra("hidden", false);
            if (hidden) {
                getBaseWebTitleBar().setRight(0, null);
            }
        }

        // Share data comes only from a Banner extra. Without one, mShareUtils stays null and the
        // share button does nothing.
        if (intent.hasExtra("Banner")) {
            if (mShareUtils == null) {
                Banner banner = (Banner) intent.getSerializableExtra("Banner");
                ShareItem item = new ShareItem(getActivity(), "");
                item.setH5Url(banner);
                mShareUtils = new ShareUtils(getActivity(), item);
            }
        }

        LogUtils.d("url = " + mStrUrl);

        WebSettings webSettings = mWebView.getSettings();
        // 设置与Js交互的权限
        webSettings.setJavaScriptEnabled(true);
        // 设置允许JS弹窗
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 设置可以使用内置的缩放控制
        webSettings.setBuiltInZoomControls(true);
        // 设置是否支持缩放
        webSettings.setSupportZoom(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        webSettings.setGeolocationEnabled(true);
        webSettings.setSavePassword(true);

        webSettings.setDatabasePath("/data/data/" + ApiAddress.ProjectPageName + "/app_database/");
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        // 1024 * 1024 * 8 = 8,388,608 bytes, an 8 MB app cache limit.
        webSettings.setAppCacheMaxSize(1024 * 1024 * 8);
        webSettings.setAllowFileAccess(false);
        webSettings.setAppCacheEnabled(true);

        // Pages see the default user agent with the fixed suffix appended directly, without a
        // separating space.
        String ua = webSettings.getUserAgentString();
        ua = ua + "MicroFollowing";
        webSettings.setUserAgentString(ua);

        /**
         * 提供给js调用的对象，主要用于webview和js交互 对js提供好接口,让Html界面调用的时候
         * ，可以做Java程序相应的处理
         */
        mWebView.addJavascriptInterface(new JavascriptObj(), "android");

        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.setHorizontalScrollBarEnabled(false);

        // The page and chrome clients are handed to the bridge here instead of being set on the
        // WebView directly.
        YouzanBridge yzBridge = YouzanBridge.build(this, getWebView()).setWebClient(new MyWebClient())
                .setChromeClient(new MyWebChromeClient()).create();

        // UserEvent receives the starting URL. All events are added before loadUrl, so they are in
        // place for the first page.
        yzBridge.add(new ShareEvent()).add(new UserEvent(getActivity(), mWebView, mStrUrl)).add(new AppPayEvent());

        // Handles back keys the WebView receives while it has focus. It acts only on ACTION_DOWN
        // so one press goes back one step rather than two.
        mWebView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        toBackView();
                        return true;
                    }
                }
                return false;
            }
        });
        YouzanUser youzanUser = YouzanSDK.getUser();
        if (youzanUser != null) {
            LogUtils.d("youzanUser" + youzanUser.toJson());
        }

        // Loading comes last so that settings, the JavaScript object and the bridge are all in
        // place first.
        mWebView.loadUrl(mStrUrl);
    }

    /**
     * Exposed to page JavaScript as the object "android". Methods that touch the WebView or finish
     * the activity post their work to mHandler, and each posted task first checks isOwnPage.
     */
    final class JavascriptObj {

        private int type;
        private Bitmap mBitmap = null;
        private String name = "";
        private String content = "";
        private String url = "";
        private String pic = "";

        /**
         * On a message whose what equals share, runs shares with the values last stored by share.
         */
        protected Handler myHandler = new Handler() {

            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case share:
                        shares(type, name, content, url, pic, mBitmap);
                        break;
                }
            }
        };

        /** A link can lead the view to any site: only the app's own pages are answered. */
        private boolean isOwnPage() {
            return mWebView.getUrl() != null && mWebView.getUrl().startsWith(ApiAddress.ApiUrlAddress);
        }

        /**
         * Only stores the arguments for the handler above; it shows nothing by itself.
         */
        @JavascriptInterface
        public void share(int type, String name, String content, String url, String pic, Bitmap bitmap) {
            LogUtils.d("type = " + type + ", name = " + name + ", content = " + content + ", url = " + url + ", pic = "
                    + pic);
            this.type = type;
            this.content = content;
            this.url = url;
            this.name = name;
            this.pic = pic;
        }

        @JavascriptInterface
        public void shares(int type, String name, String content, String url, String pic, Bitmap bitmap) {
            switch (type) {
                default:
                    break;
            }
        }

        @JavascriptInterface
        public void onMultbleLogin() {

        }

        /**
         * Replies by calling acGpsGetted in the page. With a latitude known, the page receives an
         * object literal such as {lat:31.2,lng:121.5}; otherwise it receives the quoted string
         * "null".
         */
        @JavascriptInterface
        public void getGPS() {
            mHandler.post(new Runnable() {
                public void run() {
                    if (!isOwnPage()) {
                        return;
                    }
                    String latLng = "\"null\"";
                    if (!TextUtils.isEmpty(MyBDLocationInfo.mStrLatitude)) {
                        latLng = "{lat:" + MyBDLocationInfo.mStrLatitude + ",lng:" + MyBDLocationInfo.mStrLongitude
                                + "}";
                    }
                    mWebView.loadUrl("javascript:acGpsGetted(" + latLng + ")");
                    LogUtils.v(PAGETAG, "mWebView.loadUrl:javascript:acGpsGetted(" + latLng + ")");
                }
            });
        }

        @JavascriptInterface
        public void openPage(final String url) {
            mHandler.post(new Runnable() {
                public void run() {
                    if (!isOwnPage()) {
                        return;
                    }
                    String realUrl = url;
                    if (!url.contains("http://")) {
                        String strUrlDomain = mStrUrl.substring(0, mStrUrl.lastIndexOf("/") + 1);
                        realUrl = strUrlDomain + url;
                    }
                    mWebView.loadUrl(realUrl);
                }
            });
        }

        /**
         * Lets one of the app's own pages close this screen; the request is ignored on any other
         * page.
         */
        @JavascriptInterface
        public void backApp() {
            mHandler.post(new Runnable() {
                public void run() {
                    if (!isOwnPage()) {
                        return;
                    }
                    LogUtils.v(PAGETAG, "backApp");
                    finish();
                }
            });
        }

        @JavascriptInterface
        public void Alert(String msg) {
            LogUtils.d("Alert()_msg = " + msg + ";");
        }

        @JavascriptInterface
        public void clickConsultationToService(String userId, String name, String pic, String deviceId) {
        }

    }

    /**
     * Shared by the title arrow, the activity back key and the WebView key listener. It goes one
     * step back in history, or finishes the screen when the history is empty.
     */
    protected void toBackView() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

    public WebView getWebView() {
        return mWebView;
    }

    /**
     * A cancelled return from request mInt_NEW_CODE lets the page refresh itself through acReview.
     * Every result is also forwarded to ShareUtils when sharing was set up.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_CANCELED && requestCode == mInt_NEW_CODE) {
            LogUtils.v(PAGETAG, "-------------------返回-----------------");
            mWebView.loadUrl("javascript:acReview()");
        }
        if (mShareUtils != null) {
            mShareUtils.onActivityResult(requestCode, resultCode, data);
        }
    }

    class MyWebClient extends YouzanWebClient {
        @Override
        public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
            super.onPageStarted(webView, url, bitmap);
            getBaseWebTitleBar().setTitle("加载中...");
            mWebView.setVisibility(View.INVISIBLE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // Stops any URL containing "https:" when there is no user or the user id contains
            // "yk_". The dialog's confirm button goes to login, and returning true keeps the
            // WebView from loading the URL. For example, id "yk_123" with an https link shows the
            // dialog, while an http link goes on to the base client.
            if (!TextUtils.isEmpty(url) && url.contains("https:") && (getUserInfo() == null || getUserInfo().userId.contains("yk_"))) {
                new MyBuilder1Image1Text2Btn(getActivity()) {
                    @Override
                    public MyBuilder1Image1Text2BtnData setMyBuilderSetXiaoMiData() {
                        MyBuilder1Image1Text2BtnData itemData = new MyBuilder1Image1Text2BtnData();
                        itemData.myResId = -1;
                        itemData.myTitle = "亲，请先登录哦！";
                        itemData.myOk = "确定";
						itemData.myCancel = "取消";
                        return itemData;
                    }
                }
                        .setPositiveButton(new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								IntentHelper.isLoginedToDOActivity(null);

							}
						})
                        .setNegativeButton(null).create().show();
                return true;
            }
            return super.shouldOverrideUrlLoading(webView, url);
        }


        @Override
        public void onReceivedError(WebView view, final int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Only this exact description text gets a dialog. Showing it can throw
            // BadTokenException once the activity's window is gone, and the screen is then
            // finished.
            if ("找不到该网址".equals(description)) {
                try {
                    new MyBuilder1Image1Text2Btn(getActivity()) {
                        @Override
                        public MyBuilder1Image1Text2BtnData setMyBuilderSetXiaoMiData() {
                            MyBuilder1Image1Text2BtnData builderText = new MyBuilder1Image1Text2BtnData();
                            builderText.myTitle = "亲，找不到该网址！";
                            builderText.myOk = "知道了";
                            return builderText;
                        }
                    }.setPositiveButton(null).create().show();
                } catch (WindowManager.BadTokenException e) {
                    e.printStackTrace();
                    finish();
                }
            } else if (!failingUrl.substring(0, 3).equals("tel")) {
            }
        }


        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
            mWebView.setVisibility(View.VISIBLE);
            mTitle = mWebView.getTitle();
            getBaseWebTitleBar().setTitle(mTitle);
        }
    }

    class MyWebChromeClient extends YouzanChromeClient {
        @Override
        public void onReceivedTitle(WebView webView, String title) {
            super.onReceivedTitle(webView, title);
            getBaseWebTitleBar().setTitle(title);
        }
    }

}
