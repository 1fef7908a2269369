/*
 * Receives the reply to the request MessageDetailActivity sends for the opened message, and keeps
 * that activity in its final field.
 */
package com.norvavan.hoursekeeper.business.mine.message.list.detail;

import com.norvavan.base.net.common.ResultCallback;

class MessageDetailCallback extends ResultCallback<Object> {
    final MessageDetailActivity activity;

    MessageDetailCallback(MessageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object response, int id, String requestName) {
    }

    @Override
    public void onFailure(int code, String msg) {
    }

}
