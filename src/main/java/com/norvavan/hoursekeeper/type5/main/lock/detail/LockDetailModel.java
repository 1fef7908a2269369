/*
 * Runs the factory-reset flow for the lock stored as the setting device in DeviceStorage, first
 * over Bluetooth and then on the server. resetDevice picks the path: brands that support unbinding
 * get a choice between a server-only unbind and the Bluetooth reset, and other brands go straight
 * to Bluetooth. The Bluetooth path reads the lock's version, or reboots it, to check that the lock
 * answers. Only then does it call reqDestoryDevice, which removes the device remotely, clears
 * local storage and returns to the main route. One LoadingDialogHelper is shared by every step, so
 * each ending branch dismisses it.
 */
package com.norvavan.hoursekeeper.type5.main.lock.detail;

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
import com.norvavan.hoursekeeper.type5.R;
import com.norvavan.hoursekeeper.type5.protocol.http.Type5ProtocolLockDevice;
import com.norvavan.tools.util.BrandUtil;
import com.norvavan.base.framework.util.StringUtil;

import org.greenrobot.eventbus.EventBus;

public class LockDetailModel{
    /**
     * Shared spinner: the Bluetooth steps show it, reqDestoryDevice replaces its text, and each
     * success or failure branch ends with dismissAll.
     */
    LoadingDialogHelper mProgressDialogUtil;
    Device mDevice;
    LockDetailActivity mActivity;
    LockDevice mBleLockDevice;
    private ProgressBarDialog mUpdateFirmwareDialog;

    public LockDetailModel(LockDetailActivity activity){
        mActivity = activity;
        //初始化
        mProgressDialogUtil = new LoadingDialogHelper(mActivity);
        mUpdateFirmwareDialog = new ProgressBarDialog(mActivity);
        mUpdateFirmwareDialog.setCancelable(false);
        mUpdateFirmwareDialog.setCanceledOnTouchOutside(false);
        mDevice = DeviceStorage.getSettingDevice();
        // The lock handle is bound once, to the stored device's address and channel code, so the
        // setting device must be stored before this model is built.
        mBleLockDevice = RequestRegistry.getRequest(mActivity, mDevice.getAddress(),mDevice.getChannelCode());
    }

    //恢复出厂设置
    public void resetDevice(){
        // The brand decides whether the user may choose a server-only unbind. Both this check and
        // the later steps read getProductInfo(), so the stored device needs product info.
        if(BrandUtil.isUnbindSupported(mDevice.getProductInfo().getBrand())) {
            new OptionsDialog(mActivity, mActivity.getResources().getString(R.string.public_lock_detail_tip), mActivity.getResources().getString(R.string.public_lock_detail_option1), mActivity.getResources().getString(R.string.public_lock_detail_option2), new OptionsDialog.OptionListener() {
                @Override
                public void click(int id) {
                    // Option id 1 skips Bluetooth entirely and, after the user confirms, deletes
                    // the device on the server. Any other id runs the Bluetooth reset.
                    if (id == 1) {
                        new MessageDialog(mActivity).setMessage(mActivity.getString(R.string.public_lock_setting_unbind)).setDismissListener(new DialogListener(){
                            @Override
                            public boolean onConfirm(View v) {
                                reqDestoryDevice();
                                return super.onConfirm(v);
                            }

                            @Override
                            public void onCancel(View v) {
                                super.onCancel(v);
                            }
                        }).show();
                    } else {
                        bluetoothDestory();
                    }
                }
            });
        }else {
            bluetoothDestory();
        }
    }

