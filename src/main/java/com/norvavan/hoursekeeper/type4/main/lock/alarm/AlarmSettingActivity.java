/*
 * Lets the user switch the lock's main alarm and fire alarm on or off, and opens the alarm
 * password, fingerprint and linked-user screens. A switch change follows a fixed order: the new
 * flags are written to the lock over Bluetooth, then reported to the server. Only after both
 * succeed is mDevice updated, so mDevice holds the last confirmed state while the switches may
 * show a tentative one. Each failure path returns the changed switch to that confirmed state, and
 * a server failure also sends the confirmed flags back to the lock. The type argument, 0 for the
 * main alarm and 1 for the fire alarm, picks which switch to revert and which toast to show.
 */
package com.norvavan.hoursekeeper.type4.main.lock.alarm;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import com.norvavan.base.framework.util.ToastUtil;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.ble.core.ParsedPacket;
import com.norvavan.ble.request.RequestRegistry;
import com.norvavan.ble.lock.LockDevice;
import com.norvavan.ble.lock.OperationCallback;
import com.norvavan.hoursekeeper.library.base.BaseAntsGPActivity;
import com.norvavan.hoursekeeper.library.common.DeviceStorage;
import com.norvavan.hoursekeeper.library.dialog.BleConnectDialog;
import com.norvavan.hoursekeeper.library.dialog.LoadingDialogHelper;
import com.norvavan.hoursekeeper.library.dialog.MessageDialog;
import com.norvavan.hoursekeeper.library.listener.DialogListener;
import com.norvavan.hoursekeeper.library.protocol.bean.Device;
import com.norvavan.hoursekeeper.library.protocol.request.ProtocolApi;
import com.norvavan.hoursekeeper.type4.R;
import com.norvavan.hoursekeeper.type4.databinding.Type4AlarmSettingActivityBinding;
import com.norvavan.hoursekeeper.type4.main.lock.alarm.correlation.AlarmCorrelationActivity;
import com.norvavan.hoursekeeper.type4.main.lock.alarm.fingerprint.AlarmFingerPrintActivity;
import com.norvavan.hoursekeeper.type4.main.lock.password.LockPassChangeActivity;

public class AlarmSettingActivity extends BaseAntsGPActivity<Type4AlarmSettingActivityBinding> {

    /**
     * The device loaded from DeviceStorage; its alarm flags are the confirmed values that each new
     * request is derived from and each failure reverts to.
     */
    Device mDevice;
    LockDevice mBleLockDevice;
    /**
     * One loading dialog shared by the whole switch chain; every ending path, success or failure,
     * dismisses it.
     */
    LoadingDialogHelper mProgressDialogUtil;
    /**
     * Reused for Bluetooth send failures; the other prompts create a fresh MessageDialog each
     * time.
     */
    MessageDialog mAntsAlertDialog;

    @Override
    protected int getContentLayout() {
        return R.layout.type4_alarm_setting_activity;
    }

    @Override
    protected void initView() {
        mProgressDialogUtil = new LoadingDialogHelper(this);
        mDevice = DeviceStorage.getSettingDevice();
        // This handle serves every alarm write in this screen and is disconnected in onDestroy.
        mBleLockDevice = RequestRegistry.getRequest(mActivity, mDevice.getAddress(),
                mDevice.getChannelCode());
        mAntsAlertDialog = MessageDialog.create(this);
        updateUI();
    }

    /**
     * Copies the confirmed flags onto both switches; it is called at start and after each server
     * reply, so a rejected change is visibly undone.
     */
    final void updateUI() {
        if (mDevice.isAlarmEnable()) {
            mDataBinding.openAlarmSetting.setCheckedImmediatelyNoEvent(true);
        } else {
            mDataBinding.openAlarmSetting.setCheckedImmediatelyNoEvent(false);
        }
        if (mDevice.isFireAlarm()) {
            mDataBinding.openFireAlarmSetting.setCheckedImmediatelyNoEvent(true);
        } else {
            mDataBinding.openFireAlarmSetting.setCheckedImmediatelyNoEvent(false);
        }
    }

