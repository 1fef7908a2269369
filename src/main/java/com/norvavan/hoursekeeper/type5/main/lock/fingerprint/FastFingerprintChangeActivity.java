/*
 * Lets the user rename or delete one fast fingerprint passed in from the list screen. The name
 * field starts with the stored name or a fallback label. Complete sends the edited name to the
 * server, and Delete asks for confirmation before removing the fingerprint. Deletion goes through
 * the Bluetooth check, and when the fingerprint has a positive user id it sends those ids to the
 * lock with queryStatus before asking the server to delete the record. A successful rename or
 * delete finishes the screen, so the list reloads in its onResume.
 */
package com.norvavan.hoursekeeper.type5.main.lock.fingerprint;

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
import com.norvavan.hoursekeeper.library.protocol.bean.Device;
import com.norvavan.hoursekeeper.library.protocol.bean.Fingerprint;
import com.norvavan.hoursekeeper.type5.R;
import com.norvavan.hoursekeeper.type5.databinding.Type5FastFingerprintChangeActivityBinding;
import com.norvavan.hoursekeeper.type5.protocol.http.Type5ProtocolLockDevice;
import com.norvavan.hoursekeeper.type5.protocol.params.FastFingerprintParams;

import okhttp3.Request;

//门锁指纹管理 修改页面
public class FastFingerprintChangeActivity extends BaseAntsGPActivity<Type5FastFingerprintChangeActivityBinding> {
    /**
     * Intent extra key; the list screen puts the selected Fingerprint under this same literal.
     */
    public static final String KEY_FINGERPRINT = "KEY_FINGERPRINT";
    Device mDevice;
    Fingerprint mFingerprint;
    LoadingDialogHelper mProgressDialogUtil;
    /**
     * Obtained only inside the delete flow, just before the lock query.
     */
    LockDevice lockDevice;

    @Override
    protected int getContentLayout() {
        return R.layout.type5_fast_fingerprint_change_activity;
    }

    @Override
    protected void initView() {
        mDevice = DeviceStorage.getSettingDevice();
        mFingerprint = (Fingerprint) getIntent().getSerializableExtra(KEY_FINGERPRINT);
        mProgressDialogUtil = new LoadingDialogHelper(this);

        // A null or empty name falls back to the generic label plus keyId, the same rule used for
        // the delete warning.
        if (mFingerprint.getKeyName() == null || "".equals(mFingerprint.getKeyName())) {
            mDataBinding.changeFingerprintName.setText(getString(R.string.public_fast_fingerpoint) + mFingerprint.getKeyId());
        } else {
            mDataBinding.changeFingerprintName.setText(mFingerprint.getKeyName());
        }
    }

    /**
     * Dispatches by view id: the complete button renames and the delete view starts the delete
     * flow. Any other id does nothing.
     */
    public void onClick(View view) {
        int id = view.getId();
        //完成
        if (id == R.id.common_complete_btn) {
            updateFinger();
        //删除
        } else if (id == R.id.fingerprint_delete) {
            deleteFinger(mFingerprint, mDevice);
        }
    }

