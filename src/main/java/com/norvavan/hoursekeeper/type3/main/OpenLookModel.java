/*
 * Drives the phone unlock flow for a lock device and a password-gated variant of it, using dialogs
 * built once per model and shared by every flow. openByPhone checks the device permissions, gets a
 * LockDevice for the device's address and channel, and dispatches an operation with the current
 * user's uid. A success may trigger a second Bluetooth step and a server upload before the caller
 * hears of it. showPasswordPanel collects a password, checkPwdAndOpen sends it to the server and
 * only on success re-enters openByPhone; a server error shows its message and reopens the panel.
 * Results reach the caller through an optional OnOpenCallback, which may be null.
 */
package com.norvavan.hoursekeeper.type3.main;

import android.app.Activity;
import android.text.InputType;
import android.view.View;

import com.norvavan.base.framework.util.ToastUtil;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.ble.core.ParsedPacket;
import com.norvavan.ble.util.RandomKeyUtil;
import com.norvavan.ble.request.RequestRegistry;
import com.norvavan.ble.lock.LockDevice;
import com.norvavan.ble.lock.OperationCallback;
import com.norvavan.hoursekeeper.library.app.AntsApplication;
import com.norvavan.hoursekeeper.library.common.DevicePermissions;
import com.norvavan.hoursekeeper.library.dialog.BleConnectDialog;
import com.norvavan.hoursekeeper.library.dialog.InputDialog;
import com.norvavan.hoursekeeper.library.dialog.LoadingDialogHelper;
import com.norvavan.hoursekeeper.library.dialog.MessageDialog;
import com.norvavan.hoursekeeper.library.listener.DialogListener;
import com.norvavan.hoursekeeper.library.listener.DialogTextListener;
import com.norvavan.hoursekeeper.library.prefs.TempPassStore;
import com.norvavan.hoursekeeper.library.protocol.bean.Device;
import com.norvavan.hoursekeeper.library.protocol.request.RequestFactory;
import com.norvavan.hoursekeeper.library.protocol.request.ProtocolApi.ManageApi;
import com.norvavan.hoursekeeper.type3.R;

import java.util.Date;

import okhttp3.Request;

public class OpenLookModel {

    /**
     * Loading dialog shared by all flows in this model; the exit paths below call dismissAll on it
     * so no spinner is left on screen.
     */
    LoadingDialogHelper mProgressDialogUtil;
    private InputDialog mAntsInputDialog;
    /**
     * Reused wake-up prompt: shown when the lock is not found, and dismissed when the dispatch
     * ends in success, failure or Bluetooth off.
     */
    MessageDialog mAntsAlertDialog;
    private Activity activity;

    public OpenLookModel(Activity activity) {
        mProgressDialogUtil = new LoadingDialogHelper(activity);
        mAntsInputDialog = new InputDialog(activity);
        // A single-button dialog whose message asks the user to touch the panel to wake the lock;
        // it is built once here so onNotFound can show the same instance again on each attempt.
        mAntsAlertDialog = MessageDialog.create(activity).setSingleButton(true).setMessage("请先触摸面板唤醒锁具");
        this.activity = activity;
    }

    /**
     * Delegates straight to openByPhone with the same arguments.
     */
    public void openTheDoor(final Activity activity, final Device device, final OnOpenCallback callback) {
        openByPhone(activity, device, callback);
    }

    public void openByPhone(final Activity activity, final Device device, final OnOpenCallback callback) {
        // Both checks must pass; because of the short-circuit, the time check runs only when phone
        // unlock is allowed. On failure the caller gets onFailed before any Bluetooth work starts.
        if (!DevicePermissions.checkPhoneUnlockAllowed(activity, device, true) || !DevicePermissions.checkTimeAuthority(activity, device, true)) {
            mProgressDialogUtil.dismissAll();
            if (callback != null) callback.onFailed();
            return;
        }

        // Connection object keyed by the device's address and channel code; the cancel hook and
        // every callback below use this same instance.
        final LockDevice lockDevice = RequestRegistry.getRequest(activity, device.getAddress(), device.getChannelCode());

        // Cancelling the loading dialog disconnects the lock, so backing out of the wait also
        // drops the connection.
        mProgressDialogUtil.setCallback(new LoadingDialogHelper.Callback() {
            @Override
            public void onCancel() {
                lockDevice.disconnect();
            }
        });

        lockDevice.dispatch(AntsApplication.getInstance().getUserInfo().getUid(), new OperationCallback() {

            @Override
            public boolean onNotFound() {
                // The lock was not found, so the wake-up prompt is shown; the base class's return
                // value is kept.
                mAntsAlertDialog.show();
                return super.onNotFound();
            }

            @Override
            public void onSuccess(ParsedPacket packet) {
                mProgressDialogUtil.dismissAll();
                mAntsAlertDialog.dismiss();
                int tempPassNumber = TempPassStore.getTempPassNumber(activity, device.getDeviceId());
                long tempPassTime = TempPassStore.getTempPassTime(activity, device.getDeviceId());
                // The extra step runs only when the stored count for this device is 0, 1 or 2, a
                // stored time exists, and more than 1 ms has passed since it. Example: count 2
                // with a time saved earlier takes this branch, while count 3 or a time of 0 falls
                // to the else branch and reports success at once.
                if (tempPassNumber >= 0 && tempPassNumber < 3 && tempPassTime > 0 && (new Date().getTime() - tempPassTime > 1)) {
                    // The extra step is handed to ensureBleEnabled with the device's product type
                    // and runs inside doSomething.
                    BleConnectDialog.ensureBleEnabled(activity, device.getProductInfo().getProductType(), new BleConnectDialog.BleConnectAction() {
                        @Override
                        public void doSomething() {
                            String randomKey = RandomKeyUtil.generate(8);
                            // The loading dialog shown here stays up until uploadTempPwd's request
                            // replaces it or a failure below closes it.
                            mProgressDialogUtil.showLoading();
                            lockDevice.deleteFingerprint(randomKey, new OperationCallback() {

                                @Override
                                public void onSuccess(ParsedPacket packet) {
                                    // After the lock accepts the step, the server is updated with
                                    // isToggle false and null values, and the caller is told of
                                    // success without waiting for that upload.
                                    uploadTempPwd(false, null, device.getDeviceId(), null);
                                    if (callback != null) callback.onSuccess();
                                }

                                @Override
                                public void onFailed(int localCode, String msg) {
                                    // Failure here only closes the loading dialog; the caller's
                                    // callback is not invoked on this branch.
                                    mProgressDialogUtil.dismissAll();
                                }

                                @Override
                                public void bluetoothNoOpen() {
                                    mProgressDialogUtil.dismissAll();
                                }
                            });
                        }
                    });
                }else{
                    if (callback != null) callback.onSuccess();
                }
            }

            @Override
            public void onFailed(int localCode, String msg) {
                // Dispatch failure: clear both dialogs, report failure, then show the connection
                // error toast.
                mAntsAlertDialog.dismiss();
                if (callback != null) callback.onFailed();
                mProgressDialogUtil.dismissAll();
                ToastUtil.show(R.string.ble_connect_error);
            }

            @Override
            public void bluetoothNoOpen() {
                mAntsAlertDialog.dismiss();
                mProgressDialogUtil.dismissAll();
                if (callback != null) callback.onFailed();
            }
        });
    }