    @Override
    protected void initListener() {
        mDataBinding.openAlarmSetting.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // isChecked is ignored: the request flips the stored flag, so the new value comes
                // from mDevice, not from the switch.
                reqAlarmSwitch();
            }
        });
        //火警检测报警
        mDataBinding.openFireAlarmSetting.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                reqFireAlarmSwitch();
            }
        });
    }

    /**
     * Turning the alarm off needs a confirmation, but turning it on does not. On cancel the switch
     * is set back to checked because the tap already unchecked it. Example: with the alarm on, the
     * user unchecks and confirms, which calls openOrCloseAlarm(false, current fire flag, 0).
     */
    final void reqAlarmSwitch() {
        if (mDevice.isAlarmEnable()) {
            MessageDialog.create(this)
                         .setMessage(getString(R.string.public_lock_alarm_close_alarm_tip))
                         .setDismissListener(new DialogListener() {
                             @Override
                             public boolean onConfirm(View view) {
                                 openOrCloseAlarm(!mDevice.isAlarmEnable(), mDevice.isFireAlarm(), 0);
                                 return super.onConfirm(view);
                             }

                             @Override
                             public void onCancel(View view) {
                                 mDataBinding.openAlarmSetting.setCheckedImmediatelyNoEvent(true);
                                 super.onCancel(view);
                             }
                         })
                         .show();
        } else {
            openOrCloseAlarm(!mDevice.isAlarmEnable(), mDevice.isFireAlarm(), 0);
        }
    }

    final void reqFireAlarmSwitch() {
        // Example: with the main alarm on and the fire alarm off, a tap here calls
        // openOrCloseAlarm(true, true, 1), leaving the main alarm flag unchanged.
        openOrCloseAlarm(mDevice.isAlarmEnable(), !mDevice.isFireAlarm(), 1);
    }

    /**
     * Runs only after the lock has accepted the new flags, and reports them to the server under
     * this device's id.
     */
    final void uploadAlaramSwitch(boolean isAlarm, boolean isFireAlarm, int type) {
        ProtocolApi.ManageApi.setFlags(mDevice.getDeviceId(), isAlarm, isFireAlarm, new ResultCallback<Object>() {
            @Override
            public void onSuccess(Object data, int code, String msg) {
                // mDevice still holds the old flags here, so this is true only when the main alarm
                // goes from on to off. That path leaves the toast and the dialog dismissal to
                // deleteAlaramPassword's callbacks.
                if (!isAlarm && mDevice.isAlarmEnable()) {
                    deleteAlaramPassword();
                } else {
                    if (type == 0) {
                        if (isAlarm) {
                            ToastUtil.showText(getString(R.string.public_alarm_opened));
                        } else {
                            ToastUtil.showText(getString(R.string.public_alarm_closed));
                        }
                    } else {
                        if (isFireAlarm) {
                            ToastUtil.showText(getString(R.string.public_alarm_opened));
                        } else {
                            ToastUtil.showText(getString(R.string.public_alarm_closed));
                        }
                    }
                    mProgressDialogUtil.dismissAll();
                }
                // Stored after the branch above so that the comparison saw the old value; this is
                // the only place the confirmed flags change.
                mDevice.setAlarmEnable(isAlarm);
                mDevice.setFireAlarm(isFireAlarm);
                updateUI();
            }

            @Override
            public void onFailure(int code, String msg) {
                // At this point the lock already holds the new flags while the server kept the old
                // ones. rollback writes the stored flags back to the lock, and updateUI resets the
                // switches.
                mProgressDialogUtil.dismissAll();
                ToastUtil.showTextRes(R.string.common_oper_failed);
                rollback();// 回滚设置
                updateUI();
            }
        });
    }

    final void openOrCloseAlarm(final boolean isAlarm, final boolean isFireAlarm, final int type) {
        // The Bluetooth check uses the device's product type; doSomething runs once Bluetooth is
        // ready, and doCancle runs when the user declines.
        BleConnectDialog.ensureBleEnabled(mActivity, mDevice.getProductInfo().getProductType(), new BleConnectDialog.BleConnectListener() {
            @Override
            public void doSomething() {
                mProgressDialogUtil.showLoading();
                // isTpss is passed through unchanged from the stored device.
                mBleLockDevice.setAlarm(isAlarm, isFireAlarm, mDevice.isTpss(), new OperationCallback() {
                    @Override
                    public void onSuccess(ParsedPacket packet) {
                        uploadAlaramSwitch(isAlarm, isFireAlarm, type);
                    }

                    @Override
                    public void onFailed(int errorCode, String errorMsg) {
                        mProgressDialogUtil.dismissAll();
                        mAntsAlertDialog.setSingleButton(true)
                                        .setMessage(getResources().getString(R.string.public_user_admin_ble_send_fail))
                                        .show();
                        // For type 0 the switch returns to !isAlarm, which is the old value; for
                        // type 1 the conditional expression equals !isFireAlarm, likewise the old
                        // fire value.
                        if (type == 0) {
                            mDataBinding.openAlarmSetting.setCheckedImmediatelyNoEvent(!isAlarm);
                        } else {
                            mDataBinding.openFireAlarmSetting.setCheckedImmediatelyNoEvent(isFireAlarm ? false : true);
                        }
                    }

                    @Override
                    public void bluetoothNoOpen() {
                        mProgressDialogUtil.dismissAll();
                        if (type == 0) {
                            mDataBinding.openAlarmSetting.setCheckedImmediatelyNoEvent(!isAlarm);
                        } else {
                            mDataBinding.openFireAlarmSetting.setCheckedImmediatelyNoEvent(isFireAlarm ? false : true);
                        }
                    }
                });
            }

            @Override
            public void doCancle() {
                // Cancelling happens before any request is sent, so only the switch needs
                // reverting.
                if (type == 0) {
                    mDataBinding.openAlarmSetting.setCheckedImmediatelyNoEvent(!isAlarm);
                } else {
                    mDataBinding.openFireAlarmSetting.setCheckedImmediatelyNoEvent(isFireAlarm ? false : true);
                }
            }
        });
    }

    final void deleteAlaramPassword() {
        // Runs after the main alarm has been turned off on both the lock and the server, binding
        // the fixed key shown. The closed toast appears only when the lock confirms, while both
        // failure callbacks just close the loading dialog.
        mBleLockDevice.bindKey("FFFFFF", new OperationCallback() {
            @Override
            public void onSuccess(ParsedPacket packet) {
                ToastUtil.showText(getString(R.string.public_alarm_closed));
                mProgressDialogUtil.dismissAll();
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                mProgressDialogUtil.dismissAll();
            }

            @Override
            public void bluetoothNoOpen() {
                mProgressDialogUtil.dismissAll();
            }
        });
    }

    final void rollback() {
        // Sends the confirmed flags from mDevice back to the lock. The overridden callbacks are
        // empty, so the outcome is not shown to the user.
        mBleLockDevice.setAlarm(mDevice.isAlarmEnable(), mDevice.isFireAlarm(), mDevice.isTpss(), new OperationCallback() {

            @Override
            public void onSuccess(ParsedPacket packet) {
            }

            @Override
            public void bluetoothNoOpen() {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the Bluetooth handle obtained from RequestRegistry in initView.
        mBleLockDevice.disconnect();
    }

    /** 报警密码 */
    public void onChangeAlarmPwd(View v) {
        // Only while the alarm is enabled, this opens the password-change screen with the
        // KEY_IS_ALARM_PASSWORD extra set to true.
        if (openAlarmCheck()) {
            Intent intent = new Intent(this, LockPassChangeActivity.class);
            intent.putExtra("KEY_IS_ALARM_PASSWORD", true);
            startActivity(intent);
        }
    }

    /** 报警指纹 */
    public void onAlarmFingerprint(View v) {
        if (openAlarmCheck()) {
            startActivity(AlarmFingerPrintActivity.class);
        }

    }

    /** 报警联动用户 */
    public void onAlertUser(View v) {
        if (openAlarmCheck()) {
            startActivity(AlarmCorrelationActivity.class);
        }

    }

    /**
     * Guards the three alarm sub-screens. It returns true when the stored alarm flag is on;
     * otherwise it offers to enable the alarm and returns false, so the caller does not navigate
     * even if the user accepts. Accepting calls reqAlarmSwitch, which, with the alarm off, skips
     * the confirmation and starts openOrCloseAlarm(true, current fire flag, 0). The user then has
     * to tap the entry again.
     */
    public boolean openAlarmCheck() {
        if (!mDevice.isAlarmEnable()) {
            MessageDialog.create(this)
                    .showWithButtons(
                            getResources().getString(R.string.public_lock_alarm_dialog_title),
                            getResources().getString(R.string.public_lock_alarm_dialog_open),
                            getResources().getString(R.string.public_lock_alarm_dialog_close),
                            new DialogListener() {
                                @Override
                                public boolean onConfirm(View view) {
                                    reqAlarmSwitch();
                                    return true;
                                }
                            });
            return false;
        } else {
            return true;
        }
    }
}
