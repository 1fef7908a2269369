/*
 * Decides where link navigations inside the web screen go: http and https addresses stay in the
 * WebView, while every other scheme is handed to the system as a view intent started from the
 * owning activity. Pages with certificate errors are not shown, because every SSL error is
 * answered by cancelling the load.
 */
package com.norvavan.hoursekeeper.business.web;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * <pre>
 *     desc  : Web容器页面下的分布链接客户端
 * </pre>
 */
public class LinkWebViewClient extends WebViewClient {
    private Activity activity;
    private WebView webView;

    public LinkWebViewClient(Activity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, final String url) {
        boolean ret = false;

        // Web addresses are loaded into the same view, and false is returned so the WebView keeps
        // handling the navigation.
        if (url.startsWith("http:") || url.startsWith("https:")) {
            view.loadUrl(url);
        } else {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                // Clearing the component and selector leaves the system to pick the target only
                // from the action, data and browsable category.
                intent.setComponent(null);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                    intent.setSelector(null);
                }
                activity.startActivity(intent);
            } catch (Exception ignored) { // may cause android.content.ActivityNotFoundException for unknown url
            }

            // True tells the WebView not to load the non-web address itself, whether or not an app
            // accepted the intent.
            ret = true;
        }

        return ret;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        handler.cancel();
    }
}
