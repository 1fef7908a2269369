/*
 * Settings screen for a Bluetooth lock's alarm and fire-alarm flags, plus entry points to the
 * alarm password, fingerprint and contact screens. Each switch toggle goes through
 * openOrCloseAlarm, which writes both flags to the lock over BLE, then uploadAlaramSwitch records
 * them on the server. mDevice holds the last confirmed state and is updated only after both steps
 * succeed, so updateUI and rollback can always restore it. Turning the main alarm off also clears
 * the lock's alarm key afterwards, and the three entry handlers are gated on the alarm being
 * enabled.
 */
package com.norvavan.hoursekeeper.type3.main.lock.alarm;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import com.norvavan.base.framework.util.ToastUtil;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.ble.request.RequestRegistry;
import com.norvavan.ble.lock.LockDevice;
import com.norvavan.ble.lock.OperationCallback;
import com.norvavan.ble.core.ParsedPacket;
import com.norvavan.hoursekeeper.library.base.BaseAntsGPActivity;
import com.norvavan.hoursekeeper.library.common.DeviceStorage;
import com.norvavan.hoursekeeper.library.dialog.BleConnectDialog;
import com.norvavan.hoursekeeper.library.dialog.LoadingDialogHelper;
import com.norvavan.hoursekeeper.library.dialog.MessageDialog;
import com.norvavan.hoursekeeper.library.listener.DialogListener;
import com.norvavan.hoursekeeper.library.protocol.bean.Device;
import com.norvavan.hoursekeeper.library.protocol.request.ProtocolApi;
import com.norvavan.hoursekeeper.type3.R;
import com.norvavan.hoursekeeper.type3.databinding.Type3AlarmSettingActivityBinding;
import com.norvavan.hoursekeeper.type3.main.lock.alarm.correlation.AlarmCorrelationActivity;
import com.norvavan.hoursekeeper.type3.main.lock.alarm.fingerprint.AlarmFingerPrintActivity;
import com.norvavan.hoursekeeper.type3.main.lock.password.LockPassChangeActivity;

/**
 * 报警设置主页
 */
public class AlarmSettingActivity extends BaseAntsGPActivity<Type3AlarmSettingActivityBinding> {

    /**
     * Lock connection for mDevice's address and channel, used for every setAlarm/bindKey call and
     * disconnected in onDestroy.
     */
    LockDevice mBleLockDevice;

    /**
     * Last state the lock and server both accepted; the switches are redrawn from it and rollback
     * resends it.
     */
    Device mDevice;

    /**
     * Loading indicator shown before the BLE write and dismissed on each terminal path, including
     * after the key clear when the alarm is turned off.
     */
    LoadingDialogHelper mProgressDialogUtil;
    /**
     * Shared single-button dialog, used only to report a failed BLE write.
     */
    MessageDialog mAntsAlertDialog;

    @Override
    protected int getContentLayout() {
        return R.layout.type3_alarm_setting_activity;
    }

    @Override
    protected void initView() {
        mProgressDialogUtil = new LoadingDialogHelper(this);
        // mDevice must be loaded first, because the lock lookup and updateUI both read it.
        mDevice = DeviceStorage.getSettingDevice();
        mBleLockDevice = RequestRegistry.getRequest(mActivity, mDevice.getAddress(), mDevice.getChannelCode());
        updateUI();
        mAntsAlertDialog = MessageDialog.create(this);
    }

