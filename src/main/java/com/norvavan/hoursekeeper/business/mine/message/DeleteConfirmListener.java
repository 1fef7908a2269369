/*
 * Runs when the delete dialog is confirmed. It asks the activity to delete the long-pressed row,
 * then returns DialogListener's default confirm result.
 */
package com.norvavan.hoursekeeper.business.mine.message;

import android.view.View;

import com.norvavan.hoursekeeper.library.listener.DialogListener;

class DeleteConfirmListener extends DialogListener {
    final MessageItemLongClickListener parent;
    final int position;

    DeleteConfirmListener(MessageItemLongClickListener parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public boolean onConfirm(View view) {
        parent.activity.deleteMessage(position);
        return super.onConfirm(view);
    }
}
