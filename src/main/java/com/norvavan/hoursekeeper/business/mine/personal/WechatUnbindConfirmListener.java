/*
 * Dialog callback that, on confirm, reaches the personal data activity through the select listener
 * that created it and calls its unbindWeChat.
 */
package com.norvavan.hoursekeeper.business.mine.personal;

import android.view.View;

import com.norvavan.hoursekeeper.library.listener.DialogListener;

class WechatUnbindConfirmListener extends DialogListener {
    final WechatBindSelectListener selectListener;

    WechatUnbindConfirmListener(WechatBindSelectListener fVar) {
        this.selectListener = fVar;
    }

    @Override
    public boolean onConfirm(View view) {
        this.selectListener.activity.unbindWeChat();
        return true;
    }

    /**
     * Left empty, so dismissing the dialog without confirming runs no code here.
     */
    @Override
    public void onDismiss() {
    }
}