    void bluetoothDestory(){
        // Nothing runs until the user confirms. ensureBleEnabled then calls doSomething for this
        // product type, and the confirm handler returns whatever the parent listener returns.
        MessageDialog.create(mActivity).showWithConfirm(mActivity.getResources().getString(R.string.public_lock_advanced_logout_or_not), new DialogListener() {
            @Override
            public boolean onConfirm(View v) {
                BleConnectDialog.ensureBleEnabled(mActivity, mDevice.getProductInfo().getProductType(), new BleConnectDialog.BleConnectAction() {
                    @Override
                    public void doSomething() {
                        //重置
                        mProgressDialogUtil.showProgress(mActivity.getString(R.string.public_lock_reset_clear_device));
                        // Reading the version checks that the lock can be reached; on success the
                        // server-side delete starts straight away.
                        mBleLockDevice.readVersion(new OperationCallback<BleDeviceRegisterBean>() {
                            @Override
                            public void onSuccess(BleDeviceRegisterBean result) {
                                //重置远端,进行远程数据删除
                                reqDestoryDevice();
                            }
                            @Override
                            public void onFailed(int errorCode, String message) {
                                // Integer division groups error codes by tens. Codes -40 through
                                // -49 give -4, and codes -30 through -39 give -3, because Java
                                // truncates toward zero, so -39/10 is -3. Any other code, positive
                                // ones included, falls through to a reboot attempt.
                                if(errorCode/10==-4){
                                    //连接超时
                                    TipDialog.create(mActivity).showFault(R.string.ble_connect_timeout);
                                    mProgressDialogUtil.dismissAll();
                                }else if(errorCode/10==-3){
                                    //未连接
                                    TipDialog.create(mActivity).showFault(R.string.ble_command_error_not_connect);
                                    mProgressDialogUtil.dismissAll();
                                }else {
                                    //进行重启操作
                                    mBleLockDevice.reboot(new OperationCallback<ParsedPacket>() {
                                        @Override
                                        public void onSuccess(ParsedPacket data) {
                                            reqDestoryDevice();
                                        }
                                        @Override
                                        public void onFailed(int errorCode, String message) {
                                            // A failed reboot ends the flow with a logout-failed
                                            // tip, and no server call is made.
                                            TipDialog.create(mActivity).showFault(R.string.public_lock_advanced_device_logout_failed);
                                            mProgressDialogUtil.dismissAll();
                                        }
                                        @Override
                                        public void bluetoothNoOpen() {
                                            // Bluetooth turning off at this stage only clears the
                                            // spinner, with no message.
                                            mProgressDialogUtil.dismissAll();
                                        }
                                    });
                                }
                            }
                            @Override
                            public void bluetoothNoOpen() {

                                // Even when readVersion reports Bluetooth not open, a reboot is
                                // still tried. Its failure codes are grouped by tens in the same
                                // way, but here no failure leads to a further attempt.
                                mBleLockDevice.reboot(new OperationCallback<ParsedPacket>() {
                                    @Override
                                    public void onSuccess(ParsedPacket data) {


                                        reqDestoryDevice();
                                    }

                                    @Override
                                    public void onFailed(int errorCode, String message) {
                                        if(errorCode/10==-4){
                                            //连接超时
                                            TipDialog.create(mActivity).showFault(R.string.ble_connect_timeout);
                                            mProgressDialogUtil.dismissAll();
                                        }else if(errorCode/10==-3){
                                            //未连接
                                            TipDialog.create(mActivity).showFault(R.string.ble_command_error_not_connect);
                                            mProgressDialogUtil.dismissAll();
                                        }else {
                                            TipDialog.create(mActivity).showFault(R.string.public_lock_advanced_device_logout_failed);
                                            mProgressDialogUtil.dismissAll();
                                        }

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
     * Removes the device remotely. Callers may arrive with the Bluetooth spinner still showing, so
     * it is dismissed before the network message is shown.
     */
    void reqDestoryDevice(){
        mProgressDialogUtil.dismissAll();
        mProgressDialogUtil.showProgress(mActivity.getString(R.string.public_lock_reset_clear_net));
        // An empty model, or the model S607_MO, goes straight to the server reset. Any other model
        // must first be deleted through deleteDeviceToTelecom, and the reset runs only if that
        // call succeeds.
        if (StringUtil.isEmpty(mDevice.getProductInfo().getModel()) || "S607_MO".equals(mDevice.getProductInfo().getModel())){
            ProtocolApi.DeviceApi.resetDevice(mDevice.getDeviceId(), new ResultCallback<Object>() {
                @Override
                public void onAfter(int code) {
                    // This request clears the spinner in onAfter, so neither onSuccess nor
                    // onFailure dismisses it themselves.
                    mProgressDialogUtil.dismissAll();
                }

                @Override
                public void onSuccess(Object result, int code, String message) {
                    ToastUtil.show(R.string.public_lock_advanced_device_logout_success);
                    // The stored device is cleared before navigation. CLEAR_TOP then removes the
                    // activities above an existing main screen, this page among them.
                    DeviceStorage.clearSettingDevice();
                    ARouter.getInstance().build(ModuleLoader.mainRoute(mActivity)).withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).navigation(mActivity);
                }

                @Override
                public void onFailure(int code, String errorInfo) {
                    MessageDialog.create(mActivity).setSingleButton(true)
                            .setTitle(mActivity.getString(R.string.public_lock_reset_sych_failed))
                            .setMessage(mActivity.getString(R.string.public_lock_reset_net_failed)).show();
                }
            });
        }else {
            // The two server calls are nested, so a failure here leaves the device registered on
            // the server and nothing in local storage is cleared.
            Type5ProtocolLockDevice.TYPE5.deleteDeviceToTelecom(mDevice.getDeviceId(), new ResultCallback<Object>() {
                @Override
                public void onSuccess(Object result, int code, String message) {
                    ProtocolApi.DeviceApi.resetDevice(mDevice.getDeviceId(), new ResultCallback<Object>() {
                        @Override
                        public void onAfter(int code) {
                            mProgressDialogUtil.dismissAll();
                        }

                        @Override
                        public void onSuccess(Object result, int code, String message) {
                            ToastUtil.show(R.string.public_lock_advanced_device_logout_success);
                            DeviceStorage.clearSettingDevice();
                            // Only this branch posts a ValueHolder carrying
                            // MainHomeViewpagerFragment on the EventBus before going home; the
                            // S607_MO and empty-model branch posts nothing.
                            ValueHolder holder = new ValueHolder<>();
                            holder.setValue("MainHomeViewpagerFragment");
                            EventBus.getDefault().post(holder);
                            ARouter.getInstance().build(ModuleLoader.mainRoute(mActivity)).withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).navigation(mActivity);
                        }

                        @Override
                        public void onFailure(int code, String errorInfo) {
                            MessageDialog.create(mActivity).setSingleButton(true)
                                    .setTitle(mActivity.getString(R.string.public_lock_reset_sych_failed))
                                    .setMessage(mActivity.getString(R.string.public_lock_reset_net_failed)).show();
                        }
                    });
                }

                @Override
                public void onFailure(int code, String errorInfo) {
                    // This callback has no onAfter override, so the spinner is dismissed here. The
                    // server's errorInfo is shown as the message instead of the fixed
                    // network-failure text.
                    mProgressDialogUtil.dismissAll();
                    MessageDialog.create(mActivity).setSingleButton(true)
                            .setTitle(mActivity.getString(R.string.public_lock_reset_sych_failed))
                            .setMessage(errorInfo).show();
                }
            });
        }
    }

}
