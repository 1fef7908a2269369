/*
 * Lets the user pick a new lock password through image-password dialogs, confirm it, then push it
 * to the lock over BLE and record it with the server. An intent extra chooses one of two modes,
 * the open password or the alarm password. The two modes differ only in which protocol calls and
 * BLE command they use. Open mode runs onChangePwdClick, reqChangePwd, setOpenPassword,
 * bluetoothOption (syncKey) and then updateUnlockPassword. Alarm mode runs checkAlarmPassword,
 * changAlarmPassword (a second check, then bindKey) and then updateAlarmPassword. Each step starts
 * only from the success callback of the one before, and all of them share mDevice, mBleLockDevice
 * and one loading dialog.
 */
package com.norvavan.hoursekeeper.type3.main.lock.password;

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
import com.norvavan.hoursekeeper.type3.R;
import com.norvavan.hoursekeeper.type3.databinding.Type3LockPassChangeActivityBinding;
import com.norvavan.hoursekeeper.type3.protocol.http.Type3ProtocolLockDevice;

import okhttp3.Request;

public class LockPassChangeActivity extends BaseAntsGPActivity<Type3LockPassChangeActivityBinding> {
    /**
     * Intent extra read in initView. When it is true the screen works on the alarm password
     * instead of the open password.
     */
    public static final String KEY_IS_ALARM_PASSWORD = "KEY_IS_ALARM_PASSWORD";

    /**
     * One loading dialog shared by every network and BLE step. It is shown and dismissed from many
     * callbacks, so a step that ends without dismissing it leaves it on screen.
     */
    LoadingDialogHelper mProgressDialogUtil;
    /**
     * Device whose device id, BLE address, channel code and product type feed every request below.
     */
    Device mDevice;
    /**
     * BLE handle for the lock. syncKey is used in open mode and bindKey in alarm mode.
     */
    LockDevice mBleLockDevice;

    /**
     * 是否是修改报警密码界面
     */
    public boolean isAlarmPassword = false;

    @Override
    protected int getContentLayout() {
        return R.layout.type3_lock_pass_change_activity;
    }

    @Override
    protected void initView() {
        // Defaults to false, so a missing extra means open-password mode.
        isAlarmPassword = getIntent().getBooleanExtra(KEY_IS_ALARM_PASSWORD, false);
        mProgressDialogUtil = new LoadingDialogHelper(this);
        mDevice = DeviceStorage.getSettingDevice();
        // Must run after mDevice is assigned, because the handle is looked up by the device's
        // address and channel code.
        mBleLockDevice = RequestRegistry.getRequest(mActivity, mDevice.getAddress(), mDevice.getChannelCode());
        // Alarm mode only swaps the toolbar title and field label. The layout and validation stay
        // the same.
        if (isAlarmPassword) {
            mDataBinding.toolbarTitle.setText(R.string.public_lock_alarm_change_pwd_title);
            mDataBinding.labelText.setText(R.string.public_lock_alarm_change_pwd);
        }
    }


