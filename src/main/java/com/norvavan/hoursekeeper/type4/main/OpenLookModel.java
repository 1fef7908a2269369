/*
 * Unlocks a lock from the phone. Permission checks come first, then a Bluetooth dispatch runs
 * through a LockDevice. On success the battery reading is uploaded, and when the stored
 * temporary-password counters qualify, a second lock command runs and the remote temporary
 * password is cleared. The password-panel entry sends the typed text to a server request and
 * enters the same phone-unlock path only on success. One loading dialog, one input dialog and one
 * wake-up alert are built per instance and shared by every flow, and results reach the caller
 * through an optional OnOpenCallback.
 */
package com.norvavan.hoursekeeper.type4.main;

import android.app.Activity;
import android.text.InputType;
import android.view.View;

import com.norvavan.base.framework.util.Logger;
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
import com.norvavan.hoursekeeper.library.dialog.TipDialog;
import com.norvavan.hoursekeeper.library.listener.DialogListener;
import com.norvavan.hoursekeeper.library.listener.DialogTextListener;
import com.norvavan.hoursekeeper.library.prefs.TempPassStore;
import com.norvavan.hoursekeeper.library.protocol.bean.Device;
import com.norvavan.hoursekeeper.library.protocol.request.RequestFactory;
import com.norvavan.hoursekeeper.library.protocol.request.ProtocolApi.DeviceApi;
import com.norvavan.hoursekeeper.library.protocol.request.ProtocolApi.ManageApi;
import com.norvavan.hoursekeeper.type4.R;

import java.util.Date;

import okhttp3.Request;

/**
 * 开门逻辑
 */

public class OpenLookModel {
    /**
     * Shared loading dialog. Each openByPhone call replaces its cancel callback, so cancelling
     * acts on the LockDevice of the most recent call.
     */
    LoadingDialogHelper mProgressDialogUtil;
    private InputDialog mAntsInputDialog;
    /**
     * Built once with a single button and a prompt to touch the panel to wake the lock. It is
     * shown when the lock is not found and dismissed when the dispatch succeeds or fails.
     */
    MessageDialog mAntsAlertDialog;

    public OpenLookModel(Activity activity) {
        mProgressDialogUtil = new LoadingDialogHelper(activity);
        mAntsInputDialog = new InputDialog(activity);
        mAntsAlertDialog = MessageDialog
                .create(activity)
                .setSingleButton(true)
                .setMessage("请先触摸面板唤醒锁具");
    }

    /**
     * 打开锁具
     */
    public void openTheDoor(Activity activity, Device device, OnOpenCallback callback) {
        // Delegates straight to phone unlock; no other unlock mode is chosen here.
        openByPhone(activity, device, callback);
    }