    public void deleteFinger(Fingerprint fingerprint, Device device) {
        String delWarn = "";
        // Builds the name shown in the confirmation message, using the same fallback as initView.
        if (mFingerprint.getKeyName() == null || "".equals(mFingerprint.getKeyName())) {
            delWarn = getString(R.string.public_fast_fingerpoint) + mFingerprint.getKeyId();
        } else {
            delWarn = mFingerprint.getKeyName();
        }

        MessageDialog.create(FastFingerprintChangeActivity.this)
                .setMessage(getApplicationContext().getString(R.string.public_fingerprint_delete_make_sure_fingerprint, delWarn))
                .setDismissListener(new DialogListener() {
                    @Override
                    public boolean onConfirm(View v) {
                        // The lock work is in doSomething, which is handed to
                        // BleConnectDialog.ensureBleEnabled together with this device's product
                        // type.
                        BleConnectDialog.ensureBleEnabled(FastFingerprintChangeActivity.this, mDevice.getProductInfo().getProductType(), new BleConnectDialog.BleConnectAction() {
                            @Override
                            public void doSomething() {
                                mProgressDialogUtil.showLoading();
                                lockDevice = RequestRegistry.getRequest(mActivity, device.getAddress(), device.getChannelCode());
                                // Each user id is written in hex and left-padded to 8 digits, so
                                // userId_1 = 26 and userId_2 = 300 give 0000001a0000012c. A second
                                // id equal to the first is not repeated, and a userId_1 of 0 or
                                // less leaves the string empty.
                                String passWord = "";
                                if (fingerprint.getUserId_1() > 0) {
                                    passWord = passWord + formatString(Integer.toHexString(fingerprint.getUserId_1()));
                                    if (fingerprint.getUserId_1() != fingerprint.getUserId_2()) {
                                        passWord = passWord + formatString(Integer.toHexString(fingerprint.getUserId_2()));
                                    }
                                }

                                // With no user id nothing is sent to the lock, and the server
                                // record is deleted directly while the spinner shown above is
                                // still up.
                                if (StringUtil.isEmpty(passWord)) {
                                    reqDeleteFinger(fingerprint);
                                } else {
                                    lockDevice.queryStatus(passWord, new OperationCallback() {
                                        @Override
                                        public void onSuccess(ParsedPacket packet) {
                                            mProgressDialogUtil.dismissAll();
                                            // The server delete runs only after the lock reports
                                            // success; on failure the lock's warning is shown and
                                            // the record is kept.
                                            reqDeleteFinger(fingerprint);
                                        }

                                        @Override
                                        public void onFailed(int status, String warning) {
                                            mProgressDialogUtil.dismissAll();
                                            new MessageDialog(FastFingerprintChangeActivity.this).setSingleButton(true).setMessage(warning).show();
                                        }

                                        @Override
                                        public void bluetoothNoOpen() {
                                            // Only clears the spinner, with no message and no
                                            // server delete.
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

    /**
     * Deletes the record on the server by its id. On success the screen closes; on failure a
     * generic toast appears and the screen stays open.
     */
    final void reqDeleteFinger(Fingerprint fingerprint) {
        FastFingerprintParams params = new FastFingerprintParams();
        params.setFingerprintId(fingerprint.getId());
        Type5ProtocolLockDevice.TYPE5.deleteFastFingerprint(params, new ResultCallback<Object>() {
            @Override
            public void onStart(Request request, int id) {
                // Dismisses first because the no-user-id path reaches this point with the spinner
                // from doSomething still showing.
                mProgressDialogUtil.dismissAll();
                mProgressDialogUtil.showLoading();
            }

            @Override
            public void onAfter(int id) {
                mProgressDialogUtil.dismissAll();
            }

            @Override
            public void onSuccess(Object response, int code, String msg) {
                ToastUtil.showToastRes(R.string.common_delete_success);
                finish();
            }

            @Override
            public void onFailure(int code, String error) {
                ToastUtil.showToastRes(R.string.common_oper_failed);
            }
        });
    }

    //修改指纹昵称
    private void updateFinger() {
        // An empty name is refused with a dialog, and no request is sent.
        final String fingerName = mDataBinding.changeFingerprintName.getText().toString();
        if (StringUtil.isEmpty(fingerName)) {
            MessageDialog.create(mActivity).setSingleButton(true).setMessage(getString(R.string.public_fingerprint_change_fingerprint_not_null)).show();
        } else {
            Type5ProtocolLockDevice.TYPE5.ChangeFastFingerprint(mFingerprint.getId(), fingerName, new ResultCallback<Object>() {
                @Override
                public void onStart(Request request, int id) {
                    mProgressDialogUtil.showLoading();
                }

                @Override
                public void onAfter(int id) {
                    mProgressDialogUtil.dismissAll();
                }

                @Override
                public void onSuccess(Object response, int code, String msg) {
                    // Updates only the Fingerprint object this screen holds; the list gets fresh
                    // data from the server when it resumes.
                    mFingerprint.setFingerName(fingerName);
                    finish();
                }

                @Override
                public void onFailure(int code, String error) {
                    MessageDialog.create(FastFingerprintChangeActivity.this).setSingleButton(true).setMessage(error).show();
                }
            });
        }
    }

    /**
     * Left-pads with zeros to at least 8 characters, so 1a becomes 0000001a. A string of 8 or more
     * characters is returned unchanged.
     */
    final String formatString(String src) {
        String dst = src;
        while (dst.length() < 8) {
            dst = "0" + dst;
        }
        return dst;
    }
}
