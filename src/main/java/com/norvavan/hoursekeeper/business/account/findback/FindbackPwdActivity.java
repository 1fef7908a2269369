/*
 * Password-recovery screen where the user enters a phone number, requests an SMS code, types the
 * code and a new password, then submits. initView wires watchers that recolor the buttons, a
 * checkbox that shows or hides the password, and a 60-second countdown. onGetSmsBtn and
 * onResetPwdBtn take a View, validate the input and send requests. Their callbacks show the
 * loading dialog, start the countdown or finish the screen. The helper classes reach mDataBinding,
 * progressDialog and countDownTimer directly, so initView must run before any of them fire.
 */
package com.norvavan.hoursekeeper.business.account.findback;

import android.view.View;

import com.norvavan.base.framework.util.TimeCountDown;
import com.norvavan.base.framework.util.PasswordValidator;
import com.norvavan.base.framework.util.PhoneValidator;
import com.norvavan.base.framework.util.StringUtil;
import com.norvavan.base.framework.util.ToastUtil;
import com.norvavan.hoursekeeper.R;
import com.norvavan.hoursekeeper.binding.AccountFindbackPwdActivityBinding;
import com.norvavan.hoursekeeper.library.base.BaseAntsActivity;
import com.norvavan.hoursekeeper.library.dialog.LoadingDialogHelper;
import com.norvavan.hoursekeeper.library.protocol.request.RequestFactory;

public class FindbackPwdActivity extends BaseAntsActivity<AccountFindbackPwdActivityBinding> {
    private static final String TAG = "FindbackPwdActivity";
    /**
     * Package-private so SendCodeCallback can start it. It is created in initView with a 60000 ms
     * total and a 1000 ms tick.
     */
    TimeCountDown countDownTimer;
    /**
     * Shared by both request callbacks, which show it when a request starts and dismiss it in
     * onAfter.
     */
    LoadingDialogHelper progressDialog;

    @Override
    protected void initView() {
        progressDialog = new LoadingDialogHelper(this);

        mDataBinding.passwordUndisplayCheckbox.setOnCheckedChangeListener(new PasswordVisibilityListener(this));
        countDownTimer = new TimeCountDown(60000, 1000, new CountDownCallback(this));

        mDataBinding.phoneInput.addTextChangedListener(new PhoneTextWatcher(this));
        mDataBinding.phoneCodeInput.addTextChangedListener(new CodeTextWatcher(this));
        mDataBinding.passwordInput.addTextChangedListener(new PasswordTextWatcher(this));
    }

    public void onGetSmsBtn(View view) {
        // CountDownCallback sets tag 1 while the cooldown runs. A null tag (no countdown yet) or 0
        // lets a new request through.
        if (mDataBinding.getCodeText.getTag() !=null  && (Integer)mDataBinding.getCodeText.getTag() == 1){
            ToastUtil.show(R.string.common_sms_send);
        }else {
            String phone = mDataBinding.phoneInput.getText().toString();
            if (StringUtil.isEmpty(phone)) {
                ToastUtil.show(R.string.common_phone_null);
                return;
            }
            if (PhoneValidator.isPhoneNumber(phone)){
                RequestFactory.sendRequestType2(phone,new SendCodeCallback(this)); // SMS type 2: reset password
            }else ToastUtil.show(R.string.common_phone_error);
        }
    }

    public void onResetPwdBtn(View view) {
        String phone = mDataBinding.phoneInput.getText().toString();
        String password = mDataBinding.passwordInput.getText().toString();
        String phoneCode = mDataBinding.phoneCodeInput.getText().toString();

        // The checks run in a fixed order and stop at the first failure, so only one toast shows.
        // For example, an invalid phone with an empty password reports only the phone error.
        if (StringUtil.isEmpty(phone)) {
            ToastUtil.show(R.string.common_phone_null);
            return;
        }
        if (!PhoneValidator.isPhoneNumber(phone)) {
            ToastUtil.show(R.string.common_phone_error);
            return;
        }
        if (StringUtil.isEmpty(password)) {
            ToastUtil.show(R.string.common_password_not_null);
            return;
        }
        if (!PasswordValidator.isLengthValid(password)){
            ToastUtil.show(R.string.common_password_length);
            return;
        }
        if (StringUtil.isEmpty(phoneCode)) {
            ToastUtil.show(R.string.common_phone_code_not_null);
            return;
        }
        resetPassword(phone, password, phoneCode);
    }

    private void resetPassword(final String phone, final String password, String code) {
        // RequestFactory takes the code before the password, the reverse of this method's
        // parameter order. bindDevice (misnamed) sends ChangePasswordRequest updateType 1.
        RequestFactory.bindDevice(phone, code, password, new ResetPasswordCallback(this));
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled so its ticks stop updating this screen's views after destruction.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.account_findback_pwd_activity;
    }

    @Override
    public boolean isNeedLogin() {
        return false;
    }
}
