/*
 * Unlocks a lock over Bluetooth for the signed-in user, either directly or after a password check
 * on the server. openByPhone runs two permission checks, gets the LockDevice for the device's
 * address and channel code, and dispatches the unlock with the user id. If a temporary password
 * record is stored for the device, a second lock command and a server upload run before the caller
 * hears of success. showPasswordPanel collects a password, and checkPwdAndOpen sends it and calls
 * openByPhone on success. All paths share one loading helper and one wake-up alert, both built in
 * the constructor.
 */
package com.norvavan.hoursekeeper.type5.main;

import android.app.Activity;
import android.text.InputType;
import android.view.View;

import com.norvavan.base.framework.util.ToastUtil;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.ble.request.RequestRegistry;
import com.norvavan.ble.lock.LockDevice;
import com.norvavan.ble.lock.OperationCallback;
import com.norvavan.ble.core.ParsedPacket;
import com.norvavan.ble.util.RandomKeyUtil;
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
import com.norvavan.hoursekeeper.type5.R;

import java.util.Date;

import okhttp3.Request;

/**
 * Holds the dialogs for one Activity, so one instance should serve one screen.
 */
public class OpenLookModel {

    /**
     * Built once in the constructor and reused, so each show and dismiss acts on the same wake-up
     * prompt.
     */
    MessageDialog mAntsAlertDialog;
    /**
     * Loading indicator shared by every request path here, whether unlock, password check or
     * upload; each path ends by calling dismissAll.
     */
    LoadingDialogHelper mProgressDialogUtil;
    private InputDialog mAntsInputDialog;
    private Activity activity;

    /**
     * All dialogs are bound to the Activity passed here, while the public methods also take an
     * activity for permission checks and stored-value lookups.
     */
    public OpenLookModel(Activity activity) {
        mProgressDialogUtil = new LoadingDialogHelper(activity);
        mAntsInputDialog = new InputDialog(activity);
        // The single-button prompt asks the user to touch the panel to wake the lock; it is shown
        // only from onNotFound during the unlock dispatch.
        mAntsAlertDialog = MessageDialog.create(activity).setSingleButton(true).setMessage("请先触摸面板唤醒锁具");
        this.activity = activity;
    }


    /**
     * Delegates straight to openByPhone with the same arguments.
     */
    public void openTheDoor(Activity activity, Device device, OnOpenCallback callback) {
        openByPhone(activity, device, callback);
    }


    /**
     * Concrete class with empty methods rather than an interface, so callers override only the
     * outcomes they care about.
     */
    public static class OnOpenCallback {

        public void onSuccess() {

        }

        public void onFailed() {

        }

        public void isOpened() {


        }
    }

    /**
     * The callback may be null; every branch checks it before calling.
     */
    public void openByPhone(final Activity activity, final Device device, final OnOpenCallback callback) {
        // Each failed permission check closes any loading dialog left open by checkPwdAndOpen and
        // reports onFailed before returning.
        if (!DevicePermissions.checkPhoneUnlockAllowed(activity, device, true)) {
            mProgressDialogUtil.dismissAll();
            if (callback != null) {
                callback.onFailed();
            }

            return;
        }
        if (!DevicePermissions.checkTimeAuthority(activity, device, true)) {
            mProgressDialogUtil.dismissAll();
            if (callback != null) {
                callback.onFailed();
            }
            return;
        }
        // The handle captured here is used by the cancel hook, the dispatch and the follow-up
        // command, so all three act on the same connection.
        final LockDevice lockDevice = RequestRegistry.getRequest(activity, device.getAddress(), device.getChannelCode());
        // Cancelling the loading dialog disconnects the lock, which ends the pending dispatch from
        // the user's side.
        mProgressDialogUtil.setCallback(new LoadingDialogHelper.Callback() {
            @Override
            public void onCancel() {
                lockDevice.disconnect();
            }
        });
        // The unlock is keyed by the current user's uid from the application instance.
        lockDevice.dispatch(AntsApplication.getInstance2().getUserInfo().getUid(), new OperationCallback() {
            @Override
            public boolean onNotFound() {
                // Shows the wake-up prompt and keeps the default return value, so the lock layer's
                // own handling of a missing device is unchanged.
                mAntsAlertDialog.show();
                return super.onNotFound();
            }

            @Override
            public void onSuccess(ParsedPacket packet) {
                // Both dialogs are closed before the follow-up check, so the follow-up shows its
                // own loading indicator if it runs.
                mProgressDialogUtil.dismissAll();
                mAntsAlertDialog.dismiss();
                // Both values are read per device id; the guard below accepts a count of 0, 1 or 2
                // and a stored time above zero, so a count of 3 or a time of 0 skips the
                // follow-up.
                int tempPassNumber = TempPassStore.getTempPassNumber(activity, device.getDeviceId());
                long tempPassTime = TempPassStore.getTempPassTime(activity, device.getDeviceId());
                // With a stored temporary password record, run the follow-up lock command before reporting success
                if (tempPassNumber >= 0 && tempPassNumber < 3 && tempPassTime > 0) {
                    Date date = new Date();
                    // Milliseconds since the stored time; for a stored 1000 and a current 5000 the
                    // difference is 4000, which passes the check below.
                    long tempTime = date.getTime() - tempPassTime;
                    if (tempTime > 1) {
                        // The follow-up runs only once the Bluetooth prompt for this product type
                        // calls doSomething.
                        BleConnectDialog.ensureBleEnabled(activity, device.getProductInfo().getProductType(), new BleConnectDialog.BleConnectAction() {
                            @Override
                            public void doSomething() {
                                // An eight-character random value is generated for each follow-up
                                // command.
                                String random = RandomKeyUtil.generate(8);
                                mProgressDialogUtil.showLoading();
                                // Reuses the same lockDevice after the unlock succeeded, with its
                                // own callback set.
                                lockDevice.deleteFingerprint(random, new OperationCallback() {
                                    @Override
                                    public void onSuccess(ParsedPacket packet) {
                                        // Reports to the server with deleteUser false and no user
                                        // id or password, then tells the caller of success.
                                        uploadTempPwd(false, null, device.getDeviceId(), null);
                                        if (callback != null)
                                            callback.onSuccess();
                                    }

                                    @Override
                                    public void onFailed(int s, String msg) {
                                        // On follow-up failure or Bluetooth off, only the loading
                                        // dialog is closed; the caller's callback is not called.
                                        mProgressDialogUtil.dismissAll();
                                    }

                                    @Override
                                    public void bluetoothNoOpen() {
                                        mProgressDialogUtil.dismissAll();
                                    }
                                });
                            }
                        });
                        // Returning here keeps the plain success call below from also firing, so
                        // the caller hears onSuccess once, from the follow-up path.
                        return;
                    }
                }
                if (callback != null)
                    callback.onSuccess();
            }


            @Override
            public void onFailed(int s, String msg) {
                // Closes the wake-up prompt first so it does not stay over the error toast.
                mAntsAlertDialog.dismiss();
                if (callback != null)
                    callback.onFailed();
                mProgressDialogUtil.dismissAll();
                ToastUtil.show(R.string.ble_connect_error);
            }

            @Override
            public void bluetoothNoOpen() {
                mAntsAlertDialog.dismiss();
                mProgressDialogUtil.dismissAll();
                if (callback != null)
                    callback.onFailed();
            }
        });

    }


