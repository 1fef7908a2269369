/*
 * Toggles whether the new-password field shows its characters. Checking the box swaps in
 * HideReturnsTransformationMethod so the text is plain, and unchecking restores
 * PasswordTransformationMethod so it is masked.
 */
package com.norvavan.hoursekeeper.business.account.findback;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;

class PasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {
    final FindbackPwdActivity activity;

    PasswordVisibilityListener(FindbackPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton checkbox, boolean b) {
        // b is the checkbox's new checked state, so unchecked means masked.
        if (b) {
            activity.mDataBinding.passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            activity.mDataBinding.passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }
}
