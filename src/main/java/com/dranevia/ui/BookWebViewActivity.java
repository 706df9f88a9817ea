/*
 * Shows a web page inside a BookWebView, reached through the route /public/book_web_view with
 * title, url, token and schoolId extras. readIntentExtras stores the extras, and initViews finds
 * the views and calls setupWebView, so the extras must already be read by then. setupWebView sets
 * the page title, configures the settings, writes session cookies for the url through
 * onRefreshCookies, and only then loads it. setListeners keeps followed links inside the view.
 * Back steps through the page history first, pause and resume are passed on to the view, and
 * destroy detaches it and tears it down.
 */
package com.dranevia.ui;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dranevia.R;
import com.dranevia.base.BaseAppActivity;
import com.dranevia.view.BookWebView;
import com.umeng.message.PushAgent;

import java.text.MessageFormat;

import util.StringChecks;

@Route(path = "/public/book_web_view")
public class BookWebViewActivity extends BaseAppActivity {

    public String title;
    public String url;
    public String token;
    public String schoolId;
    public ConstraintLayout contentLayout;
    public BookWebView webView;

    @Override
    public int getLayoutId() {
        return R.layout.main_activity_book_web_view;
    }

    /**
     * Any missing extra leaves its field null; a null or empty url makes setupWebView skip
     * configuring and loading.
     */
    @Override
    public void readIntentExtras() {
        super.readIntentExtras();
        this.title = getIntent().getStringExtra("title");
        this.url = getIntent().getStringExtra("url");
        this.token = getIntent().getStringExtra("token");
        this.schoolId = getIntent().getStringExtra("schoolId");
    }

    @Override
    public void onViewCreated(Bundle savedInstanceState) { }

    @Override
    public void initViews(Bundle savedInstanceState) {
        this.contentLayout = findViewById(R.id.cl_content_layout);
        this.webView = findViewById(R.id.wv_native_privacy);

        // 设置webview
        setupWebView(this.url);
    }

    @Override
    public void setListeners() {
        // If the layout had no view with the expected id, no clients or listeners are attached.
        if (webView == null) {
            return;
        }

        webView.setOnLongClickListener(v -> onWebViewLongClick(v));
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loads every followed link in this same view; returning true tells the platform
                // the link has been handled here.
                view.loadUrl(url);
                return true;
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView webView, String sTitle) {
                super.onReceivedTitle(webView, sTitle);
            }
        });
    }

    /**
     * Returning false leaves the long click unconsumed, so the view's own long-press handling
     * still runs.
     */
    public static boolean onWebViewLongClick(View view) {
        return false;
    }

    @Override
    public void onBackPressedSupport() {
        // Back first walks the page history; the activity closes only when there is no earlier
        // page.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return;
        }
        super.onBackPressedSupport();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (contentLayout != null) {
            // 移除webview
            contentLayout.removeAllViews();
        }
        // 清理并销毁webview
        if (webView != null) {
            webView.dismissAction();
            // Blanking the page stops the current content before the history is cleared and the
            // view destroyed; the field is then nulled, so the null checks in onPause and onResume
            // skip it.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            webView.destroy();
            webView = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
    }

    /**
     * Clears all stored cookies, then sets four name=value cookies for this.url: the token, a
     * fixed ANDROID device type, the push registration id as device id, and the school id. For
     * example, a token abc becomes XM-Token=abc, and MessageFormat writes a null token or schoolId
     * as the text null.
     */
    public void onRefreshCookies() {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();
        cookieManager.removeAllCookie();
        cookieManager.setCookie(this.url, MessageFormat.format("{0}={1}", "XM-Token", this.token));
        cookieManager.setCookie(this.url, MessageFormat.format("{0}={1}", "XM-DeviceType", "ANDROID"));
        cookieManager.setCookie(this.url, MessageFormat.format("{0}={1}", "XM-DeviceId", PushAgent.getInstance(getApplicationContext()).getRegistrationId()));
        cookieManager.setCookie(this.url, MessageFormat.format("{0}={1}", "XM-SchoolId", this.schoolId));

        String Cookies = CookieManager.getInstance().getCookie(this.url);
        // Older platforms persist cookies through CookieSyncManager, while newer ones allow
        // third-party cookies for this view and flush the store. Both paths read this.webView, so
        // it must be non-null here, as setupWebView already ensures.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            //noinspection deprecation
            CookieSyncManager.createInstance(this.webView.getContext()).sync();
        } else {
            cookieManager.setAcceptThirdPartyCookies(this.webView, true);
            cookieManager.flush();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
    }

    public final void setupWebView(String url) {
        if (!StringChecks.isEmpty(this.title)) {
            setPageTitle(this.title);
        }
        // The title is applied even when there is nothing to load; without a view or a url the
        // method stops before changing any settings.
        if (this.webView == null || StringChecks.isEmpty(url)) {
            return;
        }

        WebSettings settings = this.webView.getSettings();
        // Bypassing the cache and fixing text zoom at 100 makes each load fetch fresh content at
        // the page's own text size, whatever the system font scale.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setTextZoom(100);
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");

        // 禁用缩放
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);

        settings.setAllowContentAccess(true);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        // 调整图片至适合webView的大小
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // 自动加载图片
        settings.setLoadsImagesAutomatically(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        // 设置Cookies
        onRefreshCookies();
        // The cookies are written before loading, so the first request already carries them.
        this.webView.loadUrl(url);
    }

    // 去掉协议前缀，取出url中的host
    public final String getHost(String url) {
        String host = url.replace("http://", "").replace("https://", "");
        if (host.contains("/")) {
            host = host.substring(0, host.indexOf('/'));
        }
        return host;
    }

    /**
     * Sets the same four cookie names as onRefreshCookies, but keyed by the bare host from getHost
     * and with the device type in lower case; a null strCookies becomes the token value clear.
     * Returns false at once for an empty url; otherwise returns true when the cookie store then
     * reports any cookie for url.
     */
    public final boolean syncCookies(WebView webView, String url, String strCookies) {
        if (StringChecks.isEmpty(url)) {
            return false;
        }

        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        if (strCookies == null) {
            strCookies = "clear";
        }

        String host = getHost(url);
        cookieManager.setCookie(host, MessageFormat.format("{0}={1}", "XM-Token", strCookies));
        cookieManager.setCookie(host, MessageFormat.format("{0}={1}", "XM-DeviceType", "android"));
        cookieManager.setCookie(host, MessageFormat.format("{0}={1}", "XM-DeviceId", "DEVICE_ID_PLACEHOLDER"));
        cookieManager.setCookie(host, MessageFormat.format("{0}={1}", "XM-SchoolId", "2"));
        String newCookies = CookieManager.getInstance().getCookie(url);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.createInstance(webView.getContext()).sync();
        } else {
            cookieManager.setAcceptThirdPartyCookies(webView, true);
            cookieManager.flush();
        }
        return !TextUtils.isEmpty(newCookies);
    }

    @Override
    public boolean needAutoInject() {
        return false;
    }
}
