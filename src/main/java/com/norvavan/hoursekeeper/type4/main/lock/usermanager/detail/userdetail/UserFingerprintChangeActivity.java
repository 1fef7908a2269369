/*
 * Lets the user rename one fingerprint of the lock user being edited, switch its alarm flag, or
 * delete it. The user and device are read from DeviceStorage in initView, and the fingerprint is
 * taken from that user's list at the "position" intent extra, so every later method works on that
 * same list entry. Saving sends the name and, when the device has alarms on, the alarm flag to the
 * server. On success it writes them into the entry. Deleting asks for confirmation and makes sure
 * Bluetooth is usable. It then runs a lock query when the fingerprint has a page id, asks the
 * server to delete, and removes the entry at the same index.
 */
package com.norvavan.hoursekeeper.type4.main.lock.usermanager.detail.userdetail;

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
import com.norvavan.hoursekeeper.library.dialog.BleConnectDialog;
import com.norvavan.hoursekeeper.library.dialog.LoadingDialogHelper;
import com.norvavan.hoursekeeper.library.dialog.MessageDialog;
import com.norvavan.hoursekeeper.library.listener.DialogListener;
import com.norvavan.hoursekeeper.library.protocol.model.FingerprintRequest;
import com.norvavan.hoursekeeper.library.protocol.request.ProtocolApi;
import com.norvavan.hoursekeeper.library.protocol.bean.Device;
import com.norvavan.hoursekeeper.library.protocol.bean.Fingerprint;
import com.norvavan.hoursekeeper.library.protocol.bean.LockUser;
import com.norvavan.hoursekeeper.type4.R;
import com.norvavan.hoursekeeper.type4.databinding.Type4UserFingerprintChangeActivittyBinding;

import okhttp3.Request;

public class UserFingerprintChangeActivity extends BaseAntsGPActivity<Type4UserFingerprintChangeActivittyBinding> {
    public static final String KEY_FINGERPRINT = "KEY_FINGERPRINT";
    LoadingDialogHelper mProgressDialogUtil;
    LockUser mLockUser;
    Device mDevice;
    Fingerprint mFingerprint;
    /**
     * Index into the user's fingerprint list, defaulting to 0 when the extra is absent. Both the
     * fingerprint shown and the entry removed after a delete are addressed by it.
     */
    int position;

    @Override
    protected int getContentLayout() {
        return R.layout.type4_user_fingerprint_change_activitty;
    }

