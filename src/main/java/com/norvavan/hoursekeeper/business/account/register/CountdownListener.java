/*
 * Drives the get-SMS button through the resend countdown that SmsCodeCallback starts. Each tick
 * shows the whole seconds left and sets the tag to 1, which onGetSmsBtn treats as a send in
 * progress. When the countdown finishes, it restores the label and sets the tag to 0.
 */
package com.norvavan.hoursekeeper.business.account.register;

import com.norvavan.base.framework.util.TimeCountDown;
import com.norvavan.hoursekeeper.R;

class CountdownListener implements TimeCountDown.CountDownListener{
    final RegisterActivity activity;

    CountdownListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.mDataBinding.getSmsText.setText(R.string.login_phone_get_code);
        activity.mDataBinding.getSmsText.setClickable(true);
        activity.mDataBinding.getSmsText.setTag(0);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity.mDataBinding.getSmsText.setClickable(true);
        activity.mDataBinding.getSmsText.setTag(1);
        // Integer division truncates, so 59500 ms left shows as "59 s ".
        activity.mDataBinding.getSmsText.setText(millisUntilFinished / 1000 + " s ");
    }
}
