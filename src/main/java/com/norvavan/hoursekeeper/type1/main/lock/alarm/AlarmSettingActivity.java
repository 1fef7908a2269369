/*
 * Controls two lock switches, the alarm and the fire alarm, for the device that DeviceStorage
 * holds as the setting device. A toggle first writes both flags to the lock over BLE through
 * setAutoLock and then uploads them with ProtocolApi.ManageApi.setFlags. The Device fields change
 * only after the server accepts the upload, and if it refuses, rollback writes the old flags back
 * to the lock. Turning the alarm off needs a confirmation, and after the upload it also calls
 * bindKey on the lock. The alarm password, fingerprint and alert user screens open only while the
 * alarm is on.
 */
package com.norvavan.hoursekeeper.type1.main.lock.alarm;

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
import com.norvavan.hoursekeeper.type1.R;
import com.norvavan.hoursekeeper.type1.databinding.Type1AlarmSettingActivityBinding;
import com.norvavan.hoursekeeper.type1.main.lock.alarm.correlation.AlarmCorrelationActivity;
import com.norvavan.hoursekeeper.type1.main.lock.alarm.fingerprint.AlarmFingerPrintActivity;
import com.norvavan.hoursekeeper.type1.main.lock.password.LockPassChangeActivity;

public class AlarmSettingActivity extends BaseAntsGPActivity<Type1AlarmSettingActivityBinding> {
    @Override
    protected int getContentLayout() {
        return R.layout.type1_alarm_setting_activity;
    }

    /**
     * Its alarm flags are what updateUI shows and what every request inverts; they change only in
     * the upload success path.
     */
    Device mDevice;
    LockDevice mBleLockDevice;
    LoadingDialogHelper mProgressDialogUtil;

    @Override
    protected void initView() {
        mProgressDialogUtil = new LoadingDialogHelper(this);
        mDevice = DeviceStorage.getSettingDevice();
        mBleLockDevice = RequestRegistry
                .getRequest(this, mDevice.getAddress(), mDevice.getChannelCode());
        updateUI();
    }

    /**
     * setCheckedImmediatelyNoEvent syncs the switches to mDevice without firing their listeners,
     * so a redraw after a failed write puts the switch back without starting another request.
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
        // The listener ignores isChecked and inverts the stored flag instead, so a request always
        // asks for the opposite of what mDevice holds.
        mDataBinding.openAlarmSetting
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // The product type is only passed on to BleConnectDialog.ensureBleEnabled.
                        int type = mDevice.getProductInfo().getProductType();
                        reqAlarmSwitch(type);
                    }
                });

        mDataBinding.openFireAlarmSetting
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        int type = mDevice.getProductInfo().getProductType();
                        reqFireAlarmSwitch(type);
                    }
                });
    }


    /**
     * If the alarm is on, turning it off needs confirmation: cancel re-checks the switch silently,
     * and confirm sends alarm false with the fire flag kept. If the alarm is off, it sends alarm
     * true at once, with the fire flag kept as stored.
     */
    final void reqAlarmSwitch(int type) {
        if (mDevice.isAlarmEnable()) {
            DialogListener closeAlarmListener = new DialogListener() {
                @Override
                public void onCancel(View view) {
                    mDataBinding.openAlarmSetting.setCheckedImmediatelyNoEvent(true);
                    super.onCancel(view);
                }

                @Override
                public boolean onConfirm(View view) {
                    openOrCloseAlarm(type, !mDevice.isAlarmEnable(), mDevice.isFireAlarm());
                    return super.onConfirm(view);
                }
            };
            MessageDialog.create(this)
                    .setMessage(getString(R.string.public_lock_alarm_close_alarm_tip))
                    .setDismissListener(closeAlarmListener)
                    .show();
        } else {
            openOrCloseAlarm(type, !mDevice.isAlarmEnable(), mDevice.isFireAlarm());
        }
    }

    final void reqFireAlarmSwitch(int type) {
        // Keeps the alarm flag and flips only the fire flag, with no confirmation; for example,
        // stored alarm true and fire false sends (true, true).
        openOrCloseAlarm(type, mDevice.isAlarmEnable(), !mDevice.isFireAlarm());
    }

