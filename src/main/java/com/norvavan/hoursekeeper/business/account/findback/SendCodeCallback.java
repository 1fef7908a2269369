/*
 * Handles the SMS-code request. It shows the activity's loading dialog at start, dismisses it in
 * onAfter, and on a successful response checks the code in the response.
 */
package com.norvavan.hoursekeeper.business.account.findback;

import com.norvavan.base.framework.util.ToastUtil;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.hoursekeeper.R;

import okhttp3.Request;

class SendCodeCallback extends ResultCallback<Object> {
    final FindbackPwdActivity activity;

    SendCodeCallback(FindbackPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(Request request, int mTrancationId) {
        activity.progressDialog.showLoading();
    }

    @Override
    public void onAfter(int mTrancationId) {
        activity.progressDialog.dismissAll();
    }

    @Override
    public void onSuccess(Object o, int code, String message) {
        // Only code 10000 starts the 60-second countdown and its toast. Any other code just toasts
        // the server message and leaves the get-code label free for a new request.
        if (code == 10000) {
            activity.countDownTimer.start();
            ToastUtil.show(R.string.common_sms_have_send);
        } else {
            ToastUtil.showText(message);
        }
    }

    @Override
    public void onFailure(int httpCode, String errorMsg) {
        ToastUtil.showText(errorMsg);
    }
}
