/*
 * Lets the user rename or delete one fast fingerprint of the device that DeviceStorage holds as
 * the setting device. initView reads the fingerprint from the intent and shows its name. onClick
 * sends the complete button to updateFinger and the delete button to deleteFinger. Renaming is a
 * single server call. Deleting asks for confirmation, makes sure Bluetooth is ready, queries the
 * lock over BLE with the fingerprint's user ids when it has a positive one, and only then calls
 * reqDeleteFinger to remove the server record. One LoadingDialogHelper is shared by all these
 * steps, so each callback dismisses it around its own work.
 */
package com.norvavan.hoursekeeper.type4.main.lock.fingerprint;

import android.view.View;

import com.norvavan.base.framework.util.StringUtil;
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
import com.norvavan.hoursekeeper.library.protocol.bean.Fingerprint;
import com.norvavan.hoursekeeper.type4.R;
import com.norvavan.hoursekeeper.type4.databinding.Type4FastFingerprintChangeActivityBinding;
import com.norvavan.hoursekeeper.type4.protocol.http.Type4ProtocolLockDevice;
import com.norvavan.hoursekeeper.type4.protocol.params.FastFingerprintParams;

import okhttp3.Request;

/**
 * 编辑快速指纹页面
 */

public class FastFingerprintChangeActivity extends BaseAntsGPActivity<Type4FastFingerprintChangeActivityBinding> {

    /**
     * Intent extra key under which the caller passes the Serializable Fingerprint to edit;
     * initView uses it without a null check, so the extra must be present.
     */
    public static final String KEY_FINGERPRINT = "KEY_FINGERPRINT";

    /**
     * Fingerprint being edited; a successful rename writes the new name into this object before
     * the page finishes.
     */
    Fingerprint  mFingerprint;
    /**
     * Setting device from DeviceStorage; deleteFinger uses its product type for the Bluetooth
     * check and its address and channel code for the BLE request.
     */
    Device       mDevice;
    LoadingDialogHelper mProgressDialogUtil;

    /**
     * Obtained fresh from RequestRegistry on every confirmed delete, so it only holds a value
     * after the first one.
     */
    LockDevice   lockDevice;

    @Override
    protected int getContentLayout() {
        return R.layout.type4_fast_fingerprint_change_activity;
    }

