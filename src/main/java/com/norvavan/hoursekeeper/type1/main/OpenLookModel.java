/*
 * Opens a lock from the phone over Bluetooth after permission checks, with an optional
 * login-password gate in front. showPasswordPanel collects a password, checkPwdAndOpen sends it to
 * the server, and on success calls openByPhone. openByPhone obtains a LockDevice, dispatches the
 * unlock, uploads a record with the battery value, and may then run a follow-up lock command and
 * upload. One loading dialog, one input dialog and one alert are created in the constructor and
 * shared across every attempt, so overlapping attempts share their state.
 */
package com.norvavan.hoursekeeper.type1.main;

import android.app.Activity;
import android.text.InputType;
import android.view.View;

import com.norvavan.base.framework.util.Logger;
import com.norvavan.base.framework.util.ToastUtil;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.ble.request.RequestRegistry;
import com.norvavan.ble.core.ParsedPacket;
import com.norvavan.ble.lock.LockDevice;
import com.norvavan.ble.lock.OperationCallback;
import com.norvavan.ble.util.RandomKeyUtil;
import com.norvavan.hoursekeeper.library.app.AntsApplication;
import com.norvavan.hoursekeeper.library.common.DevicePermissions;
import com.norvavan.hoursekeeper.library.dialog.BleConnectDialog;
import com.norvavan.hoursekeeper.library.dialog.BleConnectDialog.BleConnectAction;
import com.norvavan.hoursekeeper.library.dialog.InputDialog;
import com.norvavan.hoursekeeper.library.dialog.LoadingDialogHelper;
import com.norvavan.hoursekeeper.library.dialog.MessageDialog;
import com.norvavan.hoursekeeper.library.dialog.TipDialog;
import com.norvavan.hoursekeeper.library.listener.DialogListener;
import com.norvavan.hoursekeeper.library.listener.DialogTextListener;
import com.norvavan.hoursekeeper.library.prefs.TempPassStore;
import com.norvavan.hoursekeeper.library.protocol.bean.Device;
import com.norvavan.hoursekeeper.library.protocol.request.ProtocolApi;
import com.norvavan.hoursekeeper.library.protocol.request.RequestFactory;
import com.norvavan.hoursekeeper.type1.R;

import java.util.Date;

import okhttp3.Request;

public class OpenLookModel {

    /**
     * Shared progress dialog: nearly every exit path calls dismissAll on it, and openByPhone
     * replaces its cancel callback on each attempt.
     */
    LoadingDialogHelper mProgressDialogUtil;
    private InputDialog mAntsInputDialog;
    /**
     * Reused prompt to touch the lock panel; it is shown when the lock is not found and dismissed
     * on every later outcome.
     */
    MessageDialog mAntsAlertDialog;
    /**
     * Used to look up the LockDevice, while the per-call activity is used for dialogs and stores.
     */
    private Activity mActivity;

    public OpenLookModel(Activity context) {
        mProgressDialogUtil = new LoadingDialogHelper(context);
        mAntsInputDialog = new InputDialog(context);
        mAntsAlertDialog = MessageDialog.create(context).setSingleButton(true).setMessage("请先触摸面板唤醒锁具");
        mActivity = context;
    }

    /**
     * Opens without a listener, so outcomes are only reported through dialogs and toasts.
     */
    public void openTheDoor(Activity context, Device device) {
        openTheDoor(context,device,null);
    }

    public void openTheDoor(Activity context, Device device, OnOpenCallback callback) {
        openByPhone(context,device,callback);
    }


