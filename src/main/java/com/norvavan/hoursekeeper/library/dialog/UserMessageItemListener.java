/*
 * Reports a tapped row's text and fixed position to the dialog's SelectListener, if one is set,
 * then cancels the dialog. The cast relies on addItems inflating each row as a TextView.
 */
package com.norvavan.hoursekeeper.library.dialog;

import android.view.View;
import android.widget.TextView;

class UserMessageItemListener implements View.OnClickListener {

    final UserMessageDialog dialog;
    final int index;

    UserMessageItemListener(UserMessageDialog userMessageDialog, int i) {
        this.dialog = userMessageDialog;
        this.index = i;
    }

    @Override
    public void onClick(View v) {
        if (dialog.listener != null) {
            dialog.listener.onSelect(v, ((TextView) v).getText().toString(), index);
        }
        dialog.cancel();
    }
}