    @Override
    protected void initView() {
        mLockUser = DeviceStorage.getSettingDeviceUser();
        mDevice = DeviceStorage.getSettingDevice();
        position = getIntent().getIntExtra("position", 0);
        mProgressDialogUtil = new LoadingDialogHelper(this);



        // Keeps a reference to the list entry itself, so edits saved later show up in the user's
        // list as well. An index outside the list fails here, before any view is filled.
        mFingerprint = mLockUser.getFingerprintList().get(position);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the toggle and name field are reset to the stored values each
        // time the screen comes back, and any unsaved edits are lost.
        mDataBinding.alarmFingerSettingBtn.setCheckedImmediatelyNoEvent(mFingerprint.isAlarmEnable());
        mDataBinding.changeFingerprintName.setText(mFingerprint.getFingerName());
        mDataBinding.alarmFingerSettingBtn.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initListener() {
        mDataBinding.alarmFingerSettingBtn.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // With device alarms off, any flip shows an explanatory dialog and forces the switch
            // back to unchecked. The fingerprint alarm can only be changed while the device alarm
            // is on.
            if (!mDevice.isAlarmEnable()) {
                MessageDialog.create(mActivity).setSingleButton(true).setMessage(getString(R.string.public_fingerprint_alarm_close_tip)).show();
                mDataBinding.alarmFingerSettingBtn.setCheckedImmediatelyNoEvent(false);
            }
        });
    }

    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.common_complete_btn) {
            updateFinger();
        } else if (id == R.id.fingerprint_delete) {
            deleteFinger(mFingerprint, mDevice);
        }
    }

    public void deleteFinger(final Fingerprint fingerprint, final Device device) {
        String message = getApplicationContext().getString(R.string.public_fingerprint_delete_make_sure_fingerprint,
                fingerprint.getFingerName());
        // Nothing is sent until the user confirms, and even then the work runs only inside the
        // Bluetooth check callback.
        MessageDialog.create(this).setMessage(message).setDismissListener(new DialogListener() {
            @Override
            public boolean onConfirm(View view) {
                BleConnectDialog.ensureBleEnabled(UserFingerprintChangeActivity.this,
                        mDevice.getProductInfo().getProductType(), new BleConnectDialog.BleConnectAction() {
                            @Override
                            public void doSomething() {
                                // This loading dialog is closed by the query callbacks. On the
                                // empty page id path it is closed by reqDeleteFinger's onStart,
                                // which dismisses before showing its own.
                                mProgressDialogUtil.showLoading();
                                LockDevice lockDevice = RequestRegistry.getRequest(mActivity, device.getAddress(),
                                        device.getChannelCode());
                                // Without a page id there is nothing to remove on the lock itself
                                if (StringUtil.isEmpty(fingerprint.getPageId())) {
                                    reqDeleteFinger(fingerprint);
                                } else {
                                    // The server delete is attempted only after the lock query
                                    // succeeds. A failure shows the lock's error message and
                                    // leaves the fingerprint in place.
                                    lockDevice.queryStatus(fingerprint.getPageId(), new OperationCallback() {
                                        @Override
                                        public void onSuccess(ParsedPacket result) {
                                            mProgressDialogUtil.dismissAll();
                                            reqDeleteFinger(fingerprint);
                                        }

                                        @Override
                                        public void onFailed(int errorCode, String errorMessage) {
                                            mProgressDialogUtil.dismissAll();
                                            new MessageDialog(UserFingerprintChangeActivity.this).setSingleButton(true).setMessage(errorMessage).show();
                                        }

                                        @Override
                                        public void bluetoothNoOpen() {
                                            // Only the loading dialog is closed; no message is
                                            // shown and nothing is deleted.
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

    final void reqDeleteFinger(Fingerprint fingerprint) {
        ProtocolApi.LockApi.FingerprintApi.deleteFingerprint(fingerprint.getFingerId(), new ResultCallback<Object>() {
            @Override
            public void onStart(Request request, int id) {
                // Dismissing first matters on the empty page id path, which arrives here with the
                // loading dialog from doSomething still up. This way only one dialog shows.
                mProgressDialogUtil.dismissAll();
                mProgressDialogUtil.showLoading();
            }

            @Override
            public void onAfter(int id) {
                mProgressDialogUtil.dismissAll();
            }

            @Override
            public void onSuccess(Object result, int id, String resultMsg) {
                // Removes by index, not by object, so this relies on position still pointing at
                // the fingerprint loaded in initView.
                mLockUser.getFingerprintList().remove(position);
                ToastUtil.show(R.string.common_delete_success);
                finish();
            }

            @Override
            public void onFailure(int id, String exception) {
                // The local list is untouched on failure, so the fingerprint stays on screen and
                // can be deleted again.
                ToastUtil.show(R.string.common_oper_failed);
            }
        });
    }

    private void updateFinger() {
        String name = mDataBinding.changeFingerprintName.getText().toString();
        boolean isAlarm = mDataBinding.alarmFingerSettingBtn.isChecked();
        // An empty name is rejected with a dialog and no request is made.
        if (StringUtil.isEmpty(name)) {
            MessageDialog.create(mActivity).setSingleButton(true)
                    .setMessage(getString(R.string.public_fingerprint_change_fingerprint_not_null)).show();
        } else {
            FingerprintRequest fingerprintRequest = new FingerprintRequest();
            // The alarm flag is sent only when the device has alarms on; otherwise the request
            // carries just the finger id and name.
            if (mDevice.isAlarmEnable()) {
                fingerprintRequest.setFingerprintAlarm(mFingerprint.getFingerId(), name, isAlarm);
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
                public void onSuccess(Object result, int id, String resultMsg) {
                    // name and isAlarm were captured before the request, so the local entry gets
                    // exactly what was sent. Any text typed while waiting is not saved.
                    mFingerprint.setFingerName(name);
                    if (mDevice.isAlarmEnable()) {
                        mFingerprint.setAlarmEnable(isAlarm);
                    }
                    finish();
                }

                @Override
                public void onFailure(int id, String exception) {
                    // On failure the server's message is shown and the screen stays open with the
                    // edits still in the fields.
                    MessageDialog.create(UserFingerprintChangeActivity.this).setSingleButton(true).setMessage(exception).show();
                }
            });
        }
    }
}
