/*
 * Edits one fingerprint of the lock user being configured: it can rename it, switch its alarm
 * flag, or delete it. The fingerprint is chosen by the "position" extra as an index into the
 * fingerprint list of the LockUser returned by DeviceStorage, and that list and its Fingerprint
 * are changed in place only after a server call succeeds. Deleting asks for confirmation and
 * checks Bluetooth first. When the fingerprint has a page id, the lock must answer a status query
 * before the server delete runs. Saving goes to the server only.
 */
package com.norvavan.hoursekeeper.type1.main.lock.usermanager.detail.userdetail;

import android.view.View;
import android.widget.CompoundButton;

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
import com.norvavan.hoursekeeper.library.protocol.bean.Device;
import com.norvavan.hoursekeeper.library.protocol.bean.Fingerprint;
import com.norvavan.hoursekeeper.library.protocol.bean.LockUser;
import com.norvavan.hoursekeeper.library.protocol.model.FingerprintRequest;
import com.norvavan.hoursekeeper.library.protocol.request.ProtocolApi;
import com.norvavan.hoursekeeper.type1.R;
import com.norvavan.hoursekeeper.type1.databinding.Type1UserFingerprintChangeActivittyBinding;

import okhttp3.Request;

public class UserFingerprintChangeActivity extends BaseAntsGPActivity<Type1UserFingerprintChangeActivittyBinding> {
    public static final String KEY_FINGERPRINT = "KEY_FINGERPRINT";
    Fingerprint mFingerprint;
    LockUser mLockUser;
    Device mDevice;
    LoadingDialogHelper mProgressDialogUtil;

    /**
     * Index into mLockUser's fingerprint list, read once in initView; used to pick mFingerprint
     * and later to remove that same entry on delete.
     */
    int position;

    @Override
    protected int getContentLayout() {
        return R.layout.type1_user_fingerprint_change_activitty;
    }

