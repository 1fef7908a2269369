/*
 * Recolours the register button as the verification code field changes. After each edit the button
 * turns red when the edited text, phoneCodeInput and passwordInput are all non-empty, and grey
 * otherwise. Only the background changes; onRegisterBtn still runs its own checks when the button
 * is tapped.
 */
package com.norvavan.hoursekeeper.business.account.register;

import android.text.Editable;
import android.text.TextWatcher;

import com.norvavan.hoursekeeper.R;

class CodeTextWatcher implements TextWatcher {
    final RegisterActivity activity;

    CodeTextWatcher(RegisterActivity activity) {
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
        if (!"".equals(editable.toString()) && !"".equals(activity.mDataBinding.phoneCodeInput.getText().toString()) && !"".equals(activity.mDataBinding.passwordInput.getText().toString())) {
            activity.mDataBinding.registerText.setBackgroundResource(R.drawable.btn_login_red_selector);
        } else {
            activity.mDataBinding.registerText.setBackgroundResource(R.drawable.bg_login_gray_shape);
        }
    }
}
