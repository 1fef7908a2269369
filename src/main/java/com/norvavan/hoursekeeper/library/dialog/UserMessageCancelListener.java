/*
 * Cancels the selection dialog from its cancel view, which notifies the dialog's SelectListener
 * through UserMessageDialog.cancel().
 */
package com.norvavan.hoursekeeper.library.dialog;

import android.view.View;

class UserMessageCancelListener implements View.OnClickListener {
    final UserMessageDialog dialog;

    UserMessageCancelListener(UserMessageDialog userMessageDialog) {
        this.dialog = userMessageDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();

    }
}
