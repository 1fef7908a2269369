/*
 * Handles FirmwareUpdateDialog's cancel button: it reports onButton and then onCancel to the
 * listener, if one is set, and closes the dialog whether or not a listener exists.
 */
package com.norvavan.hoursekeeper.library.dialog;

import android.view.View;

class FirmwareCancelClickListener implements View.OnClickListener {
    final FirmwareUpdateDialog dialog;

    FirmwareCancelClickListener(FirmwareUpdateDialog dialog) {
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
