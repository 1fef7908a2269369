/*
 * Unbinds the stored setting device and ends on the main route with the stored device cleared.
 * resetDevice picks the path from whether the product info has a brand: either a server-only
 * removal or a Bluetooth step before it. bluetoothDestory asks for confirmation, makes sure
 * Bluetooth is available, reads the lock version or falls back to a reboot command, then hands
 * over to reqDestoryDevice. Local models are reset on the server directly, while the others go
 * through a delete request first. All steps share the progress dialog in mProgressDialogUtil,
 * which each stage dismisses before showing its own message.
 */
package com.norvavan.hoursekeeper.type3.main.lock.detail;

import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norvavan.ble.core.ParsedPacket;
import com.norvavan.ble.request.RequestRegistry;
import com.norvavan.ble.lock.LockDevice;
import com.norvavan.ble.lock.OperationCallback;
import com.norvavan.ble.bean.BleDeviceRegisterBean;
import com.norvavan.base.framework.util.ToastUtil;
import com.norvavan.base.modular.ModuleLoader;
import com.norvavan.base.modular.ValueHolder;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.hoursekeeper.library.common.DeviceStorage;
import com.norvavan.hoursekeeper.library.dialog.BleConnectDialog;
import com.norvavan.hoursekeeper.library.dialog.LoadingDialogHelper;
import com.norvavan.hoursekeeper.library.dialog.MessageDialog;
import com.norvavan.hoursekeeper.library.dialog.OptionsDialog;
import com.norvavan.hoursekeeper.library.dialog.ProgressBarDialog;
import com.norvavan.hoursekeeper.library.dialog.TipDialog;
import com.norvavan.hoursekeeper.library.listener.DialogListener;
import com.norvavan.hoursekeeper.library.protocol.bean.Device;
import com.norvavan.hoursekeeper.library.protocol.request.ProtocolApi;
import com.norvavan.hoursekeeper.type3.R;
import com.norvavan.hoursekeeper.type3.protocol.http.Type3ProtocolLockDevice;
import com.norvavan.tools.util.ModelUtil;
import com.norvavan.base.framework.util.StringUtil;

import org.greenrobot.eventbus.EventBus;

public class LockDetailModel {
    /**
     * Owning screen, used as the context for every dialog, string lookup and navigation in this
     * class.
     */
    LockDetailActivity mActivity;
    LoadingDialogHelper mProgressDialogUtil;
    Device mDevice;
    /**
     * Bluetooth handle fetched from RequestRegistry at construction by the stored device's address
     * and channel code; the same handle serves both readVersion and reboot.
     */
    LockDevice mBleLockDevice;
    private ProgressBarDialog mUpdateFirmwareDialog;

    public LockDetailModel(LockDetailActivity activity) {
        this.mActivity = activity;
        mProgressDialogUtil = new LoadingDialogHelper(activity);

        mUpdateFirmwareDialog = new ProgressBarDialog(activity);
        mUpdateFirmwareDialog.setCancelable(false);
        mUpdateFirmwareDialog.setCanceledOnTouchOutside(false);
        // Read separately from the activity's copy, though both come from the same storage call.
        this.mDevice = DeviceStorage.getSettingDevice();
        mBleLockDevice = RequestRegistry.getRequest(mActivity, mDevice.getAddress(), mDevice.getChannelCode());
    }

    public void resetDevice() {
        // An empty brand opens a two-option choice, and any non-empty brand goes straight to the
        // Bluetooth path. Product info must be non-null here, because getBrand is called on it.
        if (StringUtil.isEmpty(mDevice.getProductInfo().getBrand())) {
            new OptionsDialog(mActivity, mActivity.getResources().getString(R.string.public_lock_detail_tip)
                    , mActivity.getResources().getString(R.string.public_lock_detail_option1)
                    , mActivity.getResources().getString(R.string.public_lock_detail_option2)
                    , new OptionsDialog.OptionListener() {
                @Override
                public void click(int which) {
                    // Option index 1 removes the device from the server only, after a confirmation
                    // dialog; any other index, such as 0, runs the Bluetooth path.
                    if (which == 1) {
                        new MessageDialog(mActivity)
                                .setMessage(mActivity.getString(R.string.public_lock_setting_unbind))
                                .setDismissListener(new DialogListener() {
                                    @Override
                                    public boolean onConfirm(View view) {
                                        // Server removal starts only on confirm, and cancelling
                                        // just closes the dialog.
                                        reqDestoryDevice();
                                        return super.onConfirm(view);
                                    }

                                    @Override
                                    public void onCancel(View view) {
                                        super.onCancel(view);
                                    }
                                })
                                .show();
                    } else {
                        bluetoothDestory();
                    }
                }
            });
        } else {
            bluetoothDestory();
        }
    }

