/*
 * Handles MessageDialog's cancel button: it reports onButton and then onCancel to dismissListener,
 * if one is set, and closes the dialog whether or not a listener exists.
 */
package com.norvavan.hoursekeeper.library.dialog;

import android.view.View;

class DialogCancelClickListener implements View.OnClickListener {
    final MessageDialog dialog;

    DialogCancelClickListener(MessageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (dialog.dismissListener != null) {
            dialog.dismissListener.onButton(view);
            dialog.dismissListener.onCancel(view);
        }

        dialog.cancel();
    }
}
