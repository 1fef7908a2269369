/*
 * Network callback for deleting one message. It shows the loading dialog when the request starts
 * and dismisses it in onAfter. On success it removes the row at the captured position from the
 * shared list and refreshes the adapter; on failure it shows the server's message.
 */
package com.norvavan.hoursekeeper.business.mine.message;

import com.norvavan.base.framework.util.ToastUtil;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.hoursekeeper.R;

import okhttp3.Request;

class DeleteMessageCallback extends ResultCallback<Object> {
    final MessageCenterActivity activity;
    final int position;

    DeleteMessageCallback(MessageCenterActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onStart(Request request, int resultCode) {
        activity.loadingDialog.showLoading();
        super.onStart(request, resultCode);
    }

    @Override
    public void onSuccess(Object result, int resultCode, String resultMessage) {
        ToastUtil.show(activity.getString(R.string.common_delete_success));
        // The list changes only after the server confirms, so a failed delete leaves the row in
        // place. The position is the index captured at long-press time.
        activity.messages.remove(position);
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(int resultCode, String resultMessage) {
        ToastUtil.show(resultMessage);
    }

    @Override
    public void onAfter(int resultCode) {
        activity.loadingDialog.dismissAll();
        super.onAfter(resultCode);
    }
}
