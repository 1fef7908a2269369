/*
 * Removes the lock that is currently selected in settings, either through the server alone or
 * after a Bluetooth exchange with the lock, and finishes with a server reset call. The constructor
 * reads the device from DeviceStorage and gets its Bluetooth handle from RequestRegistry, so a
 * setting device must be stored before this model is built. resetDevice chooses the path from the
 * device's brand. The Bluetooth path reaches reqDestoryDevice only when a version read or a reboot
 * succeeds. One loading helper is shared by every step, and each failure branch dismisses it.
 */
package com.norvavan.hoursekeeper.type1.main.lock.detail;

import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norvavan.base.framework.util.ToastUtil;
import com.norvavan.base.modular.ModuleLoader;
import com.norvavan.base.modular.ValueHolder;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.ble.request.RequestRegistry;
import com.norvavan.ble.lock.LockDevice;
import com.norvavan.ble.lock.OperationCallback;
import com.norvavan.ble.bean.BleDeviceRegisterBean;
import com.norvavan.ble.core.ParsedPacket;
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
import com.norvavan.hoursekeeper.type1.R;
import com.norvavan.tools.util.BrandUtil;

import org.greenrobot.eventbus.EventBus;

public class LockDetailModel {
    LockDetailActivity mActivity;
    Device mDevice;
    LockDevice mBleLockDevice;
    private ProgressBarDialog mUpdateFirmwareDialog;
    LoadingDialogHelper mProgressDialogUtil;

    public LockDetailModel(LockDetailActivity activity) {
        this.mActivity = activity;
        this.mProgressDialogUtil = new LoadingDialogHelper(activity);
        mUpdateFirmwareDialog = new ProgressBarDialog(activity);
        mUpdateFirmwareDialog.setCancelable(false);
        mUpdateFirmwareDialog.setCanceledOnTouchOutside(false);
        mDevice = DeviceStorage.getSettingDevice();
        // Bluetooth handle keyed by the stored device's address and channel code; every version
        // read and reboot below goes through it.
        mBleLockDevice = RequestRegistry.getRequest(mActivity, mDevice.getAddress(), mDevice.getChannelCode());
    }

