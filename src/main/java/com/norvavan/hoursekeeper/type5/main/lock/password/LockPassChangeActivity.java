/*
 * Lets the user set a new unlock password or, when the intent flag is set, a new alarm password
 * for the device held in DeviceStorage. Both entries are filled through image password dialogs,
 * then onChangePwdClick checks them before reqChangePwd picks a path. The unlock path writes the
 * password to the lock over Bluetooth with syncKey and then saves it on the server. The alarm path
 * checks the password with the server, writes it to the lock with bindKey, and then saves it on
 * the server. One loading dialog spans these async steps, and the activity closes only after the
 * final server save succeeds.
 */
package com.norvavan.hoursekeeper.type5.main.lock.password;

import android.view.View;

import com.norvavan.base.framework.util.StringUtil;
import com.norvavan.base.framework.util.ToastUtil;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.ble.request.RequestRegistry;
import com.norvavan.ble.lock.LockDevice;
import com.norvavan.ble.lock.OperationCallback;
import com.norvavan.ble.core.ParsedPacket;
import com.norvavan.hoursekeeper.library.base.BaseAntsGPActivity;
import com.norvavan.hoursekeeper.library.common.DeviceStorage;
import com.norvavan.hoursekeeper.library.common.PasswordBlacklist;
import com.norvavan.hoursekeeper.library.dialog.BleConnectDialog;
import com.norvavan.hoursekeeper.library.dialog.ImagePasswordDialog;
import com.norvavan.hoursekeeper.library.dialog.LoadingDialogHelper;
import com.norvavan.hoursekeeper.library.dialog.MessageDialog;
import com.norvavan.hoursekeeper.library.listener.DialogListener;
import com.norvavan.hoursekeeper.library.protocol.bean.Device;
import com.norvavan.hoursekeeper.type5.R;
import com.norvavan.hoursekeeper.type5.databinding.Type5LockPassChangeActivityBinding;
import com.norvavan.hoursekeeper.type5.protocol.http.Type5ProtocolLockDevice;

import okhttp3.Request;

public class LockPassChangeActivity extends BaseAntsGPActivity<Type5LockPassChangeActivityBinding> {

    /**
     * Intent extra key; a true value switches the screen to alarm password mode.
     */
    public static final String KEY_IS_ALARM_PASSWORD = "KEY_IS_ALARM_PASSWORD";

    /**
     * Set once in initView from the intent; when the extra is absent it stays false and the unlock
     * password is changed.
     */
    public boolean isAlarmPassword = false; // 是否为更改报警密码

    /**
     * Device picked in settings; it supplies the address, channel code, device id and product type
     * used by every request below.
     */
    Device mDevice;
    /**
     * Loading dialog shared by all async steps; each success, failure or Bluetooth-off callback
     * that ends a flow dismisses it.
     */
    LoadingDialogHelper mProgressDialogUtil;
    /**
     * Bluetooth handle for this lock, looked up once; syncKey and bindKey are sent through it.
     */
    LockDevice mBleLockDevice;

    @Override
    protected int getContentLayout() {
        return R.layout.type5_lock_pass_change_activity;
    }

    @Override
    protected void initView() {
        // Read first, because the mode decides which title and label are shown below.
        isAlarmPassword = getIntent().getBooleanExtra(KEY_IS_ALARM_PASSWORD, false);
        mProgressDialogUtil = new LoadingDialogHelper(LockPassChangeActivity.this);
        // mDevice has to be loaded before the lock lookup on the next line, which needs its
        // address and channel code.
        mDevice = DeviceStorage.getSettingDevice();
        mBleLockDevice = RequestRegistry.getRequest(mActivity, mDevice.getAddress(), mDevice.getChannelCode());
        // Only alarm mode overrides the texts; unlock mode keeps the layout's own strings.
        if (isAlarmPassword) {
            mDataBinding.toolbarTitle.setText(R.string.public_lock_alarm_change_pwd_title);
            mDataBinding.labelText.setText(R.string.public_lock_alarm_change_pwd);
        }
    }

