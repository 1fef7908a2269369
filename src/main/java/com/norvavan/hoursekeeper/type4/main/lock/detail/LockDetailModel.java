/*
 * Drives the unbinding of a smart lock from its detail screen. resetDevice asks for confirmation
 * and makes sure Bluetooth is available. It then contacts the lock over BLE, trying readVersion
 * first and falling back to reboot. Once the lock answers, reqDestoryDevice deletes the device on
 * the server and returns the user to the main screen. All steps share one LoadingDialogHelper,
 * whose message changes between the Bluetooth and network phases. The model works on the device
 * held in DeviceStorage's setting slot and clears that slot after a successful server reset.
 */
package com.norvavan.hoursekeeper.type4.main.lock.detail;

import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norvavan.ble.request.RequestRegistry;
import com.norvavan.ble.bean.BleDeviceRegisterBean;
import com.norvavan.ble.core.ParsedPacket;
import com.norvavan.ble.lock.LockDevice;
import com.norvavan.ble.lock.OperationCallback;
import com.norvavan.base.framework.util.ToastUtil;
import com.norvavan.base.modular.ModuleLoader;
import com.norvavan.base.modular.ValueHolder;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.hoursekeeper.library.common.DeviceStorage;
import com.norvavan.hoursekeeper.library.dialog.BleConnectDialog;
import com.norvavan.hoursekeeper.library.dialog.LoadingDialogHelper;
import com.norvavan.hoursekeeper.library.dialog.MessageDialog;
import com.norvavan.hoursekeeper.library.dialog.ProgressBarDialog;
import com.norvavan.hoursekeeper.library.dialog.TipDialog;
import com.norvavan.hoursekeeper.library.listener.DialogListener;
import com.norvavan.hoursekeeper.library.protocol.bean.Device;
import com.norvavan.hoursekeeper.library.protocol.request.ProtocolApi;
import com.norvavan.hoursekeeper.type4.R;

import org.greenrobot.eventbus.EventBus;

public class LockDetailModel {
    LockDetailActivity mActivity;
    LoadingDialogHelper mProgressDialogUtil;

    /**
     * The device chosen in settings, read once in the constructor, so later changes to
     * DeviceStorage are not seen by this instance.
     */
    Device mDevice;
    /**
     * BLE request object for the lock, looked up by the device's address and channel code; every
     * Bluetooth step in resetDevice goes through it.
     */
    LockDevice mBleLockDevice;

    public LockDetailModel(LockDetailActivity activity) {
        mActivity = activity;
        mProgressDialogUtil = new LoadingDialogHelper(activity);
        mUpdateFirmwareDialog = new ProgressBarDialog(mActivity);
        mUpdateFirmwareDialog.setCancelable(false);
        mUpdateFirmwareDialog.setCanceledOnTouchOutside(false);

        // mDevice must be assigned first because the next line reads its address and channel code;
        // a setting device has to be stored before this model is built, or these calls fail on
        // null.
        mDevice = DeviceStorage.getSettingDevice();
        mBleLockDevice = RequestRegistry.getRequest(mActivity, mDevice.getAddress(), mDevice.getChannelCode());
    }

