/*
 * Static helpers that bridge native code and the page in a WebView. User info and a share trigger
 * are pushed into page script through javascript: URLs. A URL starting with WEIXIN_PAY_URL is
 * turned into an Android intent started from the activity, or from its parent when it has one.
 * handleWeixinPay is the public entry for payment. It wraps openPayIntent and turns a missing
 * handler app into a toast.
 */
package com.youzan.sdk.web;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.Toast;

import com.youzan.sdk.YouzanException;
import com.youzan.sdk.YouzanLog;
import com.youzan.sdk.YouzanUser;

import java.net.URISyntaxException;
import java.util.regex.Pattern;

/**
 * 公共方法的 WebView Helper
 *
 */
public final class WebBridgeHelper {

    private static final String WEIXIN_PAY_URL = "weixin://wap/pay";
    /**
     * Case-insensitive. It matches URLs that start with http, https or file, the inline, data,
     * about and javascript schemes, or anything containing a "user:pass@"-style part.
     * openPayIntent starts intents only for URLs that do not match.
     */
    private static final Pattern SCHEME_PATTERN = Pattern.compile("(?i)((?:http|https|file):\\/\\/|(?:inline|data|about|javascript):|(?:.*:.*@))(.*)");

    /*
    *   提供给native和H5的通用交互方法
    */

    //将用户信息传给JS
    public static void passUserInfoToJs(WebView web, YouzanUser user) {
        if (web != null && user != null) {
            // The user JSON is placed unquoted as the second argument, so the page must already
            // define the bridge object when this runs.
            web.loadUrl("javascript:window.YouzanJSBridge.trigger(\"userInfoReady\"," + user.toJson() + ")");
        } else {
            YouzanLog.e("WebView Is Null On passUserInfoToJs");
        }
    }

    //native帮H5分享页面
    public static void sharePage(WebView web) {
        if (web != null) {
            web.loadUrl("javascript:window.YouzanJSBridge.trigger('share')");
        } else {
            YouzanLog.e("WebView Is Null On sharePage");
        }
    }

    //处理微信支付的intent
    private static boolean openPayIntent(Activity parent, String url) throws URISyntaxException, YouzanException {
        if (TextUtils.isEmpty(url) || parent == null) {
            return false;
        }

        // Clearing the component, the selector (available from API 15) and the grant flags leaves
        // only the intent's action and data for the system to resolve. This prevents the URL from
        // naming a target class or granting URI permissions.
        final Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setComponent(null);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            intent.setSelector(null);
        }
        intent.removeFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        final boolean isScheme = SCHEME_PATTERN.matcher(url).matches();
        if (!isScheme) {
            boolean activityStarted = true;
            try {
                // A request code of -1 asks for no result. The call returns false when no new
                // activity was started, and this method then returns false.
                activityStarted = parent.startActivityIfNeeded(intent, -1);
            } catch (ActivityNotFoundException e) {
                // A missing handler is rethrown as the checked exception, carrying the message
                // that handleWeixinPay shows as a toast.
                throw new YouzanException("系统未安装微信");
            }
            if (activityStarted) {
                return true;
            }
        }
        return false;
    }

    private static boolean tryOpenWeixinPay(String url, Activity act) throws URISyntaxException, YouzanException {
        if (!TextUtils.isEmpty(url) && url.toLowerCase().startsWith(WEIXIN_PAY_URL.toLowerCase()) && act != null) {
            Activity parent = act.getParent();
            if (null == parent) {
                parent = act;
            }
            return openPayIntent(parent, url);
        }

        return false;
    }

    public static boolean handleWeixinPay(Activity activity, String url, boolean hasHandledYzshop) {
        boolean hasHandleURL = false;

        try {
            if (!TextUtils.isEmpty(url) && url.toLowerCase().startsWith(WEIXIN_PAY_URL.toLowerCase()) && activity != null) {
                final Activity parent = activity.getParent() == null ? activity : activity.getParent();
                hasHandleURL = openPayIntent(parent, url);
            }
        } catch (YouzanException e) {
            // Returns true after the toast so the caller treats the URL as consumed. Other
            // failures, such as a URISyntaxException, are printed and false is returned.
            Toast.makeText(activity, e.getMsg(), Toast.LENGTH_SHORT).show();
            hasHandleURL = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hasHandleURL;
    }
}
