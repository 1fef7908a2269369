/*
 * Show-password checkbox handler for the registration form. When checked, it shows the password as
 * typed through HideReturnsTransformationMethod; when unchecked, it masks the password again with
 * PasswordTransformationMethod.
 */
package com.norvavan.hoursekeeper.business.account.register;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;

class RegisterPasswordToggleListener implements CompoundButton.OnCheckedChangeListener{
    final RegisterActivity activity;

    RegisterPasswordToggleListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if(isChecked){
            activity.mDataBinding.passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }else{
            activity.mDataBinding.passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }
}
