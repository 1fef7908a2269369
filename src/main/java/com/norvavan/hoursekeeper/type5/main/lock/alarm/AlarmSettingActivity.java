/*
 * Shows and changes a lock's alarm and fire-alarm switches for the device held in DeviceStorage's
 * setting slot. A switch change first writes both flags to the lock over Bluetooth through
 * setAlarm. On success it saves them to the server with setFlags, and only then updates the cached
 * Device that both switches are redrawn from. If the lock write fails or Bluetooth is declined,
 * the touched switch is flipped back. If the server save fails, the lock is sent the cached flags
 * again.
 */
package com.norvavan.hoursekeeper.type5.main.lock.alarm;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import com.norvavan.base.framework.util.ToastUtil;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.ble.request.RequestRegistry;
import com.norvavan.ble.core.ParsedPacket;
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
import com.norvavan.hoursekeeper.type5.R;
import com.norvavan.hoursekeeper.type5.databinding.Type5AlarmSettingActivityBinding;
import com.norvavan.hoursekeeper.type5.main.lock.alarm.correlation.AlarmCorrelationActivity;
import com.norvavan.hoursekeeper.type5.main.lock.alarm.fingerprint.AlarmFingerPrintActivity;
import com.norvavan.hoursekeeper.type5.main.lock.password.LockPassChangeActivity;

public class AlarmSettingActivity extends BaseAntsGPActivity<Type5AlarmSettingActivityBinding> {

    /**
     * Cached device settings; its alarm and fire-alarm flags are the last values the server
     * accepted, and they drive updateUI and rollback.
     */
    Device mDevice;
    /**
     * Bluetooth handle for the lock, fetched once in initView for the device's address and channel
     * code, and disconnected in onDestroy.
     */
    LockDevice mBleLockDevice;
    LoadingDialogHelper mProgressDialogUtil;
    /**
     * Shared single-button dialog for Bluetooth send failures, reused by the setAlarm failure path
     * and by rollback.
     */
    MessageDialog mAntsAlertDialog;

    @Override
    protected int getContentLayout() {
        return R.layout.type5_alarm_setting_activity;
    }

    @Override
    protected void initView() {
        mProgressDialogUtil = new LoadingDialogHelper(this);
        mDevice = DeviceStorage.getSettingDevice();
        mBleLockDevice = RequestRegistry.getRequest(mActivity, mDevice.getAddress(), mDevice.getChannelCode());
        updateUI();
        mAntsAlertDialog = MessageDialog.create(this);
    }