    public void resetDevice() {
        // Only brands that pass this check are offered the server-only choice; every other brand
        // goes straight to the Bluetooth confirmation.
        boolean isSupportNet = BrandUtil.isUnbindSupported(mDevice.getProductInfo().getBrand());
        if (isSupportNet) {
            new OptionsDialog(mActivity, mActivity.getResources().getString(R.string.public_lock_detail_tip), mActivity.getResources().getString(R.string.public_lock_detail_option1), mActivity.getResources().getString(R.string.public_lock_detail_option2), new OptionsDialog.OptionListener() {
                @Override
                public void click(int val) {
                    // Option 1 skips Bluetooth and, after a confirmation, resets on the server
                    // only; any other value takes the Bluetooth path.
                    if (val == 1) {
                        new MessageDialog(mActivity).setMessage(mActivity.getString(R.string.public_lock_setting_unbind)).setDismissListener(new DialogListener() {
                            @Override
                            public boolean onConfirm(View button) {
                                reqDestoryDevice();
                                return super.onConfirm(button);
                            }

                            @Override
                            public void onCancel(View button) {
                                super.onCancel(button);
                            }
                        }).show();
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
     * Asks for confirmation, makes sure Bluetooth is on, then reads the lock's version as a first
     * exchange. A successful read goes on to the server reset, and most failures fall back to a
     * reboot command.
     */
    final void bluetoothDestory() {
        MessageDialog.create(mActivity).showWithConfirm(mActivity.getResources().getString(R.string.public_lock_advanced_logout_or_not), new DialogListener() {

            @Override
            public boolean onConfirm(View button) {
                BleConnectDialog.ensureBleEnabled(mActivity, mDevice.getProductInfo().getProductType(), new BleConnectDialog.BleConnectAction() {
                    @Override
                    public void doSomething() {
                        // This progress stays up until a failure branch dismisses it or
                        // reqDestoryDevice replaces it.
                        mProgressDialogUtil.showProgress(mActivity.getString(R.string.public_lock_reset_clear_device));
                        mBleLockDevice.readVersion(new OperationCallback<BleDeviceRegisterBean>() {
                            @Override
                            public void onSuccess(BleDeviceRegisterBean version) {
                                reqDestoryDevice();
                            }

                            @Override
                            public void onFailed(int errorCode, String errMsg) {
                                // Error codes are grouped by tens: -4x connect timeout, -3x not connected
                                int newCode = errorCode / 10;
                                // Integer division groups the codes by tens, so -42 / 10 = -4
                                // (timeout) and -35 / 10 = -3 (not connected). Because Java
                                // truncates toward zero, -5 / 10 = 0 falls through to the reboot
                                // branch.
                                if (newCode == -4) {
                                    TipDialog.create(mActivity).showFault(R.string.ble_connect_timeout);
                                    mProgressDialogUtil.dismissAll();
                                } else if (newCode == -3) {
                                    TipDialog.create(mActivity).showFault(R.string.ble_command_error_not_connect);
                                    mProgressDialogUtil.dismissAll();
                                } else {
                                    // For any other error the lock is rebooted instead, and a
                                    // successful reboot still proceeds to the server reset.
                                    mBleLockDevice.reboot(new OperationCallback<ParsedPacket>() {
                                        @Override
                                        public void onSuccess(ParsedPacket parsedPacket) {
                                            reqDestoryDevice();
                                        }

                                        @Override
                                        public void onFailed(int errorCode, String errMsg) {
                                            TipDialog.create(mActivity).showFault(R.string.public_lock_advanced_device_logout_failed);
                                            mProgressDialogUtil.dismissAll();
                                        }

                                        @Override
                                        public void bluetoothNoOpen() {
                                            TipDialog.create(mActivity).showFault(R.string.public_lock_advanced_device_logout_failed);
                                            mProgressDialogUtil.dismissAll();
                                        }
                                    });
                                }
                            }

                            @Override
                            public void bluetoothNoOpen() {
                                // Even when Bluetooth is reported off, a reboot is attempted
                                // through the same handle, and the outcomes match the reboot in
                                // the error branch above.
                                mBleLockDevice.reboot(new OperationCallback<ParsedPacket>() {
                                    @Override
                                    public void onSuccess(ParsedPacket parsedPacket) {
                                        reqDestoryDevice();
                                    }

                                    @Override
                                    public void onFailed(int errorCode, String errMsg) {
                                        TipDialog.create(mActivity).showFault(R.string.public_lock_advanced_device_logout_failed);
                                        mProgressDialogUtil.dismissAll();
                                    }

                                    @Override
                                    public void bluetoothNoOpen() {
                                        TipDialog.create(mActivity).showFault(R.string.public_lock_advanced_device_logout_failed);
                                        mProgressDialogUtil.dismissAll();
                                    }
                                });
                            }
                        });
                    }
                });
                // Returns at once; the Bluetooth steps started above finish later in their
                // callbacks.
                return super.onConfirm(button);
            }
        });
    }

    final void reqDestoryDevice() {
        // Dismisses any progress left from the Bluetooth steps before the new message, so only one
        // loading view is visible.
        mProgressDialogUtil.dismissAll();
        mProgressDialogUtil.showProgress(mActivity.getString(R.string.public_lock_reset_clear_net));
        ProtocolApi.DeviceApi.resetDevice(mDevice.getDeviceId(), new ResultCallback<Object>() {
            @Override
            public void onAfter(int id) {
                // The loading is closed here rather than in onSuccess or onFailure, so both
                // outcomes rely on this callback to remove it.
                mProgressDialogUtil.dismissAll();
            }

            @Override
            public void onSuccess(Object data, int id, String msg) {
                ToastUtil.showToast(R.string.public_lock_advanced_device_logout_success);
                // Clears the stored setting device so that later screens no longer find the
                // removed lock.
                DeviceStorage.clearSettingDevice();
                ValueHolder holder = new ValueHolder();
                holder.setValue("MainHomeViewpagerFragment");
                // Subscribers receive a ValueHolder carrying this string. The rename screen posts
                // the same value after a successful save.
                EventBus.getDefault().post(holder);
                // FLAG_ACTIVITY_CLEAR_TOP removes the activities above the main route, including
                // this detail screen, when that route is already in the back stack.
                ARouter.getInstance().build(ModuleLoader.mainRoute(mActivity)).withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).navigation(mActivity);
            }

            @Override
            public void onFailure(int code, String errMsg) {
                // On failure the stored device is left in place and only a single-button notice is
                // shown, so the user stays on the detail screen.
                MessageDialog.create(mActivity).setSingleButton(true).setTitle(mActivity.getString(R.string.public_lock_reset_sych_failed)).setMessage(mActivity.getString(R.string.public_lock_reset_net_failed)).show();
            }
        });
    }
}
