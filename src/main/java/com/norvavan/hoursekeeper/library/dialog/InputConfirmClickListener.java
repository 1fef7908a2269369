/*
 * Handles InputDialog's confirm button: it passes the current input text to onButton and onConfirm
 * and closes only when onConfirm returns true; with no listener the click leaves the dialog open.
 */
package com.norvavan.hoursekeeper.library.dialog;

import android.view.View;

class InputConfirmClickListener implements View.OnClickListener {
    final InputDialog dialog;

    InputConfirmClickListener(InputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (dialog.listener != null) {
            dialog.listener.onButton(view, dialog.inputView.getText().toString());

            boolean close = dialog.listener.onConfirm(view, dialog.inputView.getText().toString());
            if(close) {
                dialog.cancel();
            }
        }
    }
}
