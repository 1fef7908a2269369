/*
 * Lets the user rename or delete one fast fingerprint handed over in the Intent by
 * FastFingerprintActivity. A rename sends the new name to the server and closes the screen on
 * success. A delete first asks for confirmation and then runs through
 * BleConnectDialog.ensureBleEnabled. If the fingerprint has positions on the lock, they are passed
 * to lockDevice.queryStatus, and the server record is deleted only after that succeeds; otherwise
 * the server record is deleted straight away.
 */
package com.norvavan.hoursekeeper.type3.main.lock.fingerprint;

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
import com.norvavan.hoursekeeper.type3.R;
import com.norvavan.hoursekeeper.type3.databinding.Type3FastFingerprintChangeActivityBinding;
import com.norvavan.hoursekeeper.type3.protocol.http.Type3ProtocolLockDevice;
import com.norvavan.hoursekeeper.type3.protocol.params.FastFingerprintParams;

import okhttp3.Request;

public class FastFingerprintChangeActivity extends BaseAntsGPActivity<Type3FastFingerprintChangeActivityBinding> {
    /**
     * FastFingerprintActivity puts the tapped Fingerprint into the Intent under this key.
     */
    public static final String KEY_FINGERPRINT = "KEY_FINGERPRINT";
    Device mDevice;
    LoadingDialogHelper mProgressDialogUtil;
    Fingerprint mFingerprint;

    @Override
    protected int getContentLayout() {
        return R.layout.type3_fast_fingerprint_change_activity;
    }

    @Override
    protected void initView() {
        mDevice = DeviceStorage.getSettingDevice();
        // The extra must be present, since mFingerprint is dereferenced on the next line without a
        // null check.
        mFingerprint = (Fingerprint) getIntent().getSerializableExtra(KEY_FINGERPRINT);
        mProgressDialogUtil = new LoadingDialogHelper(this);
        // A null or empty name falls back to the fast fingerprint label plus the key id, so the
        // edit box starts with a readable name.
        if (mFingerprint.getKeyName() == null || "".equals(mFingerprint.getKeyName()))
            mDataBinding.changeFingerprintName.setText(getString(R.string.public_fast_fingerpoint) + mFingerprint.getKeyId());
        else
            mDataBinding.changeFingerprintName.setText(mFingerprint.getKeyName());

    }

