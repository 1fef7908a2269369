/*
 * Lets a signed-in user change their password. A confirm click reads three trimmed fields and
 * checks them in a fixed order; once all pass, it sends the old and new password through
 * RequestFactory with a ChangePassCallback, which drives the loading dialog and closes the screen
 * on success. Two checkbox listeners switch the new and confirm fields between masked and plain
 * text. The forgot-password action opens the recovery screen, and this screen closes if recovery
 * returns RESULT_OK.
 */
package com.norvavan.hoursekeeper.business.mine.changepassword;

import android.content.Intent;
import android.view.View;

import com.norvavan.base.framework.util.PasswordValidator;
import com.norvavan.base.framework.util.StringUtil;
import com.norvavan.base.framework.util.ToastUtil;
import com.norvavan.hoursekeeper.R;
import com.norvavan.hoursekeeper.binding.ChangePassBinding;
import com.norvavan.hoursekeeper.business.account.findback.FindbackPwdActivity;
import com.norvavan.hoursekeeper.library.base.BaseAntsGPActivity;
import com.norvavan.hoursekeeper.library.dialog.LoadingDialogHelper;
import com.norvavan.hoursekeeper.library.protocol.request.RequestFactory;

public class ChangePassActivity extends BaseAntsGPActivity<ChangePassBinding> {
    String oldPassword;
    String newPassword;
    String confirmPassword;
    /**
     * Created in initView; ChangePassCallback shows and dismisses it, so it must exist before any
     * request is sent.
     */
    LoadingDialogHelper progress;

    @Override
    protected int getContentLayout() {
        return R.layout.change_pass_activity;
    }

    @Override
    protected void initView() {
        progress = new LoadingDialogHelper(this);
    }

    @Override
    protected void initListener() {
        mDataBinding.setActivity(this);

        // Each checkbox controls only its own field: this one the new password, the next one the
        // confirmation. The current-password field has no toggle.
        mDataBinding.passwordUndisplayCheckbox.setOnCheckedChangeListener(new NewPassToggleListener(this));

        mDataBinding.passwordUndisplayCheckbox1.setOnCheckedChangeListener(new ConfirmPassToggleListener(this));
    }

    public void onForgetPwd(View view) {
        // Request code 1 is matched in onActivityResult.
        startActivityForResult(FindbackPwdActivity.class, 1);
    }

    public void onMakeSureChangeClick(View view) {
        // Trimming means leading and trailing spaces never count as part of a password.
        oldPassword = mDataBinding.currentPwdInput.getText().toString().trim();
        newPassword = mDataBinding.newPwdInput.getText().toString().trim();
        confirmPassword = mDataBinding.verifyPwdInput.getText().toString().trim();

        // Only the first failing check shows its message, and then nothing is sent; the
        // length/format rule is applied to the new password alone.
        if (StringUtil.isEmpty(oldPassword)) {
            ToastUtil.show(R.string.change_password_old_not_null);
        } else if (StringUtil.isEmpty(newPassword)) {
            ToastUtil.show(R.string.change_password_new_not_null);
        } else if (!PasswordValidator.isPasswordValid(newPassword)) {
            ToastUtil.show(R.string.common_password_length);
        } else if (!StringUtil.isEqual(newPassword, confirmPassword)) {
            ToastUtil.show(R.string.change_password_not_equals);
        } else {
            // unbindDevice sends ChangePasswordRequest by old password (/user/password/change)
            RequestFactory.unbindDevice(oldPassword, newPassword, new ChangePassCallback(this));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful recovery closes this screen; a cancelled one leaves it open.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            finish();
        }
    }
}
