/*
 * Screen for changing a lock's unlock password or, when started with the alarm flag, its
 * tamper-alarm password. Two tap-to-edit fields are filled through image-password dialogs, and the
 * second must match the first. Submitting runs a chain of callbacks: the password is checked with
 * the server, written to the lock over Bluetooth, and then saved to the server. The activity
 * finishes once the final server update succeeds. One loading dialog is shared across these
 * stages, and a device plus its Bluetooth handle are loaded in initView before any click can start
 * the chain.
 */
package com.norvavan.hoursekeeper.type4.main.lock.password;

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
import com.norvavan.hoursekeeper.type4.R;
import com.norvavan.hoursekeeper.type4.databinding.Type4LockPassChangeActivityBinding;
import com.norvavan.hoursekeeper.type4.protocol.http.Type4ProtocolLockDevice;

import okhttp3.Request;

public class LockPassChangeActivity extends BaseAntsGPActivity<Type4LockPassChangeActivityBinding> {
    /**
     * Intent extra key read in initView to pick the alarm-password mode; when absent the screen
     * changes the unlock password.
     */
    public static final String KEY_IS_ALARM_PASSWORD = "KEY_IS_ALARM_PASSWORD";
    public boolean isAlarmPassword = false;//是否设置防拆上锁密码,默认false 开锁密码
    /**
     * Device being configured, taken from DeviceStorage; its id is sent with every server request
     * and its product type with every Bluetooth check.
     */
    Device mDevice;
    /**
     * Bluetooth handle for the same device; syncKey writes the unlock password and bindKey writes
     * the alarm password.
     */
    LockDevice mBleLockDevice;
    /**
     * Single loading dialog shared by the server and Bluetooth stages; each stage dismisses it on
     * its own failure or completion paths.
     */
    LoadingDialogHelper mProgressDialogUtil;

    @Override
    protected int getContentLayout() {
        return R.layout.type4_lock_pass_change_activity;
    }

    @Override
    protected void initView() {
        isAlarmPassword = getIntent().getBooleanExtra(KEY_IS_ALARM_PASSWORD, false);
        mProgressDialogUtil = new LoadingDialogHelper(this);
        mDevice = DeviceStorage.getSettingDevice();
        // Looked up by the device's address and channel code. mDevice is dereferenced here, so
        // getSettingDevice must already hold the device when this screen opens.
        mBleLockDevice = RequestRegistry.getRequest(mActivity, mDevice.getAddress(), mDevice.getChannelCode());
        // Only the alarm mode changes the texts; the unlock mode keeps the layout's default title
        // and label.
        if (isAlarmPassword) {
            mDataBinding.toolbarTitle.setText(R.string.public_lock_alarm_change_pwd_title);
            mDataBinding.labelText.setText(R.string.public_lock_alarm_change_pwd);
        }
    }

