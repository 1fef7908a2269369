/*
 * Handles the confirm button of the password InputDialog opened by
 * DevicePermissions.verifyPasswordThen. A non-empty entry is sent through
 * RequestFactory.removeDevice with a PasswordVerifyCallback. That callback reads this listener's
 * activity, callback and device fields to show dialogs, forward results and mark the device as
 * verified.
 */
package com.norvavan.hoursekeeper.library.common;

import android.app.Activity;
import android.view.View;

import com.norvavan.base.framework.util.StringUtil;
import com.norvavan.base.framework.util.ToastUtil;
import com.norvavan.hoursekeeper.library.R;
import com.norvavan.hoursekeeper.library.dialog.LoadingDialogHelper;
import com.norvavan.hoursekeeper.library.listener.DialogTextListener;
import com.norvavan.hoursekeeper.library.protocol.bean.Device;
import com.norvavan.hoursekeeper.library.protocol.request.RequestFactory;

final class PasswordConfirmListener extends DialogTextListener {

    final Activity activity;
    final DevicePermissions.ResultCallback callback;
    final Device device;

    PasswordConfirmListener(Activity activity, DevicePermissions.ResultCallback callback, Device device){
        this.activity = activity;
        this.callback = callback;
        this.device = device;
    }

    @Override
    public boolean onConfirm(View view, String result) {
        boolean confirmed;
        // Empty input shows a toast and returns false without sending anything. Non-empty input
        // returns whatever DialogTextListener.onConfirm returns once the request has been started.
        if(StringUtil.isEmpty(result)){
            ToastUtil.show(R.string.common_password_not_null);
            confirmed = false;
        }else{
            LoadingDialogHelper loadingDlg = new LoadingDialogHelper(activity);
            RequestFactory.removeDevice(result, new PasswordVerifyCallback(this, loadingDlg));
            confirmed = super.onConfirm(view, result);
        }

        return confirmed;
    }
}
