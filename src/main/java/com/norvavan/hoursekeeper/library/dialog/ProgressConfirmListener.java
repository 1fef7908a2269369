/*
 * When the confirm button is pressed, reports the press to the dialog's listener and closes the
 * dialog only if onConfirm returns true; with no listener the dialog always closes.
 */
package com.norvavan.hoursekeeper.library.dialog;

import android.view.View;

class ProgressConfirmListener implements View.OnClickListener {
    final ProgressBarDialog dialog;

    ProgressConfirmListener(ProgressBarDialog progressBarDialog) {
        this.dialog = progressBarDialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.dismissListener != null) {
            dialog.dismissListener.onButton(v);
            boolean isCancel = dialog.dismissListener.onConfirm(v);
            if (isCancel) {
                dialog.cancel();
            }
        } else {
            dialog.cancel();
        }

    }
}