    /**
     * 手机开门
     */
    public void openByPhone(final Activity activity, final Device device, final OnOpenCallback callback) {
        // Both checks must pass. Otherwise the else branch hides the loading dialog and reports
        // onFailed.
        if (DevicePermissions.checkPhoneUnlockAllowed(activity, device, true)
                && DevicePermissions.checkTimeAuthority(activity, device, true)) {
            // The lock handle is looked up by the device's Bluetooth address and channel code.
            final LockDevice lockDevice = RequestRegistry.getRequest(activity, device.getAddress(), device.getChannelCode());
            // 重复开门操作
            if (lockDevice.isBusy()) {
                // A busy lock means an operation is already running. The user sees a repeat-open
                // tip, and the caller gets isOpened instead of onSuccess or onFailed.
                mProgressDialogUtil.dismissAll();
                new TipDialog(activity).showSuccess(activity.getString(R.string.public_lock_open_repeat_tip));
                if (callback != null) {
                    callback.isOpened();
                }
                return;
            }
            //等待开门
            mProgressDialogUtil.setCallback(new LoadingDialogHelper.Callback() {
                @Override
                public void onCancel() {
                    // Cancelling the wait disconnects this lock's Bluetooth link.
                    lockDevice.disconnect();
                }
            });
            // The command is dispatched with the logged-in user's uid.
            lockDevice.dispatch(AntsApplication.getInstance().getUserInfo().getUid(), new OperationCallback() {
                @Override
                public boolean onNotFound() {
                    // While the lock is not found, the wake-up prompt is shown. The return value
                    // comes from the base class, so its retry decision is kept.
                    mAntsAlertDialog.show();
                    return super.onNotFound();
                }

                @Override
                public void onSuccess(ParsedPacket packet) {
                    mProgressDialogUtil.dismissAll();
                    mAntsAlertDialog.dismiss();
                    // The reply packet's data hex is used as the battery level sent with the open
                    // record.
                    String battery = packet.getDataHex();
                    //上传开门记录
                    uploadOpenRecord(device, battery);
                    // Temporary-password count and time are read per device id from local storage.
                    int tempPassNumber =
                            TempPassStore.getTempPassNumber(activity, device.getDeviceId());
                    long tempPassTime =
                            TempPassStore.getTempPassTime(activity, device.getDeviceId());
                    //是否清空临时密码
                    if (tempPassNumber >= 0 && tempPassNumber < 3 && tempPassTime > 0
                            && ((new Date().getTime() - tempPassTime) > 1l)) {


                        // Clearing runs only when the stored count is 0, 1 or 2, a time above 0
                        // was stored, and more than 1 ms has passed since it. For example, count 2
                        // with an earlier time triggers it, while count 3 or time 0 goes straight
                        // to onSuccess.
                        int productType = device.getProductInfo().getProductType();
                        BleConnectDialog.ensureBleEnabled(activity, productType,
                                new BleConnectDialog.BleConnectAction() {
                                    @Override
                                    public void doSomething() {
                                        // An 8-character random key is passed to deleteFingerprint
                                        // as its first argument.
                                        String masterKey = RandomKeyUtil.generate(8);
                                        mProgressDialogUtil.showLoading();
                                        lockDevice.deleteFingerprint(masterKey, new OperationCallback() {
                                            @Override
                                            public void onSuccess(ParsedPacket packet) {
                                                // Clears the server-side temporary password with
                                                // isVisitor false and a null password and visitor
                                                // id. From here uploadTempPwd handles the loading
                                                // dialog.
                                                uploadTempPwd(false, null, device.getDeviceId(), null);
                                                if (callback != null) {
                                                    callback.onSuccess();
                                                }
                                            }

                                            @Override
                                            public void onFailed(int errorCode, String message) {
                                                // The door has already opened, so a failure in this
                                                // follow-up step still reports onSuccess to the
                                                // caller.
                                                mProgressDialogUtil.dismissAll();
                                                if (callback != null) {
                                                    callback.onSuccess();
                                                }
                                            }

                                            @Override
                                            public void bluetoothNoOpen() {
                                                mProgressDialogUtil.dismissAll();
                                                if (callback != null) {
                                                    callback.onSuccess();
                                                }
                                            }
                                        });
                                    }
                                });

                    } else {
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    }
                }

                @Override
                public void onFailed(int errorCode, String message) {
                    // The caller is told onFailed before the loading dialog closes and the failure
                    // toast appears.
                    mAntsAlertDialog.dismiss();
                    if (callback != null) {
                        callback.onFailed();
                    }
                    mProgressDialogUtil.dismissAll();
                    ToastUtil.show(R.string.public_lock_open_failure);

                }

                @Override
                public void bluetoothNoOpen() {
                    // With Bluetooth off there is no toast; the caller only gets onFailed.
                    mAntsAlertDialog.dismiss();
                    if (callback != null) {
                        callback.onFailed();
                    }
                    mProgressDialogUtil.dismissAll();
                }
            });
        } else {
            mProgressDialogUtil.dismissAll();
            if (callback != null) {
                callback.onFailed();
            }
        }
    }



    /**
     * 上传开门记录
     *
     * @param device 设备对象
     */
    final void uploadOpenRecord(Device device, String battery) {
        try {
            // The parse only validates. Any value that is not a decimal int, such as hex with
            // letters like "1a", is replaced by null, so no battery value is sent.
            Integer.parseInt(battery);
        } catch (Exception e) {
            Logger.exception("得到一个非数字电量", e);
            battery = null;
        }
        // The open record goes through DeviceApi.setDeviceName with device id, user id, a null
        // third argument and the battery. Its result is only logged.
        DeviceApi.setDeviceName(device.getDeviceId(),
                AntsApplication.getUserInfo().getUserId(), null,
                battery,
                new ResultCallback<Object>() {
                    @Override
                    public void onSuccess(Object data, int resCode, String resStr) {
                        Logger.info("上传开门记录成功");

                    }

                    @Override
                    public void onFailure(int resCode, String resStr) {
                        Logger.error("上传开门记录失败");
                    }
                });

    }

