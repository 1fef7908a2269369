/*
 * Lets the user enter a new lock password twice and sends it to the current device over Bluetooth,
 * either as the normal password or, when the launching intent sets the alarm flag, as the alarm
 * password. initView reads that flag, loads the setting device and gets its Bluetooth handle.
 * initListener wires the two fields: the first warns about weak passwords, and the second must
 * match the first. onChangePwdClick checks both fields and passes the first to reqChangePwd, which
 * makes sure Bluetooth is ready before sending the command. The fields set in initView are read by
 * every later callback, so they must be filled before any click is handled.
 */
package com.norvavan.hoursekeeper.type1.main.lock.password;

import android.view.View;

import com.norvavan.base.framework.util.StringUtil;
import com.norvavan.base.framework.util.ToastUtil;
import com.norvavan.ble.request.RequestRegistry;
import com.norvavan.ble.core.ParsedPacket;
import com.norvavan.ble.lock.LockDevice;
import com.norvavan.ble.lock.OperationCallback;
import com.norvavan.hoursekeeper.library.base.BaseAntsGPActivity;
import com.norvavan.hoursekeeper.library.common.DeviceStorage;
import com.norvavan.hoursekeeper.library.common.PasswordBlacklist;
import com.norvavan.hoursekeeper.library.dialog.BleConnectDialog;
import com.norvavan.hoursekeeper.library.dialog.ImagePasswordDialog;
import com.norvavan.hoursekeeper.library.dialog.LoadingDialogHelper;
import com.norvavan.hoursekeeper.library.dialog.MessageDialog;
import com.norvavan.hoursekeeper.library.listener.DialogListener;
import com.norvavan.hoursekeeper.library.protocol.bean.Device;
import com.norvavan.hoursekeeper.type1.R;
import com.norvavan.hoursekeeper.type1.databinding.Type1LockPassChangeActivityBinding;

/**
 * Screen for changing a lock password, with the layout bound through a generated binding class.
 */
public class LockPassChangeActivity extends BaseAntsGPActivity<Type1LockPassChangeActivityBinding> {

    /**
     * Device taken from DeviceStorage in initView; its address, channel code and product type
     * drive all Bluetooth work here.
     */
    private Device mDevice;
    /**
     * Bluetooth handle for mDevice that carries the syncKey or bindKey command.
     */
    LockDevice mBleLockDevice;
    /**
     * Loading indicator shown while a command is in flight and dismissed in every callback branch.
     */
    LoadingDialogHelper mProgressDialogUtil;

    /**
     * Intent extra key; when true, the screen changes the alarm password instead of the normal
     * one.
     */
    public static final String KEY_IS_ALARM_PASSWORD = "KEY_IS_ALARM_PASSWORD";
    /**
     * Chooses the title and label in initView and the command in reqChangePwd; it defaults to
     * false when the extra is missing.
     */
    public boolean isAlarmPassword = false;

    @Override
    protected int getContentLayout() {
        return R.layout.type1_lock_pass_change_activity;
    }

    @Override
    protected void initView() {
        // Read first, because the text swap below and the command choice in reqChangePwd both
        // depend on it.
        isAlarmPassword = getIntent().getBooleanExtra(KEY_IS_ALARM_PASSWORD, false);
        mProgressDialogUtil = new LoadingDialogHelper(this);
        mDevice = DeviceStorage.getSettingDevice();
        // The handle is looked up by the device's address and channel code, so mDevice must be
        // loaded before this line.
        mBleLockDevice = RequestRegistry.getRequest(mActivity, mDevice.getAddress(), mDevice.getChannelCode());

        // Only the alarm mode changes texts; otherwise the layout's own title and label stay.
        if(isAlarmPassword){
            mDataBinding.toolbarTitle.setText(R.string.public_lock_alarm_change_pwd_title);
            mDataBinding.labelText.setText(R.string.public_lock_alarm_change_pwd);
        }
    }