    /**
     * Redraws both switches from the cached flags, so it also undoes any switch the user toggled
     * whose change was not saved.
     */
    void updateUI() {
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

    /**
     * Turning the alarm off asks for confirmation first; turning it on goes straight to the lock.
     * Either way the new alarm value is the inverse of the cached one, the fire-alarm flag is
     * kept, and type 0 marks the main switch.
     */
    void reqAlarmSwitch() {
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
                            // Declining leaves the alarm on, so the switch the user already moved
                            // to off is put back to checked.
                            mDataBinding.openAlarmSetting.setCheckedImmediatelyNoEvent(true);
                            super.onCancel(view);
                        }
                    }).show();
        } else {
            openOrCloseAlarm(!mDevice.isAlarmEnable(), mDevice.isFireAlarm(), 0);
        }
    }

    /**
     * Flips only the fire-alarm flag and keeps the cached alarm flag, with type 1 so the failure
     * paths restore the fire switch.
     */
    void reqFireAlarmSwitch() {
        openOrCloseAlarm(mDevice.isAlarmEnable(), !mDevice.isFireAlarm(), 1);
    }

    /**
     * type picks which switch to revert on failure: 0 for the alarm switch, anything else for the
     * fire-alarm switch. Both flags are sent together because setAlarm takes them in one call.
     */
    void openOrCloseAlarm(final boolean isAlarm, final boolean isFireAlarm, final int type) {
        BleConnectDialog.ensureBleEnabled(mActivity, mDevice.getProductInfo().getProductType(), new BleConnectDialog.BleConnectListener() {
            @Override
            public void doSomething() {
                // The loading dialog stays up through the lock write and the server save, and is
                // dismissed by whichever step ends the chain.
                mProgressDialogUtil.showLoading();
                mBleLockDevice.setAlarm(isAlarm, isFireAlarm, mDevice.isTpss(), new OperationCallback() {
                    @Override
                    public void onSuccess(ParsedPacket parsedPacket) {
                        uploadAlaramSwitch(isAlarm, isFireAlarm, type);
                    }

                    @Override
                    public void onFailed(int i, String msg) {
                        mProgressDialogUtil.dismissAll();
                        mAntsAlertDialog.setSingleButton(true).setMessage(getResources().getString(R.string.public_user_admin_ble_send_fail)).show();
                        if (type == 0) {
                            // Setting the inverse of the requested value restores the pre-toggle
                            // state; for example, a failed attempt to set isAlarm true puts the
                            // switch back to unchecked.
                            mDataBinding.openAlarmSetting.setCheckedImmediatelyNoEvent(!isAlarm);
                        } else {
                            mDataBinding.openFireAlarmSetting.setCheckedImmediatelyNoEvent(!isFireAlarm);
                        }
                    }

                    @Override
                    public void bluetoothNoOpen() {
                        mProgressDialogUtil.dismissAll();
                        if (type == 0) {
                            mDataBinding.openAlarmSetting.setCheckedImmediatelyNoEvent(!isAlarm);
                        } else {
                            mDataBinding.openFireAlarmSetting.setCheckedImmediatelyNoEvent(!isFireAlarm);
                        }

                    }
                });
            }

            // The user did not enable Bluetooth, so nothing was sent and only the switch is
            // reverted.
            @Override
            public void doCancle() {
                if (type == 0) {
                    mDataBinding.openAlarmSetting.setCheckedImmediatelyNoEvent(!isAlarm);
                } else {
                    mDataBinding.openFireAlarmSetting.setCheckedImmediatelyNoEvent(!isFireAlarm);
                }
            }
        });
    }

    /**
     * Runs only after the lock accepted the new flags, and stores the same pair on the server.
     */
    void uploadAlaramSwitch(final boolean isAlarm, final boolean isFireAlarm, final int type) {
        ProtocolApi.ManageApi.setFlags(mDevice.getDeviceId(), isAlarm, isFireAlarm, new ResultCallback<Object>() {
            @Override
            public void onSuccess(Object o, int httpCode, String message) {
                // This check runs before mDevice is updated below, while the cached flag still
                // holds the old value. It is true only when the alarm goes from on to off, e.g.
                // cached true and isAlarm false; a fire-alarm toggle passes the cached alarm value
                // and never matches. That branch leaves the toast and the dialog dismissal to
                // deleteAlaramPassword.
                if (!isAlarm && mDevice.isAlarmEnable()) {
                    deleteAlaramPassword();
                } else {
                    if (type == 0) {
                        if (isAlarm) {
                            ToastUtil.show(getString(R.string.public_alarm_opened));
                        } else {
                            ToastUtil.show(getString(R.string.public_alarm_closed));
                        }
                    } else {
                        if (isFireAlarm) {
                            ToastUtil.show(getString(R.string.public_alarm_opened));
                        } else {
                            ToastUtil.show(getString(R.string.public_alarm_closed));
                        }
                    }
                    mProgressDialogUtil.dismissAll();
                }
                // The cache changes only after both the lock and the server accepted the change.
                mDevice.setAlarmEnable(isAlarm);
                mDevice.setFireAlarm(isFireAlarm);
                updateUI();
            }

            @Override
            public void onFailure(int code, String msg) {
                mProgressDialogUtil.dismissAll();
                ToastUtil.show(R.string.common_oper_failed);
                // The cache still holds the old flags, so this puts the switches back. rollback
                // then writes those same old flags to the lock, which already took the new ones.
                updateUI();
                rollback();
            }
        });
    }

    /**
     * 删除报警密码
     */
    void deleteAlaramPassword() {
        // Sends a fixed key value through bindKey. The loading dialog is closed on every outcome,
        // but the closed toast is shown only on success.
        mBleLockDevice.bindKey("FFFFFF", new OperationCallback() {
            @Override
            public void onSuccess(ParsedPacket parsedPacket) {
                ToastUtil.show(getString(R.string.public_alarm_closed));
                mProgressDialogUtil.dismissAll();
            }

            @Override
            public void onFailed(int i, String s) {
                mProgressDialogUtil.dismissAll();
            }

            @Override
            public void bluetoothNoOpen() {
                mProgressDialogUtil.dismissAll();
            }
        });
    }

    /**
     * 失败时回滚
     */
    void rollback() {
        // Success needs no action because the switches were already redrawn from the cache before
        // this call.
        mBleLockDevice.setAlarm(mDevice.isAlarmEnable(), mDevice.isFireAlarm(), mDevice.isTpss(), new OperationCallback() {
            @Override
            public void onSuccess(ParsedPacket parsedPacket) {

            }

            @Override
            public void onFailed(int i, String s) {
                mAntsAlertDialog.setSingleButton(true).setMessage(getResources().getString(R.string.public_user_admin_ble_send_fail)).show();
            }

            @Override
            public void bluetoothNoOpen() {
                mAntsAlertDialog.setSingleButton(true).setMessage(getResources().getString(R.string.public_user_admin_ble_send_fail)).show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Disconnects the lock handle fetched in initView before the activity is torn down.
        mBleLockDevice.disconnect();
        super.onDestroy();
    }

    /**
     * Opens AlarmCorrelationActivity only while the cached alarm flag is on.
     */
    public void onAlertUser(View view) {
        if (openAlarmCheck()) {
            startActivity(AlarmCorrelationActivity.class);
        }
    }

    /**
     * 检查报警是否开启，没有开启则弹出提示。
     * @return 是否开启
     */
    public boolean openAlarmCheck() {
        // Returns false at once while the dialog is still showing. Confirming the dialog runs
        // reqAlarmSwitch, which, with the alarm off, sends the enable request directly without a
        // second prompt. The requested screen is not opened afterwards, so the user must tap
        // again.
        boolean isOpen = true;
        if (!mDevice.isAlarmEnable()) {
            isOpen = false;
            MessageDialog.create(this).showWithButtons(getResources().getString(R.string.public_lock_alarm_dialog_title),
                    getResources().getString(R.string.public_lock_alarm_dialog_open),
                    getResources().getString(R.string.public_lock_alarm_dialog_close), new DialogListener() {
                        @Override
                        public boolean onConfirm(View view) {
                            reqAlarmSwitch();
                            return true;
                        }
                    });
        }
        return isOpen;
    }

    /**
     * Like onAlertUser and onAlarmFingerprint, opens its screen only when openAlarmCheck reports
     * the alarm on.
     */
    public void onChangeAlarmPwd(View view) {
        if (openAlarmCheck()) {
            Intent intent = new Intent(this, LockPassChangeActivity.class);
            intent.putExtra("KEY_IS_ALARM_PASSWORD",true);
            startActivity(intent);
        }
    }

    public void onAlarmFingerprint(View view) {
        if (openAlarmCheck()) {
            startActivity(AlarmFingerPrintActivity.class);
        }
    }
}