    @Override
    protected void initListener() {
        // The first password field is filled only through this dialog, not by typing. The chosen
        // password reaches the field's text only when the dialog finishes.
        mDataBinding.passwordText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                ImagePasswordDialog.create(LockPassChangeActivity.this).setTitleText(getString(R.string.public_lock_advanced_input_new_pwd))
                        .setListener(new ImagePasswordDialog.InputDialogCallback() {
                            @Override
                            public boolean onFinish(final String pwd) {
                                // A weak password is not rejected outright. Confirming the warning
                                // keeps it in the field, while cancelling clears the field.
                                if (PasswordBlacklist.isWeakPassword(pwd)) {
                                    MessageDialog.create(LockPassChangeActivity.this)
                                            .setMessage(getResources().getString(R.string.public_lock_advanced_simple_password_tip))
                                            .setConfirmText(getResources().getString(R.string.public_lock_advanced_simple_password_continue_setting))
                                            .setDismissListener(new DialogListener() {
                                                @Override
                                                public boolean onConfirm(View dialogView) {
                                                    // Same fill-and-highlight as the non-weak branch,
                                                    // done only after the user agrees to keep the weak
                                                    // password.
                                                    view.setBackgroundResource(R.drawable.public_bg_edittext_focused);
                                                    mDataBinding.passwordText.setText(pwd);
                                                    return super.onConfirm(dialogView);
                                                }

                                                @Override
                                                public void onCancel(View dialogView) {
                                                    // Cancel clears the text but does not reset the
                                                    // background set by an earlier choice.
                                                    mDataBinding.passwordText.setText("");
                                                }
                                            })
                                            .show();
                                } else {
                                    view.setBackgroundResource(R.drawable.public_bg_edittext_focused);
                                    mDataBinding.passwordText.setText(pwd);
                                }
                                return true;
                            }
                        }).show();
            }
        });

        // Confirmation field, filled through the same kind of dialog.
        mDataBinding.password2Text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                ImagePasswordDialog.create(LockPassChangeActivity.this)
                        .setTitleText(getString(R.string.public_lock_advanced_input_new_pwd_check))
                        .setListener(new ImagePasswordDialog.InputDialogCallback() {
                            @Override
                            public boolean onFinish(String pwd) {
                                // Compares against the first field's text at this moment. The
                                // first field can still change afterwards, which is why
                                // onChangePwdClick checks equality again.
                                if (pwd.equals(mDataBinding.passwordText.getText().toString())) {
                                    view.setBackgroundResource(R.drawable.public_bg_edittext_focused);
                                    mDataBinding.password2Text.setText(pwd);
                                } else {
                                    // A mismatch clears the confirmation field so a stale value
                                    // cannot pass the later check.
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
     * Checks the fields in order and stops at the first problem. For example, an empty first field
     * shows the "not null" message. "1234" with a blank second field shows the mismatch message.
     * Only "1234" with "1234" reaches reqChangePwd.
     */
    public void onChangePwdClick(View view) {
        final String password = mDataBinding.passwordText.getText().toString();
        String password2 = mDataBinding.password2Text.getText().toString();
        if (StringUtil.isEmpty(password)) {
            MessageDialog.create(this).setSingleButton(true)
                    .setMessage(getResources().getString(R.string.public_change_password_new_not_null))
                    .show();
        } else if (!StringUtil.isEqual(password, password2)) {
            MessageDialog.create(this).setSingleButton(true)
                    .setMessage(getResources().getString(R.string.public_change_password_not_equals))
                    .show();
        } else {
            // Reads the field again instead of passing password; both hold the same text at this
            // point.
            reqChangePwd(mDataBinding.passwordText.getText().toString());
        }
    }

    private void reqChangePwd(final String password) {
        // Open mode goes straight to setOpenPassword. Alarm mode first runs checkAlarmPassword
        // here, and changAlarmPassword calls it a second time before the BLE write.
        if (!isAlarmPassword) {
            setOpenPassword(password);
        } else {
            Type3ProtocolLockDevice.TYPE3.checkAlarmPassword(mDevice.getDeviceId(), password, new ResultCallback<Object>() {
                @Override
                public void onStart(Request request, int requestCode) {
                    super.onStart(request, requestCode);
                    // Loading is tied to the request lifecycle: shown in onStart and dismissed in
                    // onAfter.
                    mProgressDialogUtil.showLoading();
                }

                @Override
                public void onSuccess(Object data, int requestCode, String msg) {
                    // A successful check moves on to the BLE stage. A failed check only shows a
                    // toast, and the flow stops there.
                    changAlarmPassword(password);
                }

                @Override
                public void onFailure(int errorCode, String errorMessage) {
                    ToastUtil.show(errorMessage);
                }

                @Override
                public void onAfter(int requestCode) {
                    super.onAfter(requestCode);
                    mProgressDialogUtil.dismissAll();
                }
            });
        }

    }

    final void changAlarmPassword(final String password) {
        // The BLE work is passed as doSomething to BleConnectDialog.ensureBleEnabled, together
        // with the product type.
        BleConnectDialog.ensureBleEnabled(this, mDevice.getProductInfo().getProductType(), new BleConnectDialog.BleConnectAction() {
            @Override
            public void doSomething() {
                mProgressDialogUtil.showLoading();
                Type3ProtocolLockDevice.TYPE3.checkAlarmPassword(mDevice.getDeviceId(), password, new ResultCallback<Object>() {
                    @Override
                    public void onStart(Request request, int requestCode) {
                        super.onStart(request, requestCode);
                        mProgressDialogUtil.showLoading();
                    }

                    @Override
                    public void onSuccess(Object data, int requestCode, String msg) {
                        // Writes the new alarm password to the lock. Only on success does the
                        // server record get updated through updateAlarmPassword, which dismisses
                        // the loading dialog itself.
                        mBleLockDevice.bindKey(password, new OperationCallback() {
                            @Override
                            public void onSuccess(ParsedPacket response) {
                                updateAlarmPassword(password);
                            }

                            @Override
                            public void onFailed(int errorCode, String errorDesc) {
                                mProgressDialogUtil.dismissAll();
                                // Integer division groups codes by their tens digit, truncating
                                // toward zero. For example, -45 / 10 = -4 shows the timeout
                                // message, and -38 / 10 = -3 shows the not-connected message. A
                                // single-digit code such as -4 gives 0, so it falls to the generic
                                // failure message.
                                if (errorCode / 10 == -4) {
                                    new MessageDialog(mActivity).setSingleButton(true)
                                            .setMessage(mActivity.getResources().getString(R.string.ble_connect_timeout)).show();
                                } else if (errorCode / 10 == -3) {
                                    new MessageDialog(mActivity).setSingleButton(true)
                                            .setMessage(mActivity.getResources().getString(R.string.ble_command_error_not_connect)).show();
                                } else {
                                    new MessageDialog(LockPassChangeActivity.this)
                                            .setMessage(getResources().getString(R.string.public_lock_advanced_device_change_open_password_failed))
                                            .setSingleButton(true)
                                            .show();
                                }
                            }

                            @Override
                            public void bluetoothNoOpen() {
                                mProgressDialogUtil.dismissAll();
                            }


                        });
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMessage) {
                        // Check failure stops the flow after a toast; onAfter still dismisses the
                        // loading dialog.
                        ToastUtil.show(errorMessage);
                    }

                    @Override
                    public void onAfter(int requestCode) {
                        super.onAfter(requestCode);
                        mProgressDialogUtil.dismissAll();
                    }
                });

            }
        });
    }

    /**
     * Open-mode entry. Loading is shown before the request starts, because this callback has no
     * onStart, and onAfter hides it once the request ends.
     */
    private void setOpenPassword(final String password) {
        mProgressDialogUtil.showLoading();
        Type3ProtocolLockDevice.TYPE3.CheckOpenPassword(mDevice.getDeviceId(), password, new ResultCallback<Object>() {

            @Override
            public void onSuccess(Object data, int requestCode, String msg) {
                // Proceeds to the BLE write only after the check request succeeds.
                bluetoothOption(password);
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                ToastUtil.show(errorMessage);
            }

            @Override
            public void onAfter(int requestCode) {
                super.onAfter(requestCode);
                mProgressDialogUtil.dismissAll();
            }
        });
    }

    final void updateAlarmPassword(final String password) {
        // Final server step for the alarm password. Loading is dismissed on both outcomes, but the
        // screen closes only on success, so the user can retry after a failure.
        Type3ProtocolLockDevice.TYPE3.updateAlarmPassword(mDevice.getDeviceId(), password, new ResultCallback<Object>() {
            @Override
            public void onSuccess(Object data, int requestCode, String msg) {
                ToastUtil.show(R.string.common_oper_success);
                mProgressDialogUtil.dismissAll();
                finish();
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                ToastUtil.show(errorMessage);
                mProgressDialogUtil.dismissAll();
            }
        });
    }

    final void bluetoothOption(final String password) {
        BleConnectDialog.ensureBleEnabled(this, mDevice.getProductInfo().getProductType(), new BleConnectDialog.BleConnectAction() {
            @Override
            public void doSomething() {
                mProgressDialogUtil.showLoading();
                // Open mode sends the password with syncKey, whereas alarm mode uses bindKey.
                mBleLockDevice.syncKey(password, new OperationCallback() {
                    @Override
                    public void onSuccess(ParsedPacket response) {
                        updateUnlockPassword(password);
                    }

                    @Override
                    public void onFailed(int errorCode, String errorDesc) {
                        mProgressDialogUtil.dismissAll();
                        // Same tens-digit grouping as in changAlarmPassword. For example, -41 maps
                        // to timeout, -33 maps to not connected, and anything else gets the
                        // generic failure dialog.
                        if (errorCode / 10 == -4) {
                            new MessageDialog(mActivity).setSingleButton(true)
                                    .setMessage(mActivity.getResources().getString(R.string.ble_connect_timeout)).show();
                        } else if (errorCode / 10 == -3) {
                            new MessageDialog(mActivity).setSingleButton(true)
                                    .setMessage(mActivity.getResources().getString(R.string.ble_command_error_not_connect)).show();
                        } else {
                            new MessageDialog(LockPassChangeActivity.this)
                                    .setMessage(getResources().getString(R.string.public_lock_advanced_device_change_open_password_failed))
                                    .setSingleButton(true)
                                    .show();
                        }
                    }

                    @Override
                    public void bluetoothNoOpen() {
                        // Only dismisses loading; no dialog is shown in this case.
                        mProgressDialogUtil.dismissAll();

                    }

                });
            }
        });

    }

    final void updateUnlockPassword(final String password) {
        // Final server step for the open password, reached only after syncKey succeeds on the
        // lock. On success it toasts and closes the screen. On failure it toasts the server
        // message and stays open.
        Type3ProtocolLockDevice.TYPE3.updateOpenPassword(mDevice.getDeviceId(), password, new ResultCallback<Object>() {

            @Override
            public void onSuccess(Object data, int requestCode, String msg) {
                mProgressDialogUtil.dismissAll();
                ToastUtil.show(R.string.common_oper_success);
                finish();
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                ToastUtil.show(errorMessage);
                mProgressDialogUtil.dismissAll();
            }

        });
    }
}