    final void updateUI() {
        // Syncs both switches to mDevice through setCheckedImmediatelyNoEvent rather than plain
        // setChecked, so redrawing after a change or a failure does not go back through the
        // listeners below.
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
                // isChecked is ignored; the target state is derived from mDevice instead, so the
                // request is always the opposite of the last confirmed value.
                reqAlarmSwitch();
            }
        });

        mDataBinding.openFireAlarmSetting.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                reqFireAlarmSwitch();
            }
        });
    }

    final void reqAlarmSwitch() {
        // Only turning the alarm off asks for confirmation; turning it on writes immediately. For
        // example, with the alarm on, cancelling the dialog sets the switch back to on and nothing
        // is sent.
        if (mDevice.isAlarmEnable()) {
            MessageDialog.create(this)
                    .setMessage(getString(R.string.public_lock_alarm_close_alarm_tip))
                    .setDismissListener(new DialogListener() {
                        @Override
                        public boolean onConfirm(View view) {
                            // The fire flag is passed through unchanged so the combined write
                            // keeps it as it is; type 0 marks this as the main-switch change.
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
        // Type 1 flips only the fire flag and keeps the main alarm flag as stored.
        openOrCloseAlarm(mDevice.isAlarmEnable(), !mDevice.isFireAlarm(), 1);
    }

    final void openOrCloseAlarm(final boolean isAlarm, final boolean isFireAlarm, final int type) {
        // The BLE write runs only if Bluetooth is available; if the user cancels, doCancle puts
        // the touched switch back.
        BleConnectDialog.ensureBleEnabled(mActivity, mDevice.getProductInfo().getProductType(), new BleConnectDialog.BleConnectListener() {
            @Override
            public void doSomething() {
                mProgressDialogUtil.showLoading();
                // Both flags are always sent together, along with the device's isTpss value.
                mBleLockDevice.setAlarm(isAlarm, isFireAlarm, mDevice.isTpss(), new OperationCallback() {
                    @Override
                    public void onSuccess(ParsedPacket parsedPacket) {
                        // The server is updated only after the lock accepts the change, so a BLE
                        // failure leaves both sides on the old state.
                        uploadAlaramSwitch(isAlarm,isFireAlarm,type);
                    }

                    @Override
                    public void onFailed(int code, String startupLockState) {
                        mProgressDialogUtil.dismissAll();
                        mAntsAlertDialog.setSingleButton(true).setMessage(getResources().getString(R.string.public_user_admin_ble_send_fail)).show();
                        // type chooses which switch to revert: 0 is the main alarm, anything else
                        // the fire alarm. Reverting sets the opposite of the requested value,
                        // which is the value mDevice still holds.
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
                if (type == 0) {
                    mDataBinding.openAlarmSetting.setCheckedImmediatelyNoEvent(!isAlarm);
                } else {
                    mDataBinding.openFireAlarmSetting.setCheckedImmediatelyNoEvent(isFireAlarm ? false : true);
                }
            }
        });

    }

    final void uploadAlaramSwitch(final boolean isAlarm, final boolean isFireAlarm, final int type) {
        ProtocolApi.ManageApi.setFlags(mDevice.getDeviceId(), isAlarm, isFireAlarm, new ResultCallback<Object>() {
            @Override
            public void onSuccess(Object o, int i, String s) {
                // Checked before mDevice is updated below: when an enabled alarm is being turned
                // off, deleteAlaramPassword shows the toast and dismisses the loading dialog
                // instead.
                if (!isAlarm && mDevice.isAlarmEnable()) {
                    deleteAlaramPassword();
                } else {
                    if (type == 0) {
                        if (isAlarm) {
                            ToastUtil.showToast(getString(R.string.public_alarm_opened));
                        } else {
                            ToastUtil.showToast(getString(R.string.public_alarm_closed));
                        }
                    } else {
                        if (isFireAlarm) {
                            ToastUtil.showToast(getString(R.string.public_alarm_opened));
                        } else {
                            ToastUtil.showToast(getString(R.string.public_alarm_closed));
                        }
                    }
                    mProgressDialogUtil.dismissAll();
                }
                // The confirmed state is stored only after server success, then redrawn.
                mDevice.setAlarmEnable(isAlarm);
                mDevice.setFireAlarm(isFireAlarm);
                updateUI();
            }

            @Override
            public void onFailure(int i, String s) {
                mProgressDialogUtil.dismissAll();
                ToastUtil.showToast(R.string.common_oper_failed);
                // At this point the lock already has the new flags but the server refused them;
                // rollback rewrites the lock with the unchanged mDevice values, and updateUI
                // resets the switches.
                rollback();
                updateUI();
            }
        });
    }

    final void deleteAlaramPassword() {
        // Sends the fixed key string shown to the lock. Success and failure only differ in the
        // toast; neither path changes mDevice.
        mBleLockDevice.bindKey("FFFFFF", new OperationCallback() {
            @Override
            public void onSuccess(ParsedPacket parsedPacket) {
                ToastUtil.showToast(getString(R.string.public_alarm_closed));
                mProgressDialogUtil.dismissAll();
            }

            @Override
            public void onFailed(int code, String startupLockState) {
                mProgressDialogUtil.dismissAll();
            }

            @Override
            public void bluetoothNoOpen() {
                mProgressDialogUtil.dismissAll();
            }
        });
    }

    final void rollback() {
        // Best-effort resend of the stored flags: the success and Bluetooth-off callbacks do
        // nothing and no result is reported.
        mBleLockDevice.setAlarm(mDevice.isAlarmEnable(), mDevice.isFireAlarm(), mDevice.isTpss(), new OperationCallback() {
            @Override
            public void onSuccess(ParsedPacket parsedPacket) {

            }

            @Override
            public void bluetoothNoOpen() {

            }
        });
    }

    @Override
    protected void onDestroy() {
        mBleLockDevice.disconnect();
        super.onDestroy();
    }

    /**
     * 确保打开报警再进行相关操作
     */
    public boolean openAlarmCheck() {
        // Returns false while the alarm is off and offers to turn it on. Confirming runs
        // reqAlarmSwitch, which enables it directly without the close-confirmation, but the
        // blocked action is not resumed; the user must tap again.
        if (!mDevice.isAlarmEnable()) {
            MessageDialog.create(this).showWithButtons(
                    getResources().getString(R.string.public_lock_alarm_dialog_title),
                    getResources().getString(R.string.public_lock_alarm_dialog_open),
                    getResources().getString(R.string.public_lock_alarm_dialog_close), new DialogListener() {
                        @Override
                        public boolean onConfirm(View view) {
                            reqAlarmSwitch();
                            return true;
                        }
                    });
            return false;
        }
        return true;
    }

    /**
     * 修改报警密码
     */
    public void onChangeAlarmPwd(View views) {
        if (openAlarmCheck()) {
            Intent intent = new Intent(this, LockPassChangeActivity.class);
            // The extra tells LockPassChangeActivity to edit the alarm password rather than
            // another password.
            intent.putExtra("KEY_IS_ALARM_PASSWORD", true);
            startActivity(intent);
        }
    }

    /**
     * 报警指纹
     */
    public void onAlarmFingerprint(View views) {
        if (openAlarmCheck()) {
            startActivity(AlarmFingerPrintActivity.class);
        }
    }

    /**
     * 报警人设置
     */
    public void onAlertUser(View views) {
        if (openAlarmCheck()) {
            startActivity(AlarmCorrelationActivity.class);
        }
    }
}