    @Override
    protected void initView() {
        mDevice = DeviceStorage.getSettingDevice();
        mFingerprint = (Fingerprint)getIntent().getSerializableExtra(KEY_FINGERPRINT);
        mProgressDialogUtil = new LoadingDialogHelper(this);

        // Shows the stored name when it is non-empty; otherwise the fast-fingerprint label
        // followed by the key id, so key id 3 gives that label plus 3.
        if (mFingerprint.getKeyName() != null && ! "".equals(mFingerprint.getKeyName())) {
            mDataBinding.changeFingerprintName.setText(mFingerprint.getKeyName());
        } else {
            mDataBinding.changeFingerprintName.setText(getString(R.string.public_fast_fingerpoint) + mFingerprint.getKeyId());
        }
    }

    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.common_complete_btn) {
            updateFinger();
        } else if (id == R.id.fingerprint_delete) {
            deleteFinger(mFingerprint, mDevice);
        }
    }

    /**
     * The confirmation text uses the same name fallback as initView. Deletion starts only after
     * the user confirms and BleConnectDialog reports Bluetooth ready for this product type.
     */
    public void deleteFinger(final Fingerprint fingerprint, final Device device) {
        String fingerName;
        if (mFingerprint.getKeyName() != null && ! "".equals(mFingerprint.getKeyName())) {
            fingerName = mFingerprint.getKeyName();
        } else {
            fingerName = getString(R.string.public_fast_fingerpoint) + mFingerprint.getKeyId();
        }

        String alertMsg = getApplicationContext().getString(R.string.public_fingerprint_delete_make_sure_fingerprint, fingerName);
        MessageDialog.create(this)
                .setMessage(alertMsg)
                .setDismissListener(new DialogListener() {
                    @Override
                    public boolean onConfirm(View view) {
                        BleConnectDialog.ensureBleEnabled(FastFingerprintChangeActivity.this, mDevice.getProductInfo().getProductType(), new BleConnectDialog.BleConnectAction() {
                            @Override
                            public void doSomething() {
                                mProgressDialogUtil.showLoading();
                                lockDevice = RequestRegistry.getRequest(mActivity, device.getAddress(), device.getChannelCode());
                                // Each positive user id becomes an 8-digit zero-padded hex block,
                                // and the blocks are concatenated: userId_1 26 and userId_2 300
                                // give 0000001a0000012c. When both ids are equal, only one block
                                // is added.
                                String keys = "";

                                if (fingerprint.getUserId_1() > 0) {
                                    keys += formatString(Integer.toHexString(fingerprint.getUserId_1()));

                                    if (fingerprint.getUserId_1() != fingerprint.getUserId_2()) {
                                        keys += formatString(Integer.toHexString(fingerprint.getUserId_2()));
                                    }
                                }

                                // When userId_1 is not positive, keys stays empty and the lock is
                                // not queried; the server delete runs directly, and its onStart
                                // replaces the loading shown above.
                                if (StringUtil.isEmpty(keys)) {
                                    reqDeleteFinger(fingerprint);
                                } else {
                                    // The server record is deleted only if the lock query
                                    // succeeds. On failure the lock's prompt is shown and nothing
                                    // is deleted. When Bluetooth is off, the loading just closes.
                                    lockDevice.queryStatus(keys, new OperationCallback() {
                                        @Override
                                        public void onSuccess(ParsedPacket data) {
                                            mProgressDialogUtil.dismissAll();
                                            reqDeleteFinger(fingerprint);
                                        }

                                        @Override
                                        public void onFailed(int errorCode, String prompt) {
                                            mProgressDialogUtil.dismissAll();
                                            new MessageDialog(FastFingerprintChangeActivity.this).setSingleButton(true).setMessage(prompt).show();
                                        }

                                        @Override
                                        public void bluetoothNoOpen() {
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
     * Deletes the fingerprint on the server by its id. onStart dismisses any loading left over
     * from the BLE step before showing its own, so only one spinner is visible. Success toasts and
     * closes the page; failure toasts and keeps the page open.
     */
    final void reqDeleteFinger(final Fingerprint fingerprint) {
        FastFingerprintParams params = new FastFingerprintParams();
        params.setFingerprintId(fingerprint.getId());
        Type4ProtocolLockDevice.TYPE4.deleteFastFingerprint(params, new ResultCallback<Object>() {
            @Override
            public void onStart(Request request, int task) {
                mProgressDialogUtil.dismissAll();
                mProgressDialogUtil.showLoading();
            }

            @Override
            public void onAfter(int task) {
                mProgressDialogUtil.dismissAll();
            }

            @Override
            public void onSuccess(Object data, int task, String showMsg) {
                ToastUtil.showToast(R.string.common_delete_success);
                finish();
            }

            @Override
            public void onFailure(int code, String showMsg) {
                ToastUtil.showToast(R.string.common_oper_failed);
            }
        });
    }

    /**
     * An empty name is rejected with a dialog before any request is made. Otherwise the
     * fingerprint id and the new name go to the server. On success the name is stored in
     * mFingerprint and the page finishes; on failure the server's message is shown.
     */
    private void updateFinger() {
        final String changeName = mDataBinding.changeFingerprintName.getText().toString();
        if (StringUtil.isEmpty(changeName)) {
            MessageDialog.create(mActivity)
                    .setSingleButton(true)
                    .setMessage(getString(R.string.public_fingerprint_change_fingerprint_not_null)).show();
            return ;
        }

        Type4ProtocolLockDevice.TYPE4.ChangeFastFingerprint(mFingerprint.getId(), changeName, new ResultCallback<Object>() {

            @Override
            public void onStart(Request request, int task) {
                mProgressDialogUtil.showLoading();
            }

            @Override
            public void onAfter(int task) {
                mProgressDialogUtil.dismissAll();
            }

            @Override
            public void onSuccess(Object data, int task, String showMsg) {
                mFingerprint.setFingerName(changeName);
                finish();
            }

            @Override
            public void onFailure(int code, String showMsg) {
                MessageDialog.create(FastFingerprintChangeActivity.this)
                        .setSingleButton(true)
                        .setMessage(showMsg).show();
            }
        });
    }

    /**
     * Left-pads with zeros to at least 8 characters, so 1a becomes 0000001a; a longer input is
     * returned unchanged.
     */
    final String formatString(String keyId) {
        while (keyId.length() < 8) {
            keyId = "0" + keyId;
        }

        return keyId;
    }
}
