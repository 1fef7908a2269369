/*
 * Hosts a single web page in a WebView for the in-app route "/app/web", reachable without login.
 * initView takes the WebView from the binding, builds the progress-reporting chrome client and
 * then configures and loads the page, in that order because setupWebView attaches the chrome
 * client it expects to exist. The page address comes from the launching intent's EXTRA_URL. Resume
 * and pause are forwarded to the WebView only while it is visible, and Back walks the page history
 * before leaving the screen.
 */
package com.norvavan.hoursekeeper.business.web;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ZoomButtonsController;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norvavan.base.framework.global.GlobalInfo;
import com.norvavan.base.framework.global.ServerConfig;
import com.norvavan.base.framework.util.NetworkUtil;
import com.norvavan.hoursekeeper.R;
import com.norvavan.hoursekeeper.binding.WebViewActivityBinding;
import com.norvavan.hoursekeeper.library.base.BaseAntsGPActivity;

import java.lang.reflect.Field;

/**
 * <pre>
 *     desc  : Web容器页面
 * </pre>
 */

@Route(path = "/app/web")
public class WebViewActivity extends BaseAntsGPActivity<WebViewActivityBinding>{
    /**
     * Intent extra key carrying the address to load; a missing or empty value leaves the WebView
     * blank.
     */
    public static final String EXTRA_URL = "KEY_URL";
    private WebChromeClient chromeClient;
    private WebView webView;
    private static final String ANTS_NAME = "ants";

    @Override
    protected int getContentLayout() {
        return R.layout.webview_activity;
    }

    @Override
    public boolean isNeedLogin() {
        // Also opened before login: the register screen's agreement link.
        return false;
    }

    @Override
    protected void initView() {
        webView = mDataBinding.webView;
        initChromeClient();
        setupWebView();
    }

    private void initChromeClient() {
        chromeClient = new ProgressChromeClient(WebViewActivity.this);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setupWebView() {
        // Any network state code other than 3 shows, configures and loads the WebView; code 3
        // hides it and loads nothing, which also keeps the lifecycle forwarding below inactive.
        if (3 != NetworkUtil.getNetworkState(WebViewActivity.this)) {
            webView.setVisibility(View.VISIBLE);
            webView.setWebViewClient(new LinkWebViewClient(WebViewActivity.this, webView));
            webView.setWebChromeClient(chromeClient);
            if (Build.VERSION.SDK_INT >= 19) {
                // Remote debugging of page contents follows the server config's debug flag; the
                // call exists only from API 19.
                WebView.setWebContentsDebuggingEnabled(ServerConfig.isDebug());
            }
            WebSettings webSettings = webView.getSettings();

            String ua = webSettings.getUserAgentString();

            // Appends a token of the form " ants/<device id>" to the platform user agent, so every
            // request from this screen carries the device id.
            webSettings.setUserAgentString(ua + " " + ANTS_NAME + "/" + GlobalInfo.getDeviceId());
            webSettings.setJavaScriptEnabled(true);// 支持js
            webSettings.setSupportZoom(true);//是否可以缩放，默认true
            webSettings.setBuiltInZoomControls(true);// 启用内置的缩放机制，默认false
            webSettings.setDisplayZoomControls(false);// 不显示屏幕上的缩放按钮
            // Built-in zoom stays on for gestures while the on-screen buttons are also hidden
            // through reflection in setZoomControlGone.
            setZoomControlGone(webView);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);// 支持通过JS打开新窗口
            webSettings.setPluginState(WebSettings.PluginState.ON);
            webSettings.setAllowFileAccess(true);//设置可以访问文件
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                webSettings.setAllowFileAccessFromFileURLs(false);
                webSettings.setAllowUniversalAccessFromFileURLs(false);
            }
            webSettings.setAppCacheEnabled(true);// 是否启用应用缓存
            // Pages are always fetched from the network rather than the HTTP cache, even though
            // app cache and database storage are enabled.
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            webSettings.setLoadWithOverviewMode(true);//缩放至屏幕的大小
            // 不启用宽视口
            webSettings.setUseWideViewPort(false);
            webSettings.setDomStorageEnabled(false);
            webSettings.setDatabaseEnabled(true);
            webSettings.setDatabasePath(getApplicationContext().getCacheDir().getAbsolutePath());

            Intent intent = getIntent();

            if (intent != null) {
                String url = intent.getStringExtra(EXTRA_URL);
                if (url != null && !"".equals(url)) {
                    if (url.indexOf("://") < 0) {
                        url = "http://" + url;
                    }

                    webView.loadUrl(url);
                }
            }
        } else {
            webView.setVisibility(View.GONE);
        }
    }

    /**
     * Looks up WebView's private field "mZoomButtonsController" by reflection and replaces it with
     * a new controller whose zoom controls are set to GONE. If the field does not exist on the
     * running platform or cannot be written, the exception is printed and the WebView is left as
     * it was.
     */
    public void setZoomControlGone(View view) {
        Class<WebView> classType;
        Field field;
        try {
            classType = WebView.class;
            field = classType.getDeclaredField("mZoomButtonsController");
            field.setAccessible(true);
            ZoomButtonsController mZoomButtonsController = new ZoomButtonsController(view);
            mZoomButtonsController.getZoomControls().setVisibility(View.GONE);
            try {
                field.set(view, mZoomButtonsController);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
    }

    @Override
    @TargetApi(11)
    protected void onResume() {
        super.onResume();
        // The SDK check keeps WebView.onResume, added in API 11, off older devices; a hidden
        // WebView was never loaded, so it is skipped.
        if (Build.VERSION.SDK_INT >= 11 && webView.getVisibility() == View.VISIBLE)
            webView.onResume();
    }

    @TargetApi(11)
    @Override
    protected void onPause() {
        super.onPause();
        if (webView.getVisibility() == View.VISIBLE)
            webView.onPause();
    }

    @Override
    public void onBackPressed() {
        // Back first steps through the WebView's own history and closes the activity only once
        // there is no earlier page.
        if (webView.canGoBack())
            webView.goBack();
        else
            super.onBackPressed();
    }
}
