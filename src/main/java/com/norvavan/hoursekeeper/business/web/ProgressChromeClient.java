/*
 * Mirrors page loading into the web activity's binding: each received title becomes the toolbar
 * title, and load progress drives the progress bar.
 */
package com.norvavan.hoursekeeper.business.web;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ProgressChromeClient extends WebChromeClient {
    final WebViewActivity activity;

    ProgressChromeClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        activity.mDataBinding.toolbarTitle.setText(title);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // From 70 percent onward the bar is hidden; a later report below 70, as when a new page
        // starts, shows it again.
        if (newProgress >= 70) {
            activity.mDataBinding.progressBar.setVisibility(View.INVISIBLE);
        } else {
            if (View.INVISIBLE == activity.mDataBinding.progressBar.getVisibility()) {
                activity.mDataBinding.progressBar.setVisibility(View.VISIBLE);
            }

            // The bar value is 70 percent of the reported progress, truncated, so 50 shows as 35
            // and the largest value shown is 48, from 69.
            activity.mDataBinding.progressBar.setProgress((int) (newProgress * 0.7));
        }
        super.onProgressChanged(view, newProgress);
    }
}
