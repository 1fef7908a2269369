/*
 * Handles InputDialog's cancel button: if a listener is set, it passes the current text of the
 * input field to onButton and onCancel, and then it always closes the dialog.
 */
package com.norvavan.hoursekeeper.library.dialog;

import android.view.View;

class InputCancelClickListener implements View.OnClickListener {
    final InputDialog dialog;

    InputCancelClickListener(InputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (dialog.listener != null) {
            dialog.listener.onButton(view, dialog.inputView.getText().toString());
            dialog.listener.onCancel(view, dialog.inputView.getText().toString());
        }

        dialog.cancel();
    }
}
