/*
 * Handles the reset-password request from FindbackPwdActivity. It shows the activity's loading
 * dialog when the request starts and dismisses it in onAfter. On success it toasts, returns
 * RESULT_OK to the caller and closes the screen. On failure it only toasts the error text and
 * leaves the form as entered.
 */
package com.norvavan.hoursekeeper.business.account.findback;

import android.app.Activity;

import com.norvavan.base.framework.util.ToastUtil;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.hoursekeeper.R;

import okhttp3.Request;

class ResetPasswordCallback extends ResultCallback<Object> {
    final FindbackPwdActivity activity;

    ResetPasswordCallback(FindbackPwdActivity activity) {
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
        ToastUtil.show(R.string.find_back_pwd_reset_success);
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void onFailure(int httpCode, String errorMsg) {
        ToastUtil.showText(errorMsg);
    }
}