    @Override
    protected void initListener() {
        // Tapping the first field opens an entry dialog instead of typing, and the result is
        // written into the field.
        mDataBinding.passwordText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ImagePasswordDialog.create(LockPassChangeActivity.this)
                        .setTitleText(getString(R.string.public_lock_advanced_input_new_pwd))
                        .setListener(new ImagePasswordDialog.InputDialogCallback() {
                            @Override
                            public boolean onFinish(String password) {
                                // A blacklisted password still needs the user's approval:
                                // confirming keeps it, and cancelling clears the field so the
                                // later empty check stops the change.
                                if (PasswordBlacklist.isWeakPassword(password)) {
                                    MessageDialog.create(LockPassChangeActivity.this)
                                            .setMessage(getResources().getString(R.string.public_lock_advanced_simple_password_tip))
                                            .setConfirmText(getResources().getString(R.string.public_lock_advanced_simple_password_continue_setting))
                                            .setDismissListener(new DialogListener() {
                                                @Override
                                                public boolean onConfirm(View dialogView) {
                                                    // The captured view is the tapped field, so its
                                                    // background marks it as filled.
                                                    view.setBackgroundResource(R.drawable.public_bg_edittext_focused);
                                                    mDataBinding.passwordText.setText(password);
                                                    return super.onConfirm(dialogView);
                                                }

                                                @Override
                                                public void onCancel(View dialogView) {
                                                    mDataBinding.passwordText.setText("");
                                                }
                                            })
                                            .show();
                                } else {
                                    view.setBackgroundResource(R.drawable.public_bg_edittext_focused);
                                    mDataBinding.passwordText.setText(password);
                                }
                                // Returns true on every path, including after the weak-password
                                // prompt has only been opened.
                                return true;
                            }
                        })
                        .show();
            }
        });
        // The second field only accepts a value equal to the first field's text at the moment it
        // is entered.
        mDataBinding.password2Text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ImagePasswordDialog.create(LockPassChangeActivity.this)
                        .setTitleText(getString(R.string.public_lock_advanced_input_new_pwd_check))
                        .setListener(new ImagePasswordDialog.InputDialogCallback() {
                            @Override
                            public boolean onFinish(String checkPassword) {
                                // The check compares against whatever the first field holds now;
                                // if the first field is changed later, the final equality test in
                                // onChangePwdClick catches the mismatch.
                                if(checkPassword.equals(mDataBinding.passwordText.getText().toString())){
                                    view.setBackgroundResource(R.drawable.public_bg_edittext_focused);
                                    mDataBinding.password2Text.setText(checkPassword);
                                }else{
                                    // A mismatch clears this field, so the user has to enter it
                                    // again.
                                    mDataBinding.password2Text.setText("");
                                    MessageDialog.create(LockPassChangeActivity.this).setSingleButton(true)
                                            .setMessage(getResources().getString(R.string.public_change_password_not_equals))
                                            .show();
                                }
                                return true;
                            }
                        })
                        .show();
            }
        });
    }

    /**
     * Validation order matters: an empty new password is reported before a mismatch, so two empty
     * fields show the not-null message and not the mismatch one.
     */
    public void onChangePwdClick(View view){
        String pwd1 = mDataBinding.passwordText.getText().toString();
        String pwd2 = mDataBinding.password2Text.getText().toString();
        if(StringUtil.isEmpty(pwd1)) {
            MessageDialog.create(this).setSingleButton(true)
                    .setMessage(getResources().getString(R.string.public_change_password_new_not_null))
                    .show();
        } else if(!StringUtil.isEqual(pwd1, pwd2)) {
            MessageDialog.create(this).setSingleButton(true)
                    .setMessage(getResources().getString(R.string.public_change_password_not_equals))
                    .show();
        }else {
            // The text is read from the first field again here; it equals pwd1 because nothing
            // changes between the checks and this call.
            reqChangePwd(mDataBinding.passwordText.getText().toString());
        }
    }

    private void reqChangePwd(String newPassword){
        //检测蓝牙连接状态
        BleConnectDialog.ensureBleEnabled(this, mDevice.getProductInfo().getProductType(), new BleConnectDialog.BleConnectAction() {
            @Override
            public void doSomething() {
                mProgressDialogUtil.showLoading();
                // The normal password is sent with syncKey, and the alarm password with bindKey.
                if(!isAlarmPassword){
                    mBleLockDevice.syncKey(newPassword, new OperationCallback() {
                        @Override
                        public void onSuccess(ParsedPacket parsedPacket) {
                            // On success the loading indicator is closed and the screen finishes,
                            // which drops the entered passwords.
                            mProgressDialogUtil.dismissAll();
                            ToastUtil.show(R.string.common_oper_success);
                            LockPassChangeActivity.this.finish();
                        }

                        @Override
                        public void onFailed(int code, String msg) {
                            mProgressDialogUtil.dismissAll();
                            // error codes are grouped by tens: -4x connect timeout, -3x not connected
                            if (code / 10 == -4) {
                                new MessageDialog(mActivity).setSingleButton(true).setMessage(mActivity.getResources().getString(R.string.ble_connect_timeout)).show();
                            } else {
                                // Codes -30 to -39 map here, for example -35 / 10 = -3; any other
                                // code, such as -50 or a positive value, shows the generic failure
                                // dialog.
                                if (code / 10 == -3) {
                                    new MessageDialog(mActivity).setSingleButton(true).setMessage(mActivity.getResources().getString(R.string.ble_command_error_not_connect)).show();
                                } else {
                                    new MessageDialog(LockPassChangeActivity.this)
                                            .setMessage(getResources().getString(R.string.public_lock_advanced_device_change_open_password_failed))
                                            .setSingleButton(true)
                                            .show();
                                }
                            }
                        }

                        @Override
                        public void bluetoothNoOpen() {
                            // If Bluetooth is found off, only the loading indicator is closed; no
                            // message is shown from here.
                            mProgressDialogUtil.dismissAll();
                        }
                    });
                }else{
                    // Same flow as the syncKey branch, except that here the toast is shown before
                    // the loading indicator is dismissed.
                    mBleLockDevice.bindKey(newPassword, new OperationCallback() {
                        @Override
                        public void onSuccess(ParsedPacket parsedPacket) {
                            ToastUtil.show(R.string.common_oper_success);
                            mProgressDialogUtil.dismissAll();
                            LockPassChangeActivity.this.finish();
                        }
                        @Override
                        public void onFailed(int code, String msg) {
                            mProgressDialogUtil.dismissAll();
                            // Same code grouping as the syncKey branch: -4x means a connect
                            // timeout, -3x means not connected, and anything else gets the generic
                            // failure text.
                            if (code / 10 == -4) {
                                new MessageDialog(mActivity).setSingleButton(true)
                                        .setMessage(mActivity.getResources().getString(R.string.ble_connect_timeout)).show();
                            } else {
                                if (code / 10 == -3) {
                                    new MessageDialog(mActivity).setSingleButton(true)
                                            .setMessage(mActivity.getResources().getString(R.string.ble_command_error_not_connect)).show();
                                } else {
                                    new MessageDialog(LockPassChangeActivity.this)
                                            .setMessage(getResources().getString(R.string.public_lock_advanced_device_change_open_password_failed))
                                            .setSingleButton(true)
                                            .show();
                                }
                            }
                        }

                        @Override
                        public void bluetoothNoOpen() {
                            // As in the syncKey branch, only the loading indicator is dismissed,
                            // and the screen stays open so the user can try again.
                            mProgressDialogUtil.dismissAll();
                        }
                    });
                }
            }
        });
    }
}
