/*
 * Recolours two buttons as the phone field changes. The get-SMS button turns red as soon as the
 * phone text is non-empty. The register button turns red only when the phone text, phoneCodeInput
 * and passwordInput are all non-empty. Each button falls back to the grey shape otherwise, and the
 * colour is only a hint, since the click handlers check the input again.
 */
package com.norvavan.hoursekeeper.business.account.register;

import android.text.Editable;
import android.text.TextWatcher;

import com.norvavan.hoursekeeper.R;

class PhoneTextWatcher implements TextWatcher {
    final RegisterActivity activity;

    PhoneTextWatcher(RegisterActivity activity) {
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
        if (!"".equals(editable.toString())) {
            activity.mDataBinding.getSmsText.setBackgroundResource(R.drawable.btn_login_red_selector);
        } else {
            activity.mDataBinding.getSmsText.setBackgroundResource(R.drawable.bg_login_gray_shape);
        }

        if (!"".equals(editable.toString()) && !"".equals(activity.mDataBinding.phoneCodeInput.getText().toString()) && !"".equals(activity.mDataBinding.passwordInput.getText().toString())) {
            activity.mDataBinding.registerText.setBackgroundResource(R.drawable.btn_login_red_selector);
        } else {
            activity.mDataBinding.registerText.setBackgroundResource(R.drawable.bg_login_gray_shape);
        }
    }
}
