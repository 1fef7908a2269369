/*
 * Recolors the login button whenever the password field changes, judged on the contents of both
 * inputs.
 */
package com.norvavan.hoursekeeper.business.account.login;

import android.text.Editable;
import android.text.TextWatcher;

import com.norvavan.hoursekeeper.R;

class LoginPasswordTextWatcher implements TextWatcher {
    final LoginActivity activity;

    LoginPasswordTextWatcher(LoginActivity activity) {
        // The activity's mDataBinding must be set before any edit reaches this watcher.
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The login button turns red only when phone and password are both non-empty.
        if (!"".equals(activity.mDataBinding.phoneInput.getText().toString()) && !"".equals(activity.mDataBinding.passwordInput.getText().toString())) {
            // Both fields are read afresh on each edit, so password "x" with an empty phone falls
            // to the gray shape below.
            activity.mDataBinding.loginText.setBackgroundResource(R.drawable.btn_login_red_selector);
        } else {
            activity.mDataBinding.loginText.setBackgroundResource(R.drawable.bg_login_gray_shape);
        }
    }
}
