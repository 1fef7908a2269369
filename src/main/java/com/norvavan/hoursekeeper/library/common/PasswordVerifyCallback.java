/*
 * Receives the result of the password request started by PasswordConfirmListener. It shows a
 * loading dialog while the request runs and passes each event on to the caller's
 * DevicePermissions.ResultCallback when one is set. On success it also stores a per-device flag
 * that expires after five minutes, which verifyPasswordThen checks to skip the prompt. On failure
 * it shows the returned message in a dialog.
 */
package com.norvavan.hoursekeeper.library.common;

import android.text.format.DateUtils;

import com.norvavan.base.framework.global.GlobalMemoryCache;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.hoursekeeper.library.dialog.LoadingDialogHelper;
import com.norvavan.hoursekeeper.library.dialog.MessageDialog;

import okhttp3.Request;

class PasswordVerifyCallback extends ResultCallback<Object> {

    final PasswordConfirmListener listener;
    final LoadingDialogHelper loadingDialog;

    PasswordVerifyCallback(PasswordConfirmListener listener, LoadingDialogHelper dialog) {
        this.listener = listener;
        this.loadingDialog = dialog;
    }

    @Override public void onStart(Request request, int requestCode) {
        loadingDialog.showLoading();
        if(this.listener.callback!=null) this.listener.callback.onStart(request, requestCode);
    }


    @Override public void onAfter(int requestCode) {
        loadingDialog.dismissAll();
        if(this.listener.callback!=null) this.listener.callback.onAfter(requestCode);
    }


    @Override public void onSuccess(Object data, int requestCode, String resultCode) {
        if(this.listener.callback!=null) this.listener.callback.onSuccess(data, requestCode, resultCode);

        // 当前时间加5分钟，这5分内输入密码有效
        GlobalMemoryCache.putWithExpiry("key_setting_password" + listener.device.getDeviceId(), true, DateUtils.MINUTE_IN_MILLIS*5);
    }

    @Override public void onFailure(int requestCode, String msg) {
        if(this.listener.callback!=null) this.listener.callback.onFailure(requestCode, msg);

        new MessageDialog(this.listener.activity).setMessage(msg).show();
    }

}