    /**
     * Each outcome reaches the callback at most once: onFailed on a permission refusal, isOpened
     * when the lock is already busy, and onSuccess or onFailed from the unlock. A null callback is
     * allowed throughout.
     */
    public void openByPhone(final Activity activity,final Device device, final OnOpenCallback callback) {
        /*====================检查开门权限===================*/
        if(!DevicePermissions.checkPhoneUnlockAllowed(activity,device,true)
                || !DevicePermissions.checkTimeAuthority(activity,device,true)){
            mProgressDialogUtil.dismissAll();
            if(callback!=null){
                callback.onFailed();
            }
            return;
        }

        /*====================开锁请求===================*/
        final LockDevice lockDevice = RequestRegistry.getRequest(mActivity, device.getAddress(),device.getChannelCode());

        // A busy lock is treated as an unlock already in progress, so the user sees a
        // success-style tip instead of a second dispatch.
        if (lockDevice.isBusy()) {
            mProgressDialogUtil.dismissAll();
            new TipDialog(activity).showSuccess(activity.getString(R.string.public_lock_open_repeat_tip));
            if(callback!=null){
                callback.isOpened();
            }
            return;
        }

        // 取消进度框时断开锁具连接
        mProgressDialogUtil.setCallback(new LoadingDialogHelper.Callback() {
            @Override
            public void onCancel() {
                // Cancelling the loading dialog drops the Bluetooth link, so the pending operation
                // ends through this lock's own callbacks.
                lockDevice.disconnect();
            }
        });

        // The current user's uid is sent with the unlock command.
        lockDevice.dispatch(AntsApplication.getInstance2().getUserInfo().getUid(), new OperationCallback() {

            @Override
            public boolean onNotFound() {
                // The alert is shown before deferring to the default handling, whose return value
                // is passed through unchanged.
                mAntsAlertDialog.show();
                return super.onNotFound();
            }

            @Override
            public void onSuccess(ParsedPacket packet) {
                mProgressDialogUtil.dismissAll();
                mAntsAlertDialog.dismiss();
                // The reply payload, read as hex, is taken as the battery level and checked for
                // being numeric inside uploadOpenRecord.
                String batteryStr = packet.getDataHex();
                uploadOpenRecord(device,batteryStr);

                int  tempPassNumber=TempPassStore.getTempPassNumber(activity,device.getDeviceId());
                long tempPassTime=TempPassStore.getTempPassTime(activity,device.getDeviceId());
                Date date_now=new Date();
                // The follow-up runs only if the count is 0 to 2, a time is stored, and more than
                // 1 ms has passed since it. For example, count 2 with a time set ten seconds ago
                // takes the else branch, while count 3 or a stored time of 0 reports success at
                // once.
                if (tempPassNumber<0||tempPassNumber>=3||tempPassTime<=0||date_now.getTime() - tempPassTime<=1) {
                if(callback!=null){
                    callback.onSuccess();
                }
                }else {

                    // Bluetooth must be enabled for the product type before the second command is
                    // sent on the same lockDevice.
                    BleConnectDialog.ensureBleEnabled(activity,device.getProductInfo().getProductType(),new BleConnectAction() {
                        @Override
                        public void doSomething() {
                            // An 8-character random code goes with the command; the callback's
                            // onSuccess is reported only after this command succeeds.
                            String fun_code=RandomKeyUtil.generate(8);
                            mProgressDialogUtil.showLoading();
                            lockDevice.deleteFingerprint(fun_code,new OperationCallback() {

                                @Override
                                public void onSuccess(ParsedPacket packet) {
                                    // Only the device id is sent, with isOpen false and a null
                                    // password and QR code.
                                    uploadTempPwd(false,null,device.getDeviceId(),null);
                                    if (callback!=null) {
                                        callback.onSuccess();
                                    }
                                }

                                @Override
                                public void onFailed(int code, String message) {
                                    // On failure the dialog is closed but the callback is not
                                    // notified.
                                    mProgressDialogUtil.dismissAll();
                                }

                                @Override
                                public void bluetoothNoOpen() {
                                    mProgressDialogUtil.dismissAll();
                                }
                            });
                        }
                    });
                }
                }

            @Override
            public void onFailed(int code, String message) {
                // Each failure clears the alert, notifies the callback and then shows a generic
                // failure toast.
                mAntsAlertDialog.dismiss();
                if(callback!=null){
                    callback.onFailed();
                }
                mProgressDialogUtil.dismissAll();
                ToastUtil.showToast(R.string.public_lock_open_failure);
            }

            @Override
            public void bluetoothNoOpen() {
                mAntsAlertDialog.dismiss();
                mProgressDialogUtil.dismissAll();
            }
        });
    }