    /**
     * Role 1 skips both permission checks; for other roles a failed check closes loading and
     * returns without calling the callback.
     */
    public void showPasswordPanel(final Activity activity, final Device device, final OnOpenCallback callback) {
        if (device.getLockUser().getRole() != 1 && !DevicePermissions.checkPhoneUnlockAllowed(activity, device, true)) {
            mProgressDialogUtil.dismissAll();
            return;
        }
        if (device.getLockUser().getRole() != 1 && !DevicePermissions.checkTimeAuthority(activity, device, true)) {
            mProgressDialogUtil.dismissAll();
            return;
        }
        // The input dialog is reused, so each call resets its title, hint, password input type and
        // listener.
        mAntsInputDialog
                .setTitle(activity.getString(R.string.dialog_input_login_password))
                .setHint(activity.getString(R.string.dialog_input_login_password))
                .setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)
                .setListener(new DialogTextListener() {

                    @Override
                    public boolean onConfirm(View v, String text) {
                        // The entered text goes straight to checkPwdAndOpen; the return value is
                        // the default from the base listener.
                        checkPwdAndOpen(activity, device, text, callback);
                        return super.onConfirm(v, text);
                    }
                }).show();

    }


    /**
     * Sends the password through RequestFactory.removeDevice and opens the lock only if that
     * request succeeds.
     */
    final void checkPwdAndOpen(final Activity activity, final Device device, String pwd, final OnOpenCallback callback) {
        RequestFactory.removeDevice(pwd, new ResultCallback<Object>() {

            @Override
            public void onStart(Request request, int requestId) {
                // Loading stays shown across the request and into openByPhone, whose callbacks
                // dismiss it.
                mProgressDialogUtil.showLoading();
            }

            @Override
            public void onSuccess(Object result, int code, String msg) {
                // openByPhone repeats its own permission checks, so a success here does not skip
                // them.
                openByPhone(activity, device, callback);
            }

            @Override
            public void onFailure(int code, String msg) {
                mProgressDialogUtil.dismissAll();
                // On failure the server message is shown. Confirming it reopens the password panel
                // with the same callback, so the original caller hears about the retry.
                new MessageDialog(activity)
                        .setMessage(msg)
                        .setDismissListener(new DialogListener() {
                            @Override
                            public boolean onConfirm(View v) {
                                showPasswordPanel(activity, device, callback);
                                return super.onConfirm(v);
                            }
                        })
                        .show();
            }
        });
    }

    /**
     * Sends the temporary password state for one device; the only call here passes deleteUser
     * false and null user id and password.
     */
    final void uploadTempPwd(boolean deleteUser, String userId, String deviceId, String password) {
        ManageApi.setTempPsd(deviceId, userId, password, deleteUser, new ResultCallback<Object>() {
            @Override
            public void onStart(Request request, int requestId) {
                // Dismissing before showing leaves a single loading dialog even if one is already
                // up from the follow-up command.
                mProgressDialogUtil.dismissAll();
                mProgressDialogUtil.showLoading();
            }

            @Override
            public void onSuccess(Object result, int code, String msg) {

            }

            @Override
            public void onAfter(int code) {
                // onAfter closes the loading dialog on both outcomes; failure also shows the
                // server message.
                mProgressDialogUtil.dismissAll();
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtil.show(msg);
            }
        });


    }


}