    @Override
    protected void initView() {
        mLockUser = DeviceStorage.getSettingDeviceUser();
        mDevice = DeviceStorage.getSettingDevice();

        // A missing extra falls back to 0, the first fingerprint, so the list must hold at least
        // one entry or the get below throws IndexOutOfBoundsException.
        position = getIntent().getIntExtra("position", 0);

        mProgressDialogUtil = new LoadingDialogHelper(this);

        mFingerprint = mLockUser.getFingerprintList().get(position);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshed on every resume from the cached Fingerprint, so the switch and name field show
        // its stored values whenever the screen comes to the front.
        mDataBinding.alarmFingerSettingBtn.setCheckedImmediatelyNoEvent(mFingerprint.isAlarmEnable());
        mDataBinding.changeFingerprintName.setText(mFingerprint.getFingerName());

        mDataBinding.alarmFingerSettingBtn.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initListener() {
        mDataBinding.alarmFingerSettingBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The alarm switch is locked off when the device has alarms disabled
                if (!mDevice.isAlarmEnable()) {
                    MessageDialog.create(mActivity).setSingleButton(true).setMessage(getString(R.string.public_fingerprint_alarm_close_tip)).show();
                    // Turning the switch back off means updateFinger reads false, so a device with
                    // alarms disabled cannot keep a checked switch.
                    mDataBinding.alarmFingerSettingBtn.setCheckedImmediatelyNoEvent(false);
                }
            }
        });
    }

    /**
     * Routes the complete button to updateFinger and the delete button to deleteFinger, using the
     * fields loaded in initView; any other id does nothing.
     */
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.common_complete_btn) {
            updateFinger();
        } else if (id == R.id.fingerprint_delete) {
            deleteFinger(mFingerprint, mDevice);
        }
    }

    public void deleteFinger(final Fingerprint fingerprint, final Device device) {
        MessageDialog.create(this).setMessage(getApplicationContext().getString(R.string.public_fingerprint_delete_make_sure_fingerprint, fingerprint.getFingerName())).setDismissListener(new DialogListener() {
            @Override
            public boolean onConfirm(View v) {
                BleConnectDialog.ensureBleEnabled(UserFingerprintChangeActivity.this, mDevice.getProductInfo().getProductType(), new BleConnectDialog.BleConnectAction() {
                    @Override
                    public void doSomething() {
                        // The loading dialog shown here is dismissed by each lock callback, or by
                        // reqDeleteFinger's own callbacks on the empty page-id path.
                        mProgressDialogUtil.showLoading();
                        LockDevice lockDevice = RequestRegistry.getRequest(mActivity, device.getAddress(), device.getChannelCode());
                        // Without a page id there is nothing to remove on the lock itself
                        if (StringUtil.isEmpty(fingerprint.getPageId())) {
                            reqDeleteFinger(fingerprint);
                        } else {
                            // The server delete runs only after the lock answers success for this
                            // page id; on failure the lock's description is shown and the server
                            // record is left alone.
                            lockDevice.queryStatus(fingerprint.getPageId(), new OperationCallback() {

                                @Override
                                public void onSuccess(ParsedPacket packet) {
                                    mProgressDialogUtil.dismissAll();
                                    reqDeleteFinger(fingerprint);
                                }

                                @Override
                                public void onFailed(int errorCode, final String description) {
                                    mProgressDialogUtil.dismissAll();
                                    new MessageDialog(UserFingerprintChangeActivity.this).setSingleButton(true).setMessage(description).show();
                                }

                                @Override
                                public void bluetoothNoOpen() {
                                    mProgressDialogUtil.dismissAll();
                                }
                            });
                        }
                    }
                });
                return super.onConfirm(v);
            }
        }).show();
    }

    final void reqDeleteFinger(final Fingerprint fingerprint) {
        ProtocolApi.LockApi.FingerprintApi.deleteFingerprint(fingerprint.getFingerId(), new ResultCallback<Object>() {
            @Override
            public void onStart(Request request, int id) {
                // Clearing first closes any loading dialog still up from deleteFinger's empty
                // page-id path, so only one dialog shows during the request.
                mProgressDialogUtil.dismissAll();
                mProgressDialogUtil.showLoading();
            }

            @Override
            public void onAfter(int id) {
                mProgressDialogUtil.dismissAll();
            }

            @Override
            public void onSuccess(Object fingerprint, int id, String warning) {
                // Removes by the index from initView, not by object, so this relies on the list
                // order being unchanged since the screen opened.
                mLockUser.getFingerprintList().remove(position);
                ToastUtil.show(R.string.common_delete_success);
                finish();
            }

            @Override
            public void onFailure(int code, String errorMessage) {
                // On failure the cached list is untouched and the screen stays open.
                ToastUtil.show(R.string.common_oper_failed);
            }
        });
    }

    private void updateFinger() {
        final String changeFingerName = mDataBinding.changeFingerprintName.getText().toString();
        final boolean isAlarm = mDataBinding.alarmFingerSettingBtn.isChecked();

        // An empty name is rejected before any request, and the cached fingerprint stays as it
        // was.
        if (StringUtil.isEmpty(changeFingerName)) {
            MessageDialog.create(mActivity).setSingleButton(true).setMessage(getString(R.string.public_fingerprint_change_fingerprint_not_null)).show();
        } else {
            FingerprintRequest params = new FingerprintRequest();

            // The alarm flag is only sent when the device supports alarms
            if (mDevice.isAlarmEnable()) {
                // The same fingerprint id is sent with the new name, and the alarm flag only when
                // the device allows alarms. For example, renaming to "Thumb" on a device with
                // alarms disabled sends just the id and "Thumb".
                params.setFingerprintAlarm(mFingerprint.getFingerId(), changeFingerName, isAlarm);
            } else {
                params.setFingerprint(mFingerprint.getFingerId(), changeFingerName);
            }
            // The add API is used here to save an existing fingerprint, identified by its finger
            // id in params.
            ProtocolApi.LockApi.FingerprintApi.addFingerprint(params, new ResultCallback<Object>() {
                @Override
                public void onStart(Request request, int id) {
                    mProgressDialogUtil.showLoading();
                }

                @Override
                public void onAfter(int id) {
                    mProgressDialogUtil.dismissAll();
                }

                @Override
                public void onSuccess(Object data, int id, String warning) {
                    // The cached fingerprint changes only after the server accepts. The alarm flag
                    // is copied under the same device condition used to build the request, so the
                    // cache matches what was sent.
                    mFingerprint.setFingerName(changeFingerName);
                    if (mDevice.isAlarmEnable()) {
                        mFingerprint.setAlarmEnable(isAlarm);
                    }
                    finish();
                }

                @Override
                public void onFailure(int code, String errorMessage) {
                    // The server's message is shown and the cached fingerprint keeps its old
                    // values.
                    MessageDialog.create(mActivity).setSingleButton(true).setMessage(errorMessage).show();
                }
            });
        }
    }
}
