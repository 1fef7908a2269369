/*
 * Toggles whether the confirm-password field shows its text. Checked swaps in
 * HideReturnsTransformationMethod so characters appear as typed; unchecked swaps in
 * PasswordTransformationMethod so they are masked. It reaches the field through the activity's
 * binding, so that binding must already be set up.
 */
package com.norvavan.hoursekeeper.business.mine.changepassword;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;

class ConfirmPassToggleListener implements CompoundButton.OnCheckedChangeListener {
    final ChangePassActivity activity;

    ConfirmPassToggleListener(ChangePassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.mDataBinding.verifyPwdInput.setTransformationMethod
                    (HideReturnsTransformationMethod.getInstance());
        } else {
            activity.mDataBinding.verifyPwdInput.setTransformationMethod
                    (PasswordTransformationMethod.getInstance());
        }
    }
}
