/*
 * Result handler for posting feedback. On success it shows a message, and half a second later
 * DismissRunnable closes the dialog and leaves the screen. On failure it shows a message, clears
 * the compressed files so the next submit starts from the first image, and dismisses the dialog.
 */
package com.norvavan.hoursekeeper.business.mine.feedback;

import android.os.Handler;

import com.norvavan.base.framework.util.ToastUtil;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.hoursekeeper.R;

import okhttp3.Request;

class SubmitCallback extends ResultCallback<Object> {
    final FeedBackDetailActivity activity;

    SubmitCallback(FeedBackDetailActivity a) {
        activity = a;
    }

    @Override
    public void onStart(Request request, int id) {
    }

    @Override
    public void onSuccess(Object response, int id, String message) {
        ToastUtil.show(R.string.common_oper_success);

        // With no onAfter override here, the loading dialog stays up until DismissRunnable runs
        // 500 ms later.
        new Handler().postDelayed(new DismissRunnable(this), 500);
    }

    @Override
    public void onFailure(int id, String errorMsg) {
        ToastUtil.show(R.string.common_oper_failed);

        activity.uploadedFiles.clear();

        activity.progress.dismissAll();
    }
}
