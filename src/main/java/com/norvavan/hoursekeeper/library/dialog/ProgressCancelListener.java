/*
 * When the cancel button is pressed, tells the dialog's listener, if any, about the press and then
 * the cancel, in that order, and cancels the dialog in every case.
 */
package com.norvavan.hoursekeeper.library.dialog;

import android.view.View;

class ProgressCancelListener implements View.OnClickListener {
    final ProgressBarDialog dialog;

    ProgressCancelListener(ProgressBarDialog progressBarDialog) {
        this.dialog = progressBarDialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.dismissListener != null) {
            dialog.dismissListener.onButton(v);
            dialog.dismissListener.onCancel(v);
        }
        dialog.cancel();
    }
}
