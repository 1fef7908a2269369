/*
 * Dialog callback that, on confirm, reaches the personal data activity through the select listener
 * that created it and starts WeChat authorization.
 */
package com.norvavan.hoursekeeper.business.mine.personal;

import android.view.View;

import com.norvavan.hoursekeeper.library.listener.DialogListener;

class WechatBindConfirmListener extends DialogListener {
    final WechatBindSelectListener selectListener;

    WechatBindConfirmListener(WechatBindSelectListener fVar) {
        this.selectListener = fVar;
    }

    @Override
    public boolean onConfirm(View view) {
        this.selectListener.activity.authorizeWeChat();
        return true;
    }

    /**
     * Left empty, so dismissing the dialog runs no code here.
     */
    @Override
    public void onDismiss() {
    }
}
