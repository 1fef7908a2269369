/*
 * Handles the cancel button of BleConnectDialog: it reports onButton and then onCancel to the
 * dialog's listener, if one is set, and closes the dialog in every case.
 */
package com.norvavan.hoursekeeper.library.dialog;

import android.view.View;

class BleCancelClickListener implements View.OnClickListener {
    final BleConnectDialog dialog;

    BleCancelClickListener(BleConnectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (dialog.listener != null) {
            dialog.listener.onButton(view);
            dialog.listener.onCancel(view);
        }

        dialog.cancel();
    }
}