    /**
     * A payload that does not parse as an integer, such as "0A", is logged and replaced by null,
     * so the upload still goes out without a battery value.
     */
    final void uploadOpenRecord(Device device,String batteryStr){
        try{
            Integer.parseInt(batteryStr);
        } catch (Exception e) {
            Logger.logException("得到一个非数字电量",e);
            batteryStr=null;
        }
        // Sends device id, user id, a null field and the battery string; the result is only
        // logged.
        ProtocolApi.DeviceApi.setDeviceName(device.getDeviceId(), AntsApplication.getUserInfo().getUserId(),
                null,batteryStr, new ResultCallback<Object>() {
                    @Override
                    public void onSuccess(Object object, int code, String msg) {
                        Logger.info("上传开门记录成功");
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        Logger.error("上传开门记录失败");
                    }
                });

    }

    public void showPasswordPanel(final Activity activity,final Device device,final OnOpenCallback callback){
        // Permission checks apply only when the role is not 1. Either way, openByPhone repeats
        // both checks after a correct password.
        if(device.getLockUser().getRole()!=1){
            /*==============================================对于普通用户=============================================*/
            /*====================检查开门权限===================*/
            if(!DevicePermissions.checkPhoneUnlockAllowed(activity,device,true)){
                mProgressDialogUtil.dismissAll();
                return;
            }
            if(!DevicePermissions.checkTimeAuthority(activity,device,true)){
                mProgressDialogUtil.dismissAll();
                return;
            }
        }
        // The same InputDialog is reconfigured and reused on every call.
        mAntsInputDialog
                .setTitle(activity.getString(R.string.dialog_input_login_password))
                .setHint(activity.getString(R.string.dialog_input_login_password))
                .setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD)
                .setListener(new DialogTextListener() {
                    @Override
                    public boolean onConfirm(View view, String msg) {
                        // The result of the super call decides whether the dialog closes.
                        checkPwdAndOpen(activity, device, msg, callback);
                        return super.onConfirm(view, msg);
                    }
                }).show();
    }

    final void checkPwdAndOpen(final Activity activity, final Device device, String pwd, final OnOpenCallback callback) {
        // The entered password is sent to the server, and only a success response leads to the
        // Bluetooth unlock.
        RequestFactory.removeDevice(pwd, new ResultCallback<Object>() {

            @Override
            public void onStart(Request request, int id) {
                // The loading dialog stays up through openByPhone, which dismisses it on each of
                // its outcomes.
                mProgressDialogUtil.showLoading();
            }

            @Override
            public void onSuccess(Object object, int code, String msg){
                openByPhone(activity,device,callback);
            }

            @Override
            public void onFailure(int code, String message){
                // The server message is shown, and confirming it reopens the password panel.
                mProgressDialogUtil.dismissAll();
                new MessageDialog(activity)
                        .setMessage(message)
                        .setDismissListener(new DialogListener() {
                            @Override
                            public boolean onConfirm(View view) {
                                // Reopening after a failed check passes the same callback, so the
                                // original callback hears from later attempts.
                                showPasswordPanel(activity,device,callback);
                                return super.onConfirm(view);
                            }
                        })
                        .show();
            }
        });
    }

    /**
     * Concrete no-op methods let callers override only the events they need.
     */
    static public class OnOpenCallback {
        public void onSuccess() {
        }

        public void onFailed() {
        }

        /**
         * Called when the lock is already busy with an operation.
         */
        public void isOpened() {
        }
    }

    final void uploadTempPwd(boolean isOpen, String pwd, String deviceId, String qrcode) {
        // The ternary passes isOpen through unchanged.
        ProtocolApi.ManageApi.setTempPsd(deviceId, pwd, qrcode, isOpen?true:false, new ResultCallback<Object>() {

            @Override
            public void onStart(Request request, int id) {
                // Dismissing first leaves only one loading dialog, even when the follow-up command
                // has already shown one.
                mProgressDialogUtil.dismissAll();
                mProgressDialogUtil.showLoading();
            }

            @Override
            public void onAfter(int id) {
                // onAfter closes the dialog whether the upload succeeded or failed.
                mProgressDialogUtil.dismissAll();
            }

            @Override
            public void onSuccess(Object object, int code, String msg) {
            }

            @Override
            public void onFailure(int code, String message) {
                ToastUtil.showMessage(message);
            }
        });
    }
}
