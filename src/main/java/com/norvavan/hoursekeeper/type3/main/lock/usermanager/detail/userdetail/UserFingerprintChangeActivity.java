/*
 * Edits or deletes one fingerprint of the lock user selected in DeviceStorage, picked by the
 * "position" index from the launching intent. Saving sends the new name to the server through
 * addFingerprint, with the alarm flag included only when the device has alarms enabled. The
 * accepted values are then copied into the in-memory Fingerprint. Deleting asks for confirmation
 * and makes sure Bluetooth is on. When the fingerprint has a page id, the lock is queried over BLE
 * first; only then is the fingerprint deleted on the server and dropped from the user's list.
 */
package com.norvavan.hoursekeeper.type3.main.lock.usermanager.detail.userdetail;

import android.view.View;
import android.widget.CompoundButton;

import com.norvavan.base.framework.util.StringUtil;
import com.norvavan.base.framework.util.ToastUtil;
import com.norvavan.ble.request.RequestRegistry;
import com.norvavan.ble.core.ParsedPacket;
import com.norvavan.ble.lock.LockDevice;
import com.norvavan.ble.lock.OperationCallback;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.hoursekeeper.library.base.BaseAntsGPActivity;
import com.norvavan.hoursekeeper.library.dialog.BleConnectDialog;
import com.norvavan.hoursekeeper.library.dialog.LoadingDialogHelper;
import com.norvavan.hoursekeeper.library.dialog.MessageDialog;
import com.norvavan.hoursekeeper.library.common.DeviceStorage;
import com.norvavan.hoursekeeper.library.listener.DialogListener;
import com.norvavan.hoursekeeper.library.protocol.request.ProtocolApi;
import com.norvavan.hoursekeeper.library.protocol.model.FingerprintRequest;
import com.norvavan.hoursekeeper.library.protocol.bean.Device;
import com.norvavan.hoursekeeper.library.protocol.bean.Fingerprint;
import com.norvavan.hoursekeeper.library.protocol.bean.LockUser;
import com.norvavan.hoursekeeper.type3.R;
import com.norvavan.hoursekeeper.type3.databinding.Type3UserFingerprintChangeActivittyBinding;

import okhttp3.Request;

public class UserFingerprintChangeActivity extends BaseAntsGPActivity<Type3UserFingerprintChangeActivittyBinding> {
    public static final String KEY_FINGERPRINT = "KEY_FINGERPRINT";
    LockUser mLockUser;
    Device mDevice;
    LoadingDialogHelper mProgressDialogUtil;
    Fingerprint mFingerprint;
    /**
     * Index into the user's fingerprint list, read in initView and reused by reqDeleteFinger, so
     * removal hits the right entry only if the list has not changed in between.
     */
    int position;

    @Override
    protected int getContentLayout() {
        return R.layout.type3_user_fingerprint_change_activitty;
    }