    /**
     * Asks for confirmation, then ensures Bluetooth for the product type before contacting the
     * lock. The server call is reached only after a successful version read or a successful
     * reboot.
     */
    final void bluetoothDestory() {
        MessageDialog.create(mActivity).showWithConfirm(mActivity.getResources().getString(R.string.public_lock_advanced_logout_or_not)
                , new DialogListener() {
                    @Override
                    public boolean onConfirm(View view) {
                        BleConnectDialog.ensureBleEnabled(mActivity, mDevice.getProductInfo().getProductType(), new BleConnectDialog.BleConnectAction() {
                            @Override
                            public void doSomething() {
                                // This progress stays up across the Bluetooth calls and is
                                // replaced inside reqDestoryDevice.
                                mProgressDialogUtil.showProgress(mActivity.getString(R.string.public_lock_reset_clear_device));
                                // The version read serves only as a reachability check, and the
                                // returned bean is not used.
                                mBleLockDevice.readVersion(new OperationCallback<BleDeviceRegisterBean>() {
                                    @Override
                                    public void onSuccess(BleDeviceRegisterBean version) {
                                        reqDestoryDevice();
                                    }

                                    @Override
                                    public void onFailed(int code, String msg) {
                                        // Java integer division truncates toward zero, which
                                        // groups the codes by tens: -41 and -49 give -4, -30 and
                                        // -35 give -3, and -5 gives 0, which falls through to the
                                        // reboot attempt.
                                        if (code / 10 == -4) {
                                            TipDialog.create(mActivity).showFault(R.string.ble_connect_timeout);
                                            mProgressDialogUtil.dismissAll();
                                        } else if (code / 10 == -3) {
                                            TipDialog.create(mActivity).showFault(R.string.ble_command_error_not_connect);
                                            mProgressDialogUtil.dismissAll();
                                        } else {
                                            //发送重启指令
                                            mBleLockDevice.reboot(new OperationCallback() {
                                                @Override
                                                public void onSuccess(ParsedPacket packet) {
                                                    reqDestoryDevice();
                                                }

                                                @Override
                                                public void onFailed(int code, String msg) {
                                                    TipDialog.create(mActivity).showFault(R.string.public_lock_advanced_device_logout_failed);
                                                    mProgressDialogUtil.dismissAll();
                                                }

                                                @Override
                                                public void bluetoothNoOpen() {
                                                    mProgressDialogUtil.dismissAll();
                                                }
                                            });
                                        }
                                    }

                                    @Override
                                    public void bluetoothNoOpen() {
                                        //发送重启指令
                                        mBleLockDevice.reboot(new OperationCallback() {
                                            @Override
                                            public void onSuccess(ParsedPacket packet) {
                                                reqDestoryDevice();
                                            }

                                            @Override
                                            public void onFailed(int code, String msg) {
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
                        // Returned right after the Bluetooth work is scheduled; the outcome of
                        // that work arrives later through the callbacks.
                        return super.onConfirm(view);
                    }
                });
    }

    //请求接口，清除账号下的设备
    final void reqDestoryDevice() {
        // Clears any Bluetooth-stage progress first, so only the network message is showing.
        mProgressDialogUtil.dismissAll();
        mProgressDialogUtil.showProgress(mActivity.getString(R.string.public_lock_reset_clear_net));
        // The model string from product info decides the path: models that ModelUtil.isLocalModel
        // accepts skip the delete request that precedes the reset.
        if (ModelUtil.isLocalModel(mDevice.getProductInfo().getModel())) {//本地设备直接删除
            ProtocolApi.DeviceApi.resetDevice(mDevice.getDeviceId(), new ResultCallback<Object>() {
                @Override
                public void onAfter(int code) {
                    // Dismissal is placed in onAfter rather than in the success and failure
                    // branches.
                    mProgressDialogUtil.dismissAll();
                }

                @Override
                public void onSuccess(Object o, int code, String message) {
                    ToastUtil.show(R.string.public_lock_advanced_device_logout_success);
                    // Cleared before navigating, so screens reached afterwards find no setting
                    // device; CLEAR_TOP drops any screens stacked above the main route.
                    DeviceStorage.clearSettingDevice();
                    ARouter.getInstance().build(ModuleLoader.mainRoute(mActivity)).withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).navigation(mActivity);
                }

                @Override
                public void onFailure(int code, String message) {
                    MessageDialog.create(mActivity).setSingleButton(true).setTitle(mActivity.getString(R.string.public_lock_reset_sych_failed))
                            .setMessage(mActivity.getString(R.string.public_lock_reset_net_failed))
                            .show();
                }
            });
        } else {//其他设备先从电信平台删除
            // The server reset runs only after this delete request succeeds.
            Type3ProtocolLockDevice.TYPE3.deleteDeviceToTelecom(mDevice.getDeviceId(), new ResultCallback<Object>() {
                @Override
                public void onSuccess(Object o, int code, String message) {
                    ProtocolApi.DeviceApi.resetDevice(mDevice.getDeviceId(), new ResultCallback<Object>() {
                        @Override
                        public void onAfter(int code) {
                            mProgressDialogUtil.dismissAll();
                        }

                        @Override
                        public void onSuccess(Object o, int code, String message) {
                            ToastUtil.show(R.string.public_lock_advanced_device_logout_success);
                            DeviceStorage.clearSettingDevice();
                            // Only this path posts a ValueHolder carrying
                            // "MainHomeViewpagerFragment" on the default EventBus before
                            // navigating; the local-model path does not.
                            ValueHolder temp = new ValueHolder<>();
                            temp.setValue((Object) "MainHomeViewpagerFragment");
                            EventBus.getDefault().post(temp);
                            ARouter.getInstance().build(ModuleLoader.mainRoute(mActivity)).withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).navigation(mActivity);
                        }

                        @Override
                        public void onFailure(int code, String message) {
                            MessageDialog.create(mActivity).setSingleButton(true).setTitle(mActivity.getString(R.string.public_lock_reset_sych_failed))
                                    .setMessage(mActivity.getString(R.string.public_lock_reset_net_failed))
                                    .show();
                        }
                    });

                }

                @Override
                public void onFailure(int code, String message) {
                    // This callback has no onAfter, so the progress is dismissed here, and the
                    // dialog shows the server's own message instead of the fixed network-failure
                    // text.
                    mProgressDialogUtil.dismissAll();
                    MessageDialog.create(mActivity).setSingleButton(true).setTitle(mActivity.getString(R.string.public_lock_reset_sych_failed)).setMessage(message)
                            .show();
                }
            });
        }
    }
}
