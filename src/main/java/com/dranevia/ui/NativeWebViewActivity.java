/*
 * Shows the web page named by the "url" intent extra in an embedded WebView and titles the screen
 * from the loaded document. initIntent stores the address in the url field, initView looks up the
 * views and passes it to loadContent, and initListener installs clients that keep link navigation
 * inside the view and copy page titles. Back presses walk the WebView history first, pause and
 * resume are forwarded to the WebView, and onDestroy blanks, clears and destroys it, then nulls
 * the field so the null guards elsewhere skip later calls.
 */
package com.dranevia.ui;

import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dranevia.R;
import com.dranevia.base.BaseAppActivity;

import util.StringChecks;

@Route(path = "/public/native_web_view")
public class NativeWebViewActivity extends BaseAppActivity {

  public String url;
  public ConstraintLayout contentLayout;
  public WebView webView;

  @Override
  public int getLayoutId() {
    return R.layout.main_activity_native_web_view;
  }

  @Override
  public boolean needAutoInject() {
    return false;
  }

  @Override
  public void initIntent() {
    super.initIntent();
    url = getIntent().getStringExtra("url");
  }

  @Override
  public void initData(Bundle savedInstanceState) {

  }

  @Override
  public void initView(Bundle savedInstanceState) {
    contentLayout = findViewById(R.id.cl_content_layout);
    webView = findViewById(R.id.wv_native_privacy);
    // Relies on initIntent having already filled url; a null url makes loadContent do nothing.
    loadContent(url);
  }

  @Override
  public void initListener() {
    if (webView == null)
      return;
    webView.setWebViewClient(new WebViewClient() {
      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Loading the link here and returning true keeps every clicked link inside this WebView
        // instead of handing it to another app.
        view.loadUrl(url);
        return true;
      }
    });
    webView.setWebChromeClient(new WebChromeClient() {
      @Override
      public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // Keeps the placeholder title of a blank document, such as the empty page loaded in
        // onDestroy, out of the screen title.
        if (!"about:blank".equals(title))
          setPageTitle(title);
      }
    });
  }

  public final void loadContent(String url) {
    // A missing view or an empty address leaves the page blank without touching any settings.
    if (webView == null || StringChecks.isEmpty(url)) {
      return;
    }
    //配置WebSettings
    WebSettings webSettings = webView.getSettings();
    //加载网页缓存模式
    webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
    // Fixing text zoom at 100 percent keeps page text from scaling with the system font size.
    webSettings.setTextZoom(100);
    webSettings.setJavaScriptEnabled(true);
    webSettings.setDefaultTextEncodingName("utf-8");
    webSettings.setSupportZoom(true);
    webSettings.setBuiltInZoomControls(true);
    // Pinch zoom stays available while the on-screen zoom buttons are hidden.
    webSettings.setDisplayZoomControls(false);
    webSettings.setAllowContentAccess(true);
    webSettings.setDatabaseEnabled(true);
    webSettings.setDomStorageEnabled(true);

    //设置自适应屏幕
    //自适应分辨率
    webSettings.setUseWideViewPort(true);
    // Together with the wide viewport, the page is laid out at its own viewport width and then
    // zoomed out to fit the screen.
    webSettings.setLoadWithOverviewMode(true);

    //加载图片
    webSettings.setLoadsImagesAutomatically(true);
    //自适应屏幕
    webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
    webView.loadUrl(url);
  }

  @Override
  public void onBackPressedSupport() {
    if (webView != null) {
      // Only when there is no earlier page in the history does back reach the activity.
      if (webView.canGoBack()) {
        webView.goBack();
        return;
      }
    }
    super.onBackPressedSupport();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Detaching the WebView from the layout before destroy follows the WebView requirement that
    // destroy be called only once the view is out of the hierarchy.
    if (contentLayout != null)
      contentLayout.removeAllViews();
    if (webView != null) {
      // Swapping in an empty document first stops the current page before its history is cleared
      // and the view is destroyed.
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

  @Override
  public void onResume() {
    super.onResume();
    if (webView != null) {
      webView.onResume();
    }
  }
}
