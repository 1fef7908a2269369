/*
 * Drives the get-code label during the SMS cooldown that SendCodeCallback starts. Each tick shows
 * the remaining whole seconds and tags the label 1, and finishing restores the prompt text and
 * tags it 0.
 */
package com.norvavan.hoursekeeper.business.account.findback;

import com.norvavan.base.framework.util.TimeCountDown;
import com.norvavan.hoursekeeper.R;

class CountDownCallback implements TimeCountDown.CountDownListener {
    final FindbackPwdActivity activity;

    CountDownCallback(FindbackPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.mDataBinding.getCodeText.setText(R.string.login_phone_get_code);
        activity.mDataBinding.getCodeText.setClickable(true);
        activity.mDataBinding.getCodeText.setTag(0);
    }

    @Override
    public void onTick(long l) {
        activity.mDataBinding.getCodeText.setClickable(true);
        // Integer division drops the remainder: l = 59500 shows "59 s ".
        activity.mDataBinding.getCodeText.setText(l / 1000 + " s ");
        activity.mDataBinding.getCodeText.setTag(1);
    }
}
