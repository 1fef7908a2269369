/*
 * Handles MessageDialog's confirm button: after onButton, the return value of dismissListener's
 * onConfirm decides whether the dialog closes, and with no dismissListener the dialog always
 * closes.
 */
package com.norvavan.hoursekeeper.library.dialog;

import android.view.View;

class DialogConfirmClickListener implements View.OnClickListener {
    final MessageDialog dialog;

    DialogConfirmClickListener(MessageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if(dialog.dismissListener != null) {
            dialog.dismissListener.onButton(view);

            boolean close = dialog.dismissListener.onConfirm(view);
            if(close) {
                dialog.cancel();
            }
        } else {
            dialog.cancel();
        }
    }
}