    @Override
    protected void initView() {
        mLockUser = DeviceStorage.getSettingDeviceUser();
        mDevice = DeviceStorage.getSettingDevice();
        // A missing extra falls back to 0, so the first fingerprint is edited; the index must
        // exist in the list or the get below fails.
        position = getIntent().getIntExtra("position", 0);
        mProgressDialogUtil = new LoadingDialogHelper(this);
        mFingerprint = mLockUser.getFingerprintList().get(position);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Switch and name are reloaded from mFingerprint on every resume, so edits not yet saved
        // are replaced by the stored values when the screen comes back.
        mDataBinding.alarmFingerSettingBtn.setCheckedImmediatelyNoEvent(mFingerprint.isAlarmEnable());
        mDataBinding.changeFingerprintName.setText(mFingerprint.getFingerName());
        mDataBinding.alarmFingerSettingBtn.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initListener() {
        mDataBinding.alarmFingerSettingBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Runs for both on and off toggles; while the device alarm is disabled it shows
                // the tip and forces the switch back to off, so updateFinger later reads false.
                if (!mDevice.isAlarmEnable()) {
                    MessageDialog.create(mActivity).setSingleButton(true).setMessage(getString(R.string.public_fingerprint_alarm_close_tip)).show();
                    mDataBinding.alarmFingerSettingBtn.setCheckedImmediatelyNoEvent(false);
                }
            }
        });
    }

    public void onClick(View view) {
        int id = view.getId();
        // Dispatches by view id; any other id does nothing.
        if (id == R.id.common_complete_btn) {
            updateFinger();
        } else if (id == R.id.fingerprint_delete) {
            deleteFinger(mFingerprint, mDevice);
        }
    }

    public void deleteFinger(Fingerprint fingerprint, Device device) {
        MessageDialog.create(this)
                .setMessage(getApplicationContext().getString(R.string.public_fingerprint_delete_make_sure_fingerprint, fingerprint.getFingerName()))
                .setDismissListener(new DialogListener(){
                    @Override
                    public boolean onConfirm(View view) {
                        // The BLE work happens only inside this callback; onConfirm returns the
                        // default result whatever the lock query later reports.
                        BleConnectDialog.ensureBleEnabled(UserFingerprintChangeActivity.this , device.getProductInfo().getProductType() , new BleConnectDialog.BleConnectAction() {
                            @Override
                            public void doSomething() {
                                mProgressDialogUtil.showLoading();
                                final LockDevice lockDevice = RequestRegistry.getRequest(mActivity, device.getAddress(), device.getChannelCode());
                                // A fingerprint without a page id skips the lock query and goes
                                // straight to the server delete; the loading shown above is then
                                // cleared and reshown in reqDeleteFinger's onStart.
                                if(StringUtil.isEmpty(fingerprint.getPageId())){
                                    reqDeleteFinger(fingerprint);
                                }else{
                                    lockDevice.queryStatus(fingerprint.getPageId(), new OperationCallback() {
                                        @Override
                                        public void onSuccess(ParsedPacket values) {
                                            // The lock answered, so the server record is deleted
                                            // next; the returned packet is not inspected.
                                            mProgressDialogUtil.dismissAll();
                                            reqDeleteFinger(fingerprint);
                                        }

                                        @Override
                                        public void onFailed(int code, String message) {
                                            mProgressDialogUtil.dismissAll();
                                            // On lock failure the lock's own message is shown and
                                            // nothing is deleted on the server.
                                            new MessageDialog(UserFingerprintChangeActivity.this).setSingleButton(true).setMessage(message).show();
                                        }

                                        @Override
                                        public void bluetoothNoOpen() {
                                            // Bluetooth off: the loading is closed without any
                                            // message and nothing is deleted.
                                            mProgressDialogUtil.dismissAll();
                                        }
                                    });
                                }
                            }
                        });
                        return super.onConfirm(view);
                    }
                }).show();
    }

    /**
     * Deletes the fingerprint on the server by its finger id; the local list changes only on
     * success.
     */
    final void reqDeleteFinger(Fingerprint fingerprint) {
        ProtocolApi.LockApi.FingerprintApi.deleteFingerprint(fingerprint.getFingerId(), new ResultCallback<Object>() {
            @Override
            public void onStart(Request request, int id) {
                // Clears any loading already shown by deleteFinger before showing this request's
                // own, so the two do not stack.
                mProgressDialogUtil.dismissAll();
                mProgressDialogUtil.showLoading();
            }

            @Override
            public void onAfter(int id) {
                mProgressDialogUtil.dismissAll();
            }

            @Override
            public void onSuccess(Object response, int id, String msg) {
                // Removes by the stored index, not by object, then closes the screen.
                mLockUser.getFingerprintList().remove(position);
                ToastUtil.show(R.string.common_delete_success);
                finish();
            }

            @Override
            public void onFailure(int code, String message) {
                // Shows a generic failure toast rather than the server message; the screen stays
                // open for another try.
                ToastUtil.show(R.string.common_oper_failed);
            }
        });
    }

    private void updateFinger() {
        final String name = mDataBinding.changeFingerprintName.getText().toString();
        final boolean fingerprintAlarm = mDataBinding.alarmFingerSettingBtn.isChecked();

        if (StringUtil.isEmpty(name)) {
            MessageDialog.create(mActivity).setSingleButton(true).setMessage(getString(R.string.public_fingerprint_change_fingerprint_not_null)).show();
            return;
        }
        FingerprintRequest fingerprintRequest = new FingerprintRequest(); 
        // With the device alarm off, the alarm flag is left out of the request entirely, so the
        // switch state is never sent.
        if (mDevice.isAlarmEnable()) {
            fingerprintRequest.setFingerprintAlarm(mFingerprint.getFingerId(), name, fingerprintAlarm);
        } else {
            fingerprintRequest.setFingerprint(mFingerprint.getFingerId(), name);
        }

        ProtocolApi.LockApi.FingerprintApi.addFingerprint(fingerprintRequest, new ResultCallback<Object>() {
            @Override
            public void onStart(Request request, int id) {
                mProgressDialogUtil.showLoading();
            }

            @Override
            public void onAfter(int id) {
                mProgressDialogUtil.dismissAll();
            }

            @Override
            public void onSuccess(Object response, int id, String msg) {
                // The local copy is updated only after the server accepts; the alarm flag is
                // copied under the same condition that put it in the request.
                mFingerprint.setFingerName(name);
                if (mDevice.isAlarmEnable()) {
                    mFingerprint.setAlarmEnable(fingerprintAlarm);
                }
                finish();
            }

            @Override
            public void onFailure(int code, String message) {
                // The server's message is shown in a dialog, and the screen stays open with the
                // edits intact.
                MessageDialog.create(UserFingerprintChangeActivity.this).setSingleButton(true).setMessage(message).show();
            }
        });
    }
}
