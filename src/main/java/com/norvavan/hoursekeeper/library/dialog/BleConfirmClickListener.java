/*
 * Handles the confirm button of BleConnectDialog: after onButton, the return value of the
 * listener's onConfirm decides whether the dialog closes, and with no listener the dialog always
 * closes.
 */
package com.norvavan.hoursekeeper.library.dialog;

import android.view.View;

class BleConfirmClickListener implements View.OnClickListener {
    final BleConnectDialog dialog;

    BleConfirmClickListener(BleConnectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if(dialog.listener != null) {
            dialog.listener.onButton(view);

            boolean close = dialog.listener.onConfirm(view);
            if (close) {
                dialog.cancel();
            }
        } else {
            dialog.cancel();
        }
    }
}
