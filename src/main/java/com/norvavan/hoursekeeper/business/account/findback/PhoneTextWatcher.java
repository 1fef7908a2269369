/*
 * Reacts to edits of the phone field with two separate background updates. The get-code view turns
 * red as soon as the phone field is non-empty. registerText turns red only when the phone, code
 * and password fields are all non-empty.
 */
package com.norvavan.hoursekeeper.business.account.findback;

import android.text.Editable;
import android.text.TextWatcher;

import com.norvavan.hoursekeeper.R;

class PhoneTextWatcher implements TextWatcher {
    final FindbackPwdActivity activity;

    PhoneTextWatcher(FindbackPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only emptiness is tested here, not format; onGetSmsBtn still rejects numbers that
        // PhoneValidator refuses.
        if (!"".equals(s.toString())) {
            activity.mDataBinding.getCodeText.setBackgroundResource(R.drawable.btn_login_red_selector);
        } else {
            activity.mDataBinding.getCodeText.setBackgroundResource(R.drawable.bg_login_gray_shape);
        }
        // Same three-field rule as the code and password watchers.
        if (!"".equals(s.toString())
                && !"".equals(activity.mDataBinding.phoneCodeInput.getText().toString())
                && !"".equals(activity.mDataBinding.passwordInput.getText().toString())) {
            activity.mDataBinding.registerText.setBackgroundResource(R.drawable.btn_login_red_selector);
        } else {
            activity.mDataBinding.registerText.setBackgroundResource(R.drawable.bg_login_gray_shape);
        }
    }
}