    /**
     * Clicks from any other view id are ignored.
     */
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.common_complete_btn) {
            updateFinger();
        } else if (id == R.id.fingerprint_delete) {
            deleteFinger(mFingerprint, mDevice);
        }

    }

    /**
     * Assigned only when a deletion reaches the Bluetooth step, and a new connection is requested
     * on each such attempt.
     */
    LockDevice lockDevice;

    public void deleteFinger(final Fingerprint fingerprint, final Device device) {
        String fingerName;
        // The confirmation name is built from mFingerprint with the same fallback as initView.
        // onClick passes mFingerprint as fingerprint, so both refer to the same record.
        if (mFingerprint.getKeyName() == null || "".equals(mFingerprint.getKeyName()))
            fingerName = getString(R.string.public_fast_fingerpoint) + mFingerprint.getKeyId();
        else
            fingerName = mFingerprint.getKeyName();
        MessageDialog.create(this).setMessage(getApplicationContext().getString(R.string.public_fingerprint_delete_make_sure_fingerprint, fingerName))
                .setDismissListener(new DialogListener() {
                    @Override
                    public boolean onConfirm(View view) {
                        // The lock work runs inside doSomething, which is handed to
                        // BleConnectDialog.ensureBleEnabled along with the product type of
                        // mDevice.
                        BleConnectDialog.ensureBleEnabled(FastFingerprintChangeActivity.this, mDevice.getProductInfo().getProductType(), new BleConnectDialog.BleConnectAction() {
                            @Override
                            public void doSomething() {
                                // This loading dialog is dismissed by the queryStatus callbacks,
                                // or by the onStart of reqDeleteFinger when the lock step is
                                // skipped.
                                mProgressDialogUtil.showLoading();
                                lockDevice = RequestRegistry.getRequest(mActivity, device.getAddress(), device.getChannelCode());
                                // Positions of the fingerprint on the lock, each as 8 hex digits
                                String pwdPos = "";
                                // Positions are built only from a positive userId_1, and userId_2
                                // is added only when it differs. For example, 3 and 5 give
                                // 0000000300000005, 3 and 3 give 00000003, and 0 gives an empty
                                // string.
                                if (fingerprint.getUserId_1() > 0) {
                                    pwdPos += formatString(Integer.toHexString(fingerprint.getUserId_1()));
                                    if (fingerprint.getUserId_1() != fingerprint.getUserId_2()) {
                                        pwdPos += formatString(Integer.toHexString(fingerprint.getUserId_2()));
                                    }
                                }
                                // With no position on the lock there is nothing to send over
                                // Bluetooth, so only the server record is deleted.
                                if (StringUtil.isEmpty(pwdPos)) {
                                    reqDeleteFinger(fingerprint);
                                } else {
                                    // The server delete waits for this lock call. If the lock
                                    // reports a failure, the server record is kept and the lock's
                                    // message is shown in a single-button dialog.
                                    lockDevice.queryStatus(pwdPos, new OperationCallback() {
                                        @Override
                                        public void onSuccess(ParsedPacket parsedPacket) {
                                            mProgressDialogUtil.dismissAll();
                                            reqDeleteFinger(fingerprint);
                                        }

                                        @Override
                                        public void onFailed(int i, String s) {
                                            mProgressDialogUtil.dismissAll();
                                            new MessageDialog(FastFingerprintChangeActivity.this).setSingleButton(true).setMessage(s).show();
                                        }

                                        @Override
                                        public void bluetoothNoOpen() {
                                            // When Bluetooth is not open, only the loading dialog
                                            // is cleared and nothing is deleted.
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
     * Deletes the record on the server by its id and finishes on success, returning to the list,
     * which reloads in onResume.
     */
    final void reqDeleteFinger(Fingerprint fingerprint) {
        FastFingerprintParams params = new FastFingerprintParams();
        params.setFingerprintId(fingerprint.getId());
        Type3ProtocolLockDevice.TYPE3.deleteFastFingerprint(params, new ResultCallback<Object>() {
            @Override
            public void onStart(Request request, int i) {
                // dismissAll first clears any loading dialog still left from deleteFinger, so only
                // one is on screen.
                mProgressDialogUtil.dismissAll();
                mProgressDialogUtil.showLoading();
            }

            @Override
            public void onAfter(int i) {
                mProgressDialogUtil.dismissAll();
            }

            @Override
            public void onSuccess(Object model, int i, String s) {
                ToastUtil.show(R.string.common_delete_success);
                FastFingerprintChangeActivity.this.finish();
            }

            @Override
            public void onFailure(int i, String s) {
                // On failure the screen stays open, so the user can try again.
                ToastUtil.show(R.string.common_oper_failed);
            }
        });
    }

    /**
     * Renames the fingerprint on the server with the text from the edit box. An empty name is
     * refused locally with a dialog, and no request is sent.
     */
    private void updateFinger() {
        final String fingerName = mDataBinding.changeFingerprintName.getText().toString();
        if (StringUtil.isEmpty(fingerName)) {
            MessageDialog.create(mActivity).setSingleButton(true).setMessage(getString(R.string.public_fingerprint_change_fingerprint_not_null)).show();
        } else {
            Type3ProtocolLockDevice.TYPE3.ChangeFastFingerprint(mFingerprint.getId(), fingerName, new ResultCallback<Object>() {
                @Override
                public void onStart(Request request, int i) {
                    mProgressDialogUtil.showLoading();
                }

                @Override
                public void onAfter(int i) {
                    mProgressDialogUtil.dismissAll();
                }

                @Override
                public void onSuccess(Object model, int i, String s) {
                    // The new name is stored on this activity's Fingerprint before finishing, and
                    // the list screen fetches fresh data from the server when it resumes.
                    mFingerprint.setFingerName(fingerName);
                    finish();
                }

                @Override
                public void onFailure(int i, String s) {
                    MessageDialog.create(FastFingerprintChangeActivity.this).setSingleButton(true).setMessage(s).show();
                }
            });

        }
    }

    /**
     * Left-pads a hex string with zeros to 8 characters, so 1a becomes 0000001a. Strings of 8 or
     * more characters are returned unchanged.
     */
    final String formatString(String s) {
        while (s.length() < 8) {
            // Here 0 + s is an int plus a String, which concatenates the character 0 in front of
            // s.
            s = 0 + s;
        }
        return s;
    }
}
