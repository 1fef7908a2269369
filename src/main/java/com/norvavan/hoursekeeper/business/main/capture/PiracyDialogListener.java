/*
 * Listener for the piracy warning dialog from AddDeviceCallback: confirming returns true, and
 * dismissing finishes the scanning activity that the callback belongs to.
 */
package com.norvavan.hoursekeeper.business.main.capture;

import android.view.View;

import com.norvavan.hoursekeeper.library.listener.DialogListener;

class PiracyDialogListener extends DialogListener {

    final AddDeviceCallback parent;

    PiracyDialogListener(AddDeviceCallback parent) {
        this.parent = parent;
    }

    @Override
    public boolean onConfirm(View view) {
        return true;
    }

    @Override
    public void onDismiss() {
        parent.activity.finish();
    }
}
