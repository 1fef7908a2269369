/*
 * Handles the send-verification-code request from RegisterActivity.onGetSmsBtn, showing the shared
 * loader while the request runs. Only a success whose code is 10000 shows the sent toast and
 * starts the sixty-second countdown; any other code, or a failure, shows the server message.
 */
package com.norvavan.hoursekeeper.business.account.register;

import com.norvavan.base.framework.util.ToastUtil;
import com.norvavan.hoursekeeper.R;

import okhttp3.Request;

class SmsCodeCallback extends com.norvavan.base.net.common.ResultCallback<Object> {
    final RegisterActivity activity;

    SmsCodeCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(Request request, int tag) {
        activity.loader.showLoading();
    }

    @Override
    public void onAfter(int tag) {
        activity.loader.dismissAll();
    }

    @Override
    public void onSuccess(Object response, int code, String msg) {
        if (code == 10000) {
            ToastUtil.show(R.string.common_sms_have_send);
            // Starting the timer makes CountdownListener set the button tag to 1, which blocks
            // further sends until the countdown finishes.
            activity.countDownTimer.start();
        } else {
            ToastUtil.show(msg);
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        ToastUtil.show(msg);
    }
}
