/*
 * Handles the server reply to the lock-binding request sent by CaptureActivity.bindDevice. A
 * success reply with code 10000 follows the route that QrAnalyzeCallback stored in
 * activity.postcard. Other outcomes show a message, and every path ends by closing the scanner;
 * for code 20226 the close waits until PiracyDialogListener sees the warning dialog dismissed.
 */
package com.norvavan.hoursekeeper.business.main.capture;

import com.norvavan.base.framework.util.ToastUtil;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.hoursekeeper.R;
import com.norvavan.hoursekeeper.library.dialog.MessageDialog;

class AddDeviceCallback extends ResultCallback<String> {

    final CaptureActivity activity;

    AddDeviceCallback(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response, int errorCode, String msg) {
        onAddSuccess(response, errorCode, msg);
    }

    public void onAddSuccess(String response, int errorCode, String msg) {
        // Any other code in a success reply is reported as an already registered model, and the
        // scanner still closes below.
        if (errorCode == 10000) {
            activity.postcard.navigation();
        } else {
            ToastUtil.show(R.string.public_device_add_model_be_registered);
        }

        activity.finish();

    }

    @Override
    public void onFailure(int errorCode, String msg) {
        if (errorCode == 500) {
            ToastUtil.show(R.string.public_lock_is_added);
            activity.finish();
        } else if (errorCode == 20226) {
            new MessageDialog(activity).setSingleButton(true)
                    .setMessage(activity.getString(R.string.public_lock_add_piracy_device_tip))
                    .setDismissListener(new PiracyDialogListener(this)).show();
        } else {
            ToastUtil.show(msg);
            activity.finish();
        }
    }
}