    /**
     * 密码控制面板
     * 用于显示密码屏，并调用服务器进行开门
     */
    public void showPasswordPanel(
            final Activity activity,
            final Device device,
            final OnOpenCallback callback) {
        // Role 1 skips the phone-unlock permission check. If the check fails, the method returns
        // after hiding the loading dialog and does not call the callback.
        if (!((device.getLockUser().getRole() == 1)//角色1不用检查
                || DevicePermissions.checkPhoneUnlockAllowed(activity, device, true))) {
            mProgressDialogUtil.dismissAll();
            return;
        }
        // The time-authority check follows the same role rule and the same silent return.
        if (!((device.getLockUser().getRole() == 1)//角色1不用检查
                || DevicePermissions.checkTimeAuthority(activity, device, true))) {
            mProgressDialogUtil.dismissAll();
            return;
        }
        mAntsInputDialog
                .setTitle(activity.getString(R.string.dialog_input_login_password))
                .setHint(activity.getString(R.string.dialog_input_login_password))
                .setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)
                .setListener(new DialogTextListener() {
                    @Override
                    public boolean onConfirm(View v, String value) {
                        // The typed text goes to checkPwdAndOpen. Returning the base listener's
                        // value leaves dismissing the dialog to it.
                        checkPwdAndOpen(activity, device, value, callback);
                        return super.onConfirm(v, value);
                    }
                })
                .show();
    }

    /**
     * 验证密码并开门
     */
    final void checkPwdAndOpen(final Activity activity,
                               final Device device,
                               final String value,
                               final OnOpenCallback callback) {
        // The typed value is sent through RequestFactory.removeDevice. Success counts as
        // acceptance, and openByPhone then runs its own permission checks again.
        RequestFactory.removeDevice(value, new ResultCallback<Object>() {
            @Override
            public void onStart(Request request, int id) {
                mProgressDialogUtil.showLoading();
            }

            @Override
            public void onSuccess(Object data, int resCode, String resStr) {
                openByPhone(activity, device, callback);
            }

            @Override
            public void onFailure(int resCode, String resStr) {
                mProgressDialogUtil.dismissAll();
                // The server's message is shown, and confirming it reopens the password panel for
                // another try.
                new MessageDialog(activity)
                        .setMessage(resStr)
                        .setDismissListener(new DialogListener() {
                            @Override
                            public boolean onConfirm(View v) {
                                // The retry passes the caller's callback, so the first caller
                                // still gets the result after a wrong password.
                                showPasswordPanel(activity, device, callback);
                                return super.onConfirm(v);
                            }
                        })
                        .show();
            }
        });
    }

    /**
     * 设置远端临时密码
     */
    final void uploadTempPwd(boolean isVisitor, String password, String deviceId, String visitorId) {
        ManageApi.setTempPsd(deviceId, password, visitorId, isVisitor, new ResultCallback<Object>() {
            @Override
            public void onStart(Request request, int id) {
                // The existing loading dialog is hidden before a new one is shown, so the one from
                // the lock step does not stack. onAfter hides the new one.
                mProgressDialogUtil.dismissAll();
                mProgressDialogUtil.showLoading();
            }

            @Override
            public void onAfter(int id) {
                mProgressDialogUtil.dismissAll();
            }

            @Override
            public void onSuccess(Object data, int resCode, String resStr) {
            }

            @Override
            public void onFailure(int resCode, String resStr) {
                // A failure surfaces only as a toast of the server message; success does nothing
                // further.
                ToastUtil.show(resStr);
            }
        });
    }

    /**
     * Base class with empty defaults, so callers override only the outcomes they need. isOpened
     * means the lock was already busy.
     */
    public static class OnOpenCallback {
        public void onSuccess() {
        }

        public void onFailed() {
        }

        public void isOpened() {
        }
    }
}
