/*
 * Long-pressing a row opens the shared two-button confirm dialog; confirming deletes that row
 * through DeleteConfirmListener.
 */
package com.norvavan.hoursekeeper.business.mine.message;

import android.view.View;
import android.widget.AdapterView;

import com.norvavan.hoursekeeper.R;

class MessageItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final MessageCenterActivity activity;

    MessageItemLongClickListener(MessageCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        activity.dialog.setSingleButton(false).showWithConfirm(activity.getString(R.string.public_message_delete), new DeleteConfirmListener(this, position));
        // Returning true consumes the long press, so no item click follows it.
        return true;
    }
}
