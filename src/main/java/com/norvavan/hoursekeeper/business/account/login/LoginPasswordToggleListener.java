/*
 * Switches the login password field between plain text and masked characters as the show-password
 * checkbox changes. When checked it uses HideReturnsTransformationMethod, which shows the
 * characters as typed; when unchecked it restores PasswordTransformationMethod.
 */
package com.norvavan.hoursekeeper.business.account.login;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;

class LoginPasswordToggleListener implements CompoundButton.OnCheckedChangeListener {
    final LoginActivity activity;

    LoginPasswordToggleListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.mDataBinding.passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            activity.mDataBinding.passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }
}
