/*
 * Callback for marking one message read. On success it finds the first message whose id matches,
 * sets its read flag to 1, and redraws so MessageAdapter hides the unread tip. On failure it shows
 * the server's text.
 */
package com.norvavan.hoursekeeper.business.mine.message;

import com.norvavan.base.framework.util.ToastUtil;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.hoursekeeper.library.protocol.bean.MessageCenter;

class MarkReadCallback extends ResultCallback<Object> {
    final MessageCenterActivity activity;
    final String mid;

    MarkReadCallback(MessageCenterActivity activity, String mid) {
        this.activity = activity;
        this.mid = mid;
    }

    @Override
    public void onSuccess(Object result, int resultCode, String resultMessage) {
        for (MessageCenter message : activity.messages) {
            // Each message's getMid() must be non-null, since equals is called on it.
            if (message.getMid().equals(mid)) {
                message.setIsRead(1);
                break;
            }
        }
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(int resultCode, String resultMessage) {
        ToastUtil.show(resultMessage);
    }
}
