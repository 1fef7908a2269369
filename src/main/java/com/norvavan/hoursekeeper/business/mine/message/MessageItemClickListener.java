/*
 * Handles a tap on a message row. An unread message (read flag 0) triggers a mark-read request.
 * The message then opens either in MessageDetailActivity, passed whole under key_message, or in
 * WebViewActivity with its link under KEY_URL.
 */
package com.norvavan.hoursekeeper.business.mine.message;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.norvavan.hoursekeeper.business.mine.message.list.detail.MessageDetailActivity;
import com.norvavan.hoursekeeper.business.web.WebViewActivity;
import com.norvavan.hoursekeeper.library.protocol.bean.MessageCenter;

class MessageItemClickListener implements AdapterView.OnItemClickListener {
    final MessageCenterActivity activity;

    MessageItemClickListener(MessageCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MessageCenter conter = activity.messages.get(position);
        if (conter.getIsRead() == 0) {
            // Navigation does not wait for this request; the row's read look updates later in
            // MarkReadCallback.
            activity.markAsRead(conter.getMid());
        }
        // content type 1 is shown natively, others open as a web page
        if (conter.getMessagecContentType() == 1) {
            Intent messageDetailIntent = new Intent(activity, MessageDetailActivity.class);
            // Putting a MessageCenter as an extra requires it to be Serializable or Parcelable.
            messageDetailIntent.putExtra("key_message", conter);
            activity.startActivity(messageDetailIntent);
        } else {
            Intent webIntent = new Intent(activity, WebViewActivity.class);
            webIntent.putExtra("KEY_URL", conter.getMessageTitle());
            webIntent.putExtra("KEY_URL", conter.getMessageLink());
            activity.startActivity(webIntent);
        }
    }
}