    @Override
    protected void initListener() {
        // First entry: opens an image password dialog and copies the result into the field, asking
        // for confirmation when the password is weak.
        mDataBinding.passwordText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                ImagePasswordDialog.create(LockPassChangeActivity.this)
                        .setTitleText(getString(R.string.public_lock_advanced_input_new_pwd))
                        .setListener(new ImagePasswordDialog.InputDialogCallback() {
                            @Override
                            public boolean onFinish(final String password) {
                                // Weak passwords are not rejected outright: confirming keeps them,
                                // cancelling clears the field.
                                if (PasswordBlacklist.isWeakPassword(password)) {
                                    MessageDialog.create(LockPassChangeActivity.this)
                                            .setMessage(getResources().getString(R.string.public_lock_advanced_simple_password_tip))
                                            .setConfirmText(getResources().getString(R.string.public_lock_advanced_simple_password_continue_setting))
                                            .setDismissListener(new DialogListener() {
                                                @Override
                                                public boolean onConfirm(View dialogView) {
                                                    // view is the tapped field, captured as final; the
                                                    // focused background marks it as filled.
                                                    view.setBackgroundResource(R.drawable.public_bg_edittext_focused);
                                                    mDataBinding.passwordText.setText(password);
                                                    return super.onConfirm(dialogView);
                                                }

                                                @Override
                                                public void onCancel(View view) {
                                                    // Clearing here makes a later submit stop at the
                                                    // empty-password message.
                                                    mDataBinding.passwordText.setText("");
                                                }
                                            }).show();
                                } else {
                                    view.setBackgroundResource(R.drawable.public_bg_edittext_focused);
                                    mDataBinding.passwordText.setText(password);
                                }
                                return true;
                            }
                        }).show();
            }
        });

        // Second entry: accepted only if it equals what the first field holds at that moment,
        // otherwise cleared with a message.
        mDataBinding.password2Text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                ImagePasswordDialog.create(LockPassChangeActivity.this)
                        .setTitleText(getString(R.string.public_lock_advanced_input_new_pwd_check))
                        .setListener(new ImagePasswordDialog.InputDialogCallback() {
                            @Override
                            public boolean onFinish(String password) {
                                // Changing the first entry afterwards does not clear this field,
                                // which is why onChangePwdClick compares both again.
                                if (password.equals(mDataBinding.passwordText.getText().toString())) {
                                    view.setBackgroundResource(R.drawable.public_bg_edittext_focused);
                                    mDataBinding.password2Text.setText(password);
                                } else {
                                    mDataBinding.password2Text.setText("");
                                    MessageDialog.create(LockPassChangeActivity.this)
                                            .setSingleButton(true)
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
     * Submit handler. It checks that the first entry is non-empty, then that both entries match,
     * and only then sends the request. For example, "1234" with an empty second field shows the
     * mismatch message, because emptiness is checked on the first field only.
     */
    public void onChangePwdClick(View view) {
        final String password = mDataBinding.passwordText.getText().toString();
        final String password2 = mDataBinding.password2Text.getText().toString();
        if (StringUtil.isEmpty(password)) {
            MessageDialog.create(LockPassChangeActivity.this)
                    .setSingleButton(true)
                    .setMessage(getResources().getString(R.string.public_change_password_new_not_null))
                    .show();
        } else if (!StringUtil.isEqual(password, password2)) {
            MessageDialog.create(LockPassChangeActivity.this)
                    .setSingleButton(true)
                    .setMessage(getResources().getString(R.string.public_change_password_not_equals))
                    .show();
        } else {
            // Reads the first field again; by this point it equals the second.
            reqChangePwd(mDataBinding.passwordText.getText().toString());
        }
    }

    /**
     * Chooses the flow from isAlarmPassword, fixed when the screen opened.
     */
    private void reqChangePwd(final String password) {
        if (!isAlarmPassword) { //开锁密码
            setOpenPassword(password);
        } else { //报警密码
            // Server check of the alarm password before touching the lock. Success continues in
            // changAlarmPassword, failure shows the server's subCode as a toast, and onAfter hides
            // the loading dialog.
            Type5ProtocolLockDevice.TYPE5.checkAlarmPassword(mDevice.getDeviceId(), password,
                    new ResultCallback<Object>() {
                        @Override
                        public void onStart(Request request, int id) {
                            super.onStart(request, id);
                            mProgressDialogUtil.showLoading();
                        }

                        @Override
                        public void onSuccess(Object o, int errorCode, String subCode) {
                            changAlarmPassword(password);
                        }

                        @Override
                        public void onFailure(int errorCode, String subCode) {
                            ToastUtil.show(subCode);
                        }

                        @Override
                        public void onAfter(int id) {
                            super.onAfter(id);
                            mProgressDialogUtil.dismissAll();
                        }
                    });
        }
    }

    /**
     * Runs once ensureBleEnabled calls doSomething. It checks the password with the server again,
     * sends bindKey to the lock, and saves the password with updateAlarmPassword only if the lock
     * reports success. The loading dialog is shown again, since the earlier check's onAfter hides
     * it.
     */
    final void changAlarmPassword(final String password) {
        BleConnectDialog.ensureBleEnabled(this, mDevice.getProductInfo().getProductType(), new BleConnectDialog.BleConnectAction() {
            @Override
            public void doSomething() {
                mProgressDialogUtil.showLoading();
                Type5ProtocolLockDevice.TYPE5.checkAlarmPassword(mDevice.getDeviceId(), password,
                        new ResultCallback<Object>() {
                            @Override
                            public void onStart(Request request, int id) {
                                super.onStart(request, id);
                                mProgressDialogUtil.showLoading();
                            }

                            @Override
                            public void onSuccess(Object o, int errorCode, String subCode) {
                                // The server save is started only from this callback's success, so
                                // a lock failure never reaches updateAlarmPassword.
                                mBleLockDevice.bindKey(password, new OperationCallback() {
                                    @Override
                                    public void onSuccess(ParsedPacket packet) {
                                        updateAlarmPassword(password);
                                    }

                                    @Override
                                    public void onFailed(int errorType, String msg) {
                                        mProgressDialogUtil.dismissAll();
                                        // Error codes are grouped by tens using Java integer
                                        // division, which truncates toward zero. For example, -42
                                        // / 10 = -4 gives the timeout message and -35 / 10 = -3
                                        // gives the not-connected message. Anything else, such as
                                        // -12, or -4 itself (which gives 0), falls through to the
                                        // generic failure message.
                                        if (errorType / 10 == -4) {
                                            new MessageDialog(mActivity)
                                                    .setSingleButton(true)
                                                    .setMessage(mActivity.getResources().getString(R.string.ble_connect_timeout))
                                                    .show();
                                        } else if (errorType / 10 == -3) {
                                            new MessageDialog(mActivity)
                                                    .setSingleButton(true)
                                                    .setMessage(mActivity.getResources().getString(R.string.ble_command_error_not_connect))
                                                    .show();
                                        } else {
                                            new MessageDialog(LockPassChangeActivity.this)
                                                    .setMessage(getResources().getString(R.string.public_lock_advanced_device_change_open_password_failed))
                                                    .setSingleButton(true)
                                                    .show();
                                        }
                                    }

                                    // With Bluetooth off, only the loading dialog is closed; no
                                    // message is shown from here.
                                    @Override
                                    public void bluetoothNoOpen() {
                                        mProgressDialogUtil.dismissAll();
                                    }
                                });
                            }

                            // The server's subCode is shown directly, and the Bluetooth step is
                            // never reached.
                            @Override
                            public void onFailure(int errorCode, String subCode) {
                                ToastUtil.show(subCode);
                            }

                            @Override
                            public void onAfter(int id) {
                                super.onAfter(id);
                                mProgressDialogUtil.dismissAll();
                            }
                        });
            }
        });
    }

    /**
     * Unlock flow: with Bluetooth enabled, syncKey is sent to the lock first and the server is
     * updated only on success. Unlike the alarm flow, there is no server check beforehand.
     */
    private void setOpenPassword(final String password) {
        BleConnectDialog.ensureBleEnabled(this, mDevice.getProductInfo().getProductType(), new BleConnectDialog.BleConnectAction() {
            @Override
            public void doSomething() {
                mProgressDialogUtil.showLoading();
                // The loading dialog stays up across both the Bluetooth step and the server save;
                // it is dismissed in updateUnlockPassword or in the failure callbacks.
                mBleLockDevice.syncKey(password, new OperationCallback() {
                    @Override
                    public void onSuccess(ParsedPacket packet) {
                        updateUnlockPassword(password);
                    }

                    @Override
                    public void onFailed(int errorType, String msg) {
                        mProgressDialogUtil.dismissAll();
                        // Same tens grouping as the bindKey failure: -4x means timeout, -3x means
                        // not connected, everything else is generic.
                        if (errorType / 10 == -4) {
                            new MessageDialog(mActivity)
                                    .setSingleButton(true)
                                    .setMessage(mActivity.getResources().getString(R.string.ble_connect_timeout))
                                    .show();
                        } else if (errorType / 10 == -3) {
                            new MessageDialog(mActivity)
                                    .setSingleButton(true)
                                    .setMessage(mActivity.getResources().getString(R.string.ble_command_error_not_connect))
                                    .show();
                        } else {
                            new MessageDialog(LockPassChangeActivity.this)
                                    .setMessage(getResources().getString(R.string.public_lock_advanced_device_change_open_password_failed))
                                    .setSingleButton(true)
                                    .show();
                        }
                    }

                    // Only dismisses the loading dialog, leaving the entered passwords in place.
                    @Override
                    public void bluetoothNoOpen() {
                        mProgressDialogUtil.dismissAll();
                    }
                });
            }
        });
    }

    /**
     * Final alarm step, reached only from a successful bindKey. On success it closes the dialog,
     * toasts and finishes the activity. On failure it shows subCode and keeps the screen open with
     * both entries intact, so submitting again repeats the whole flow.
     */
    final void updateAlarmPassword(final String password) {
        Type5ProtocolLockDevice.TYPE5.updateAlarmPassword(mDevice.getDeviceId(),
                password, new ResultCallback<Object>() {
                    @Override
                    public void onSuccess(Object o, int errorCode, String subCode) {
                        ToastUtil.show(R.string.common_oper_success);
                        mProgressDialogUtil.dismissAll();
                        LockPassChangeActivity.this.finish();
                    }

                    @Override
                    public void onFailure(int errorCode, String subCode) {
                        ToastUtil.show(subCode);
                        mProgressDialogUtil.dismissAll();
                    }
                });
    }

    /**
     * Final unlock step, reached only from a successful syncKey; it behaves like
     * updateAlarmPassword but uses the open-password endpoint.
     */
    final void updateUnlockPassword(final String password) {
        Type5ProtocolLockDevice.TYPE5.updateOpenPassword(mDevice.getDeviceId(), password, new ResultCallback<Object>() {
            @Override
            public void onSuccess(Object o, int errorCode, String subCode) {
                mProgressDialogUtil.dismissAll();
                ToastUtil.show(R.string.common_oper_success);
                LockPassChangeActivity.this.finish();
            }

            @Override
            public void onFailure(int errorCode, String subCode) {
                // Failure leaves the activity open; a retry starts again from syncKey.
                ToastUtil.show(subCode);
                mProgressDialogUtil.dismissAll();
            }
        });
    }
}
