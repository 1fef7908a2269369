/*
 * Maps a WeChat choice to a non-cancelable confirmation dialog on the personal data screen:
 * position 0 asks to bind and leads to authorization, and position 1 asks to unbind and leads to
 * unbindWeChat.
 */
package com.norvavan.hoursekeeper.business.mine.personal;

import android.view.View;

import com.norvavan.hoursekeeper.R;
import com.norvavan.hoursekeeper.library.listener.SelectListener;

class WechatBindSelectListener extends SelectListener {
    final PersonalDataActivity activity;

    WechatBindSelectListener(PersonalDataActivity fVar) {
        this.activity = fVar;
    }

    @Override
    public void onSelect(View parent, String content, int position) {
        if (position == 0) {
            // The shared confirmDialog gets a new message and listener on each show, so nothing
            // from an earlier choice carries over; other positions show nothing.
            this.activity.confirmDialog.setDialogCancelable(false).setMessage(this.activity.getString(R.string.person_wechat_tip)).setDismissListener(new WechatBindConfirmListener(this)).show();
        } else if (position == 1) {
            this.activity.confirmDialog.setDialogCancelable(false).setMessage(this.activity.getString(R.string.person_wechat_tip_2)).setDismissListener(new WechatUnbindConfirmListener(this)).show();
        }
    }
}