    @Override
    protected void initListener() {
        mDataBinding.passwordText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                ImagePasswordDialog.create(LockPassChangeActivity.this).setTitleText(getString(R.string.public_lock_advanced_input_new_pwd)).setListener(new ImagePasswordDialog.InputDialogCallback() {
                    @Override
                    public boolean onFinish(final String input) {
                        // 密码过于简单时需用户确认后才填入
                        if (PasswordBlacklist.isWeakPassword(input)) {
                            // When isWeakPassword returns true, the input is held back until
                            // the user confirms. Cancel sets the field to empty, so any value
                            // entered before is lost as well.
                            MessageDialog.create(LockPassChangeActivity.this)
                                    .setMessage(getResources().getString(R.string.public_lock_advanced_simple_password_tip))
                                    .setConfirmText(getResources().getString(R.string.public_lock_advanced_simple_password_continue_setting))
                                    .setDismissListener(new DialogListener() {
                                        @Override
                                        public boolean onConfirm(View dialogView) {
                                            // The background is changed only when a value is
                                            // accepted, so a cancelled weak password leaves the
                                            // field's look unchanged.
                                            view.setBackgroundResource(R.drawable.public_bg_edittext_focused);
                                            mDataBinding.passwordText.setText(input);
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
                            mDataBinding.passwordText.setText(input);
                        }
                        return true;
                    }
                }).show();
            }
        });

        mDataBinding.password2Text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                ImagePasswordDialog.create(LockPassChangeActivity.this).setTitleText(getString(R.string.public_lock_advanced_input_new_pwd_check)).setListener(new ImagePasswordDialog.InputDialogCallback() {
                    @Override
                    public boolean onFinish(String input) {
                        // The confirmation is compared with whatever the first field holds at this
                        // moment. If the first field is changed later, this field is not cleared,
                        // which is why onChangePwdClick compares the two fields again.
                        if (input.equals(mDataBinding.passwordText.getText().toString())) {
                            view.setBackgroundResource(R.drawable.public_bg_edittext_focused);
                            mDataBinding.password2Text.setText(input);
                        } else {
                            // A mismatch empties the confirmation field rather than keeping the
                            // wrong value.
                            mDataBinding.password2Text.setText("");
                            MessageDialog.create(LockPassChangeActivity.this)
                                    .setSingleButton(true)
                                    .setMessage(getResources().getString(R.string.public_change_password_not_equals))
                                    .show();
                        }
                        return true;
                    }
                }).show();
            }
        });
    }

    /**
     * 修改密码
     */
    public void onChangePwdClick(View view) {
        // Both values are read from the display fields, which the dialogs alone fill.
        final String newPass = mDataBinding.passwordText.getText().toString();
        final String newPass2 = mDataBinding.password2Text.getText().toString();

        // Checks run in order: empty first, then mismatch. An empty first field with a non-empty
        // second one reports the empty case.
        if (StringUtil.isEmpty(newPass)) {
            MessageDialog.create(this)
                    .setSingleButton(true)
                    .setMessage(getResources().getString(R.string.public_change_password_new_not_null))
                    .show();
        } else if (!StringUtil.isEqual(newPass, newPass2)) {
            MessageDialog.create(this)
                    .setSingleButton(true)
                    .setMessage(getResources().getString(R.string.public_change_password_not_equals))
                    .show();
        } else {
            // Reads the field again; the value equals newPass because nothing changes the field
            // between the reads.
            reqChangePwd(mDataBinding.passwordText.getText().toString());
        }
    }

    /**
     * 请求修改设备密码
     *
     * @param password
     */
    private void reqChangePwd(String password) {
        // Unlock mode goes straight to setOpenPassword. Alarm mode first asks the server to check
        // the alarm password and moves on to changAlarmPassword only on success.
        if (!isAlarmPassword) {
            setOpenPassword(password);
        } else {
            Type4ProtocolLockDevice.TYPE4.checkAlarmPassword(mDevice.getDeviceId(), password, new ResultCallback<Object>() {
                @Override
                public void onStart(Request request, int id) {
                    super.onStart(request, id);
                    // The loading dialog is shown when the request starts and dismissed in
                    // onAfter, which runs after success or failure.
                    mProgressDialogUtil.showLoading();
                }

                @Override
                public void onSuccess(Object response, int id, String message) {
                    // changAlarmPassword asks the server to check the same password again, inside
                    // the Bluetooth action, before the lock is written.
                    changAlarmPassword(password);
                }

                @Override
                public void onFailure(int id, String message) {
                    // The server's own message is shown, and the flow stops here without touching
                    // the lock.
                    ToastUtil.showShort(message);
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
     * 修改防拆报警密码
     *
     * @param password
     */
    final void changAlarmPassword(final String password) {
        // The Bluetooth work is wrapped in ensureBleEnabled with the product type, so the server
        // check and the bindKey write start only from doSomething.
        BleConnectDialog.ensureBleEnabled(LockPassChangeActivity.this, mDevice.getProductInfo().getProductType(), new BleConnectDialog.BleConnectAction() {
            @Override
            public void doSomething() {
                mProgressDialogUtil.showLoading();
                Type4ProtocolLockDevice.TYPE4.checkAlarmPassword(mDevice.getDeviceId(), password, new ResultCallback<Object>() {
                    @Override
                    public void onStart(Request request, int id) {
                        super.onStart(request, id);
                        mProgressDialogUtil.showLoading();
                    }

                    @Override
                    public void onSuccess(Object response, int id, String message) {
                        // bindKey writes the alarm password to the lock. Only its success leads to
                        // updateAlarmPassword, so the server record is changed after the lock
                        // accepts the password.
                        mBleLockDevice.bindKey(password, new OperationCallback() {
                            @Override
                            public void onSuccess(ParsedPacket result) {
                                updateAlarmPassword(password);
                            }

                            @Override
                            public void onFailed(int errorCode, String message) {
                                // Loading is dismissed before the message is shown. Error codes
                                // are grouped by tens.
                                mProgressDialogUtil.dismissAll();

                                // Integer division truncates toward zero, so codes -40 to -49 give
                                // -4 and show the connect-timeout message. For example, -43 / 10 =
                                // -4. Codes -30 to -39 fall into the next branch, and every other
                                // code gets the generic failure text.
                                if (errorCode / 10 == -4) {
                                    new MessageDialog(mActivity).setSingleButton(true)
                                            .setMessage(mActivity.getResources().getString(R.string.ble_connect_timeout))
                                            .show();
                                } else if (errorCode / 10 == -3) {
                                    new MessageDialog(mActivity)
                                            .setSingleButton(true)
                                            .setMessage(mActivity.getResources().getString(R.string.ble_command_error_not_connect))
                                            .show();
                                } else {
                                    new MessageDialog(LockPassChangeActivity.this)
                                            .setMessage(LockPassChangeActivity.this.getResources().getString(R.string.public_lock_advanced_device_change_open_password_failed))
                                            .setSingleButton(true)
                                            .show();
                                }
                            }

                            @Override
                            public void bluetoothNoOpen() {
                                // When Bluetooth is not on, only the loading dialog is closed and
                                // no message is shown here.
                                mProgressDialogUtil.dismissAll();
                            }
                        });
                    }

                    @Override
                    public void onFailure(int id, String message) {
                        ToastUtil.showShort(message);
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
     * 验证开锁秘密是否存在
     *
     * @param unlockPassword
     */
    private void setOpenPassword(final String unlockPassword) {
        // Loading is shown before the server check and dismissed in onAfter. bluetoothOption then
        // shows it again for the Bluetooth stage.
        mProgressDialogUtil.showLoading();
        Type4ProtocolLockDevice.TYPE4.CheckOpenPassword(mDevice.getDeviceId(), unlockPassword, new ResultCallback<Object>() {

            @Override
            public void onSuccess(Object response, int id, String message) {
                // Only a successful server check reaches the lock. A failure shows the server
                // message and ends the flow.
                bluetoothOption(unlockPassword);
            }

            @Override
            public void onFailure(int id, String message) {
                ToastUtil.showShort(message);
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                mProgressDialogUtil.dismissAll();
            }
        });
    }

    /**
     * 更新修改服务器报警密码
     *
     * @param alarmPassword
     */
    final void updateAlarmPassword(final String alarmPassword) {
        // This callback has no onAfter override, so both branches dismiss the loading dialog
        // themselves.
        Type4ProtocolLockDevice.TYPE4.updateAlarmPassword(mDevice.getDeviceId(), alarmPassword, new ResultCallback<Object>() {
            @Override
            public void onSuccess(Object response, int id, String message) {
                ToastUtil.showShortRes(R.string.common_oper_success);
                mProgressDialogUtil.dismissAll();
                // Closes the screen only after the lock and the server both hold the new alarm
                // password.
                finish();
            }

            @Override
            public void onFailure(int id, String message) {
                // The lock already holds the new password at this point. Only the server update
                // failed, and the screen stays open.
                ToastUtil.showShort(message);
                mProgressDialogUtil.dismissAll();
            }

        });
    }


    /**
     * 蓝牙同步开锁秘密
     *
     * @param password
     */
    final void bluetoothOption(final String password) {
        // Same Bluetooth guard as the alarm path. The unlock path skips the second server check
        // and goes straight to syncKey.
        BleConnectDialog.ensureBleEnabled(LockPassChangeActivity.this, mDevice.getProductInfo().getProductType(), new BleConnectDialog.BleConnectAction() {
            @Override
            public void doSomething() {
                mProgressDialogUtil.showLoading();
                // syncKey sends the unlock password to the lock. On success the server copy is
                // updated through updateUnlockPassword.
                mBleLockDevice.syncKey(password, new OperationCallback() {
                    @Override
                    public void onSuccess(ParsedPacket result) {
                        updateUnlockPassword(password);
                    }

                    @Override
                    public void onFailed(int errorCode, String message) {
                        mProgressDialogUtil.dismissAll();

                        // Uses the same error grouping as the alarm path: -40 to -49 is a connect
                        // timeout, -30 to -39 is not connected, and anything else gets the
                        // change-failed message.
                        if (errorCode / 10 == -4) {
                            new MessageDialog(mActivity).setSingleButton(true)
                                    .setMessage(mActivity.getResources().getString(R.string.ble_connect_timeout))
                                    .show();
                        } else if (errorCode / 10 == -3) {
                            new MessageDialog(mActivity)
                                    .setSingleButton(true)
                                    .setMessage(mActivity.getResources().getString(R.string.ble_command_error_not_connect))
                                    .show();
                        } else {
                            new MessageDialog(LockPassChangeActivity.this)
                                    .setMessage(LockPassChangeActivity.this.getResources().getString(R.string.public_lock_advanced_device_change_open_password_failed))
                                    .setSingleButton(true)
                                    .show();
                        }
                    }

                    @Override
                    public void bluetoothNoOpen() {
                        // Closes loading without a message when Bluetooth is off.
                        mProgressDialogUtil.dismissAll();
                    }
                });

            }
        });
    }

    /**
     * 更新修改服务器开锁密码
     *
     * @param password
     */
    final void updateUnlockPassword(final String password) {
        // This is the last step of the unlock path, reached only after syncKey succeeds.
        Type4ProtocolLockDevice.TYPE4.updateOpenPassword(mDevice.getDeviceId(), password, new ResultCallback<Object>() {
            @Override
            public void onSuccess(Object response, int id, String message) {
                mProgressDialogUtil.dismissAll();
                ToastUtil.showShortRes(R.string.common_oper_success);
                // Finishes the activity once the server confirms the new unlock password.
                finish();
            }

            @Override
            public void onFailure(int id, String message) {
                // The server message is shown and the screen stays open, while the lock has
                // already received the new password.
                ToastUtil.showShort(message);
                mProgressDialogUtil.dismissAll();
            }
        });

    }
}