    public void resetDevice() {
        MessageDialog.create(mActivity).showWithConfirm(mActivity.getResources().getString(R.string.public_lock_advanced_logout_or_not), new DialogListener() {

            @Override
            public boolean onConfirm(View v) {
                // The BLE work runs only inside doSomething, handed to ensureBleEnabled together
                // with the lock's product type.
                BleConnectDialog.ensureBleEnabled(mActivity, mDevice.getProductInfo().getProductType(), new BleConnectDialog.BleConnectAction() {
                    @Override
                    public void doSomething() {
                        mProgressDialogUtil.showProgress(mActivity.getString(R.string.public_lock_reset_clear_device));
                        // Reading the version serves as a first contact with the lock: any
                        // successful answer leads straight to the server reset, and the returned
                        // bean is not used.
                        mBleLockDevice.readVersion(new OperationCallback<BleDeviceRegisterBean>() {
                            @Override
                            public void onSuccess(BleDeviceRegisterBean bean) {
                                reqDestoryDevice();
                            }

                            @Override
                            public void onFailed(int code, String message) {
                                // Error codes are grouped by tens with integer division, which
                                // truncates toward zero: -41 / 10 is -4 (reply timeout) and -35 /
                                // 10 is -3 (the device dropped the command). Both stop the flow
                                // with a fault tip, while any other code, such as -21 giving -2,
                                // falls through to a reboot attempt.
                                switch (code / 10) {
                                    case -4:
                                        // 1.等待设备返回消息超时
                                        TipDialog.create(mActivity).showFault(R.string.ble_connect_timeout);
                                        mProgressDialogUtil.dismissAll();
                                        return;
                                    case -3:
                                        // 2.连接蓝牙成功，设备断开某一个指令任务
                                        TipDialog.create(mActivity).showFault(R.string.ble_command_error_not_connect);
                                        mProgressDialogUtil.dismissAll();
                                        return;
                                }
                                // For other failures a reboot is sent as a second way to reach the
                                // lock; if it succeeds the server reset still runs, otherwise a
                                // logout-failed tip is shown and the progress is closed.
                                mBleLockDevice.reboot(new OperationCallback<ParsedPacket>() {
                                    @Override
                                    public void onSuccess(ParsedPacket packet) {
                                        reqDestoryDevice();
                                    }

                                    @Override
                                    public void onFailed(int errorCode, String msg) {
                                        TipDialog.create(mActivity).showFault(R.string.public_lock_advanced_device_logout_failed);
                                        mProgressDialogUtil.dismissAll();
                                    }

                                    @Override
                                    public void bluetoothNoOpen() {
                                        mProgressDialogUtil.dismissAll();
                                    }
                                });
                            }

                            @Override
                            public void bluetoothNoOpen() {
                                // When Bluetooth is reported not open during the version read, the
                                // same reboot path is still tried rather than giving up; only a
                                // second bluetoothNoOpen from reboot ends the flow, closing the
                                // progress without any tip.
                                mBleLockDevice.reboot(new OperationCallback<ParsedPacket>() {
                                    @Override
                                    public void onSuccess(ParsedPacket packet) {
                                        reqDestoryDevice();
                                    }

                                    @Override
                                    public void onFailed(int errorCode, String msg) {
                                        TipDialog.create(mActivity).showFault(R.string.public_lock_advanced_device_logout_failed);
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
                });
                return super.onConfirm(v);
            }
        });
    }

    /**
     * Second phase, reached only after the lock has answered a BLE command. dismissAll clears the
     * Bluetooth-phase progress first, so it does not stay beneath the network message shown next.
     */
    final void reqDestoryDevice() {
        mProgressDialogUtil.dismissAll();
        mProgressDialogUtil.showProgress(mActivity.getString(R.string.public_lock_reset_clear_net));
        // 注销设备
        ResultCallback callback = new ResultCallback<Object>() {
            @Override
            public void onAfter(int id) {
                // The progress is closed here rather than in onSuccess or onFailure.
                mProgressDialogUtil.dismissAll();
            }

            @Override
            public void onSuccess(Object o, int id, String msg) {
                ToastUtil.show(R.string.public_lock_advanced_device_logout_success);
                // The stored setting device is cleared only after the server confirms the
                // deletion.
                DeviceStorage.clearSettingDevice();
                ValueHolder vh = new ValueHolder();
                // The ValueHolder carries the tag "MainHomeViewpagerFragment" as an EventBus
                // message and is posted before navigation starts.
                vh.setValue("MainHomeViewpagerFragment");
                EventBus.getDefault().post(vh);
                // FLAG_ACTIVITY_CLEAR_TOP brings back the main route's activity and removes the
                // screens above it, including this lock detail screen.
                ARouter.getInstance().build(ModuleLoader.mainRoute(mActivity)).withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).navigation(mActivity);
            }

            @Override
            public void onFailure(int id, String msg) {
                // On failure the setting device is kept and the user stays on this screen, with a
                // single-button dialog saying the network reset did not go through.
                MessageDialog.create(mActivity).setSingleButton(true).setTitle(mActivity.getString(R.string.public_lock_reset_sych_failed)).setMessage(mActivity.getString(R.string.public_lock_reset_net_failed)).show();
            }
        };
        ProtocolApi.DeviceApi.resetDevice(mDevice.getDeviceId(), callback);
    }

    private ProgressBarDialog mUpdateFirmwareDialog;
}
