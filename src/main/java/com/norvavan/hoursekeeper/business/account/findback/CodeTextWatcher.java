/*
 * Recolors the registerText view as the verification-code field changes. It gets the red selector
 * background only when the code, phone and password fields are all non-empty, and the gray shape
 * otherwise. It reads the other two fields through the activity's data binding.
 */
package com.norvavan.hoursekeeper.business.account.findback;

import android.text.Editable;
import android.text.TextWatcher;

import com.norvavan.hoursekeeper.R;

class CodeTextWatcher implements TextWatcher {
    final FindbackPwdActivity activity;

    CodeTextWatcher(FindbackPwdActivity activity) {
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
        // A field holding only spaces counts as filled, because the test compares with the empty
        // string without trimming.
        if (!"".equals(s.toString())
                && !"".equals(activity.mDataBinding.phoneInput.getText().toString())
                && !"".equals(activity.mDataBinding.passwordInput.getText().toString())) {
            activity.mDataBinding.registerText.setBackgroundResource(R.drawable.btn_login_red_selector);
        } else {
            activity.mDataBinding.registerText.setBackgroundResource(R.drawable.bg_login_gray_shape);
        }
    }
}