    /**
     * Takes the target value of both flags because the lock command always carries both. The work
     * runs inside ensureBleEnabled's action. On BLE failure or Bluetooth off, loading is dismissed
     * and updateUI redraws from the unchanged mDevice, which reverts the switch.
     */
    final void openOrCloseAlarm(int type, final boolean isAlarm, final boolean isFireAlarm) {
        BleConnectDialog.ensureBleEnabled(mActivity, type, new BleConnectDialog.BleConnectAction() {
            @Override
            public void doSomething() {
                mProgressDialogUtil.showLoading();
                mBleLockDevice.setAutoLock(isAlarm, isFireAlarm, new OperationCallback() {
                    @Override
                    public void onSuccess(ParsedPacket packet) {
                        // Loading stays up through the server upload, which dismisses it.
                        uploadAlaramSwitch(isAlarm, isFireAlarm);
                    }

                    @Override
                    public void onFailed(int errorCode, String errorMsg) {
                        mProgressDialogUtil.dismissAll();
                        updateUI();
                    }

                    @Override
                    public void bluetoothNoOpen() {
                        mProgressDialogUtil.dismissAll();
                        updateUI();
                    }
                });
            }
        });

    }

    final void uploadAlaramSwitch(final boolean isAlarm, final boolean isFireAlarm) {
        ProtocolApi.ManageApi
                .setFlags(mDevice.getDeviceId(), isAlarm, isFireAlarm, new ResultCallback<Object>() {
                    @Override
                    public void onSuccess(Object data, int statusCode, String response) {
                        // mDevice is read before it is updated below, so this finds a
                        // true-to-false alarm change; only then does the bindKey step run, and it
                        // dismisses loading itself. Every other success, a fire-only change
                        // included, shows the alarm-opened text.
                        if (!isAlarm && mDevice.isAlarmEnable()) {
                            deleteAlaramPassword();
                        } else {
                            ToastUtil.show(getString(R.string.public_alarm_opened));
                            mProgressDialogUtil.dismissAll();
                        }
                        // Local state changes only here, after both the lock and the server have
                        // accepted the new flags.
                        mDevice.setAlarmEnable(isAlarm);
                        mDevice.setFireAlarm(isFireAlarm);
                        updateUI();
                    }

                    @Override
                    public void onFailure(int statusCode, String error) {
                        mProgressDialogUtil.dismissAll();
                        ToastUtil.show(R.string.common_oper_failed);
                        // rollback reads mDevice, which still holds the old flags, and writes them
                        // back to the lock; updateUI then resets the switches.
                        rollback();
                        updateUI();
                    }
                });
    }

    final void deleteAlaramPassword() {
        // Sends the fixed value "FFFFFF" through bindKey; loading is dismissed on every outcome,
        // but the closed text is shown only on success.
        mBleLockDevice.bindKey("FFFFFF", new OperationCallback() {
            @Override
            public void onSuccess(ParsedPacket packet) {
                ToastUtil.show(getString(R.string.public_alarm_closed));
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

    /**
     * Runs without loading or any message, so the user never learns whether the lock took the old
     * flags back.
     */
    final void rollback() {
        mBleLockDevice
                .setAutoLock(mDevice.isAlarmEnable(), mDevice.isFireAlarm(), new OperationCallback() {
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
        // Releases the BLE lock object obtained in initView.
        mBleLockDevice.disconnect();
    }

    public void onChangeAlarmPwd(View view) {
        if (openAlarmCheck()) {
            Intent intent = new Intent(this, LockPassChangeActivity.class);
            // Opens the same password screen used from the settings screen, with
            // KEY_IS_ALARM_PASSWORD set to true in the intent.
            intent.putExtra("KEY_IS_ALARM_PASSWORD", true);
            startActivity(intent);
        }
    }

    public void onAlarmFingerprint(View view) {
        if (openAlarmCheck()) {
            startActivity(AlarmFingerPrintActivity.class);
        }
    }

    public void onAlertUser(View view) {
        if (openAlarmCheck()) {
            startActivity(AlarmCorrelationActivity.class);
        }
    }

    /**
     * Returns true at once when the alarm is on. Otherwise it returns false and shows a dialog
     * whose confirm calls reqAlarmSwitch, which sends the enable request with no second
     * confirmation because the alarm is off. The screen the user tapped is not opened afterwards,
     * even when enabling succeeds.
     */
    public boolean openAlarmCheck() {
        boolean isOpen = true;
        if (!mDevice.isAlarmEnable()) {
            isOpen = false;
            MessageDialog.create(this).showWithButtons(
                    getResources().getString(R.string.public_lock_alarm_dialog_title),
                    getResources().getString(R.string.public_lock_alarm_dialog_open),
                    getResources().getString(R.string.public_lock_alarm_dialog_close),
                    new DialogListener() {
                        @Override
                        public boolean onConfirm(View view) {
                            int type = mDevice.getProductInfo().getProductType();
                            reqAlarmSwitch(type);
                            return true;
                        }
                    });
        }
        return isOpen;
    }
}