    public void showPasswordPanel(final Activity activity, final Device device, final OnOpenCallback callback) {
        // Users whose role is 1 skip both permission checks; for others a failed check closes the
        // loading dialog and returns without calling the callback.
        if (device.getLockUser().getRole() != 1) {
            if (!DevicePermissions.checkPhoneUnlockAllowed(activity, device, true)) {
                mProgressDialogUtil.dismissAll();
                return;
            }
            if (!DevicePermissions.checkTimeAuthority(activity, device, true)) {
                mProgressDialogUtil.dismissAll();
                return;
            }
        }

        // Reuses the single input dialog as a masked text field; confirming passes the typed text
        // on to checkPwdAndOpen.
        mAntsInputDialog.setTitle(activity.getString(R.string.dialog_input_login_password))
                .setHint(activity.getString(R.string.dialog_input_login_password))
                .setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)
                .setListener(new DialogTextListener() {
                    @Override
                    public boolean onConfirm(View view, String content) {
                        checkPwdAndOpen(activity, device, content, callback);
                        return super.onConfirm(view, content);
                    }
                })
                .show();
    }

    final void checkPwdAndOpen(final Activity activity, final Device device, final String content, final OnOpenCallback callback) {
        // The entered text goes through RequestFactory.removeDevice; only a success response leads
        // on to openByPhone, so the Bluetooth unlock never starts after a rejected entry.
        RequestFactory.removeDevice(content, new ResultCallback<Object>() {

            @Override
            public void onStart(Request request, int requestCode) {
                // This loading dialog is not closed on success here; openByPhone takes over and
                // closes it on its own exit paths.
                mProgressDialogUtil.showLoading();
            }

            @Override
            public void onSuccess(Object response, int requestCode, String responseString) {
                openByPhone(activity, device, callback);
            }

            @Override
            public void onFailure(int requestCode, String errorString) {
                // Close the loading dialog before showing the server's error text.
                mProgressDialogUtil.dismissAll();
                MessageDialog alertDialog = new MessageDialog(activity).setMessage(errorString);
                alertDialog.setDismissListener(new DialogListener() {
                    @Override
                    public boolean onConfirm(View view) {
                        // The reopened prompt carries the caller's callback, so an open started
                        // from it still reports to the caller.
                        showPasswordPanel(activity, device, callback);
                        return super.onConfirm(view);
                    }
                });
                alertDialog.show();
            }
        });
    }

    /**
     * Sends the device's temporary password state to the server; isToggle, newValue and lastValue
     * are passed unchanged to ManageApi.setTempPsd.
     */
    final void uploadTempPwd(boolean isToggle, String newValue, String deviceId, String lastValue){
        ManageApi.setTempPsd(deviceId, newValue, lastValue, isToggle, new ResultCallback<Object>() {

            @Override
            public void onStart(Request request, int requestCode) {
                // Closing first leaves only one loading dialog up, since the Bluetooth step in
                // openByPhone may still be showing its own.
                mProgressDialogUtil.dismissAll();
                mProgressDialogUtil.showLoading();
            }

            @Override
            public void onAfter(int requestCode) {
                // onAfter closes the loading dialog; success needs no other handling and a failure
                // shows the server's message.
                mProgressDialogUtil.dismissAll();
            }

            @Override
            public void onSuccess(Object response, int requestCode, String responseString) {

            }

            @Override
            public void onFailure(int requestCode, String errorString) {
                ToastUtil.show(errorString);
            }
        });
    }

    /**
     * Caller-side result hooks with empty defaults, so callers override only the events they care
     * about.
     */
    public static class OnOpenCallback{
        public void onSuccess(){}
        public void onFailed(){}
        public void isOpened(){}
    }
}
