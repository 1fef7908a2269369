/*
 * Handles MessageDialog2's confirm button. With no callback the dialog simply cancels; otherwise
 * onButton runs first, and the dialog cancels only when onConfirm returns true.
 */
package com.norvavan.hoursekeeper.library.dialog;

import android.view.View;

class MessageConfirmListener implements View.OnClickListener {
    final MessageDialog2 dialog;

    MessageConfirmListener(MessageDialog2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (this.dialog.callback != null) {
            this.dialog.callback.onButton(view);
            if (this.dialog.callback.onConfirm(view))
                this.dialog.cancel();
        } else
            this.dialog.cancel();
    }
}
