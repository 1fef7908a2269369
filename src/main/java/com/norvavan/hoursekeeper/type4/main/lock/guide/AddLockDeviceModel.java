/*
 * Registers a Bluetooth lock with the backend by chaining asynchronous lock operations, each
 * started from the previous step's success callback. The steps are: read the channel code,
 * calibrate the time, add the phone by uid, sync the password, read the stored counts, then upload
 * a DeviceInfoRequest through ManageApi. Arguments given to addLockDevice are kept in fields so
 * that later callbacks can read them. deviceParams is filled in two stages, first from the lock's
 * settings and then from those fields. Every failure goes to the caller's ResultCallback, and from
 * calibration onward it also reboots the lock through rollBack.
 */
package com.norvavan.hoursekeeper.type4.main.lock.guide;

import android.app.Activity;

import com.norvavan.base.framework.util.DateFormatUtil;
import com.norvavan.base.framework.util.Logger;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.ble.request.RequestRegistry;
import com.norvavan.ble.bean.BleDeviceRegisterBean;
import com.norvavan.ble.bean.BleLockStoreBean;
import com.norvavan.ble.core.ParsedPacket;
import com.norvavan.ble.lock.LockDevice;
import com.norvavan.ble.lock.OperationCallback;
import com.norvavan.hoursekeeper.library.common.LocationPrefs;
import com.norvavan.hoursekeeper.library.protocol.model.DeviceInfoRequest;
import com.norvavan.hoursekeeper.library.protocol.request.ProtocolApi.ManageApi;
import com.norvavan.hoursekeeper.library.protocol.bean.Device;
import com.norvavan.hoursekeeper.type4.R;

import okhttp3.Request;

/**
 * Holds one registration run at a time. Calling addLockDevice again replaces deviceParams, the
 * callback and the stored arguments that pending steps of an earlier run would read.
 */
public class AddLockDeviceModel {

    Activity mActivity;
    private int type;
    private String model, product, brand;
    String mAddress;//硬件的唯一标示

    String channelCode;
    private String uid;
    private String password;
    private String deviceName;
    LockDevice bleLockDevice;
    ResultCallback<Device> mHttpCallback;
    DeviceInfoRequest deviceParams;

    /**
     * The lock handle is first obtained with an empty channel code, which is enough for reading
     * the version. It is replaced once the real code is known.
     */
    public AddLockDeviceModel(Activity mActivity, String mAddress) {
        this.mActivity = mActivity;
        this.mAddress = mAddress;
        bleLockDevice = RequestRegistry.getRequest(mActivity, this.mAddress, "");
    }

    /**
     * Stores the arguments and starts the chain; the outcome comes back only through
     * mHttpCallback. A fresh DeviceInfoRequest keeps values from a previous run from carrying
     * over.
     */
    public void addLockDevice(String uid, String password, String deviceName, String brand, String product, String model,  int type, ResultCallback<Device> mHttpCallback) {
        deviceParams = new DeviceInfoRequest();
        this.mHttpCallback = mHttpCallback;
        this.model = model;

        this.uid = uid;
        this.password = password;
        this.deviceName = deviceName;
        this.type = type;
        this.product = product;
        this.brand = brand;
        registerDevice();
    }



    //第零步，读取设备通道码
    private void registerDevice() {
        // Must run first, because the channel code it reads is needed both to rebuild the lock
        // handle and to fill the upload request.
        bleLockDevice.readVersion(new OperationCallback<BleDeviceRegisterBean>() {
            @Override
            public void onSuccess(BleDeviceRegisterBean result) {
                channelCode = result.getChannelCode();
                // Every later step uses this handle, so all commands from here on go through the
                // one built with the channel code.
                bleLockDevice = RequestRegistry.getRequest(mActivity, mAddress, channelCode);
                updateTime();
            }

            @Override
            public void onFailed(int ec, String error) {
                // Error code 1 is reported with a localized message from the app resources in
                // place of the lock's text. Other codes pass the lock's message through.
                if (ec == 1) {
                    mHttpCallback.onFailure(ec, mActivity.getString(R.string.public_device_add_model_be_registered));
                } else {
                    mHttpCallback.onFailure(ec, error);
                }
            }

            @Override
            public void bluetoothNoOpen() {
                // With Bluetooth off, the caller gets the fixed code -555 and a null message, and
                // no rollback runs at this step.
                mHttpCallback.onFailure(-555, null);
            }
        });
    }

    //1、校正门锁设备时间
    final void updateTime() {
        bleLockDevice.calibrate(new OperationCallback() {
            @Override
            public void onSuccess(ParsedPacket result) {
                addPhone();
            }

            @Override
            public void onFailed(int ec, String error) {
                // 之前的步骤失败时只报告错误，不回滚；从这一步开始，每次失败都会额外调用 rollBack。
                mHttpCallback.onFailure(ec, error);
                rollBack();
            }

            @Override
            public void bluetoothNoOpen() {
                mHttpCallback.onFailure(-555, null);
                rollBack();
            }

        });
    }

    //2、蓝牙添加手机
    final void addPhone() {
        // Adds the phone to the lock under the user's uid. Success moves on to syncing the
        // password.
        bleLockDevice.addCard(uid, 0, new OperationCallback() {
            @Override
            public void onSuccess(ParsedPacket result) {
                setPassword();
            }

            @Override
            public void onFailed(int ec, String error) {
                mHttpCallback.onFailure(ec, error);
                rollBack();
            }

            @Override
            public void bluetoothNoOpen() {
                mHttpCallback.onFailure(-555, null);
                rollBack();
            }
        });
    }

    //3、连接设备设置门禁的密码
    final void setPassword() {
        bleLockDevice.syncKey(password, new OperationCallback() {
            @Override
            public void onSuccess(ParsedPacket result) {
                getStoreInfo();
            }

            @Override
            public void onFailed(int ec, String error) {
                mHttpCallback.onFailure(ec, error);
                rollBack();
            }

            @Override
            public void bluetoothNoOpen() {
                mHttpCallback.onFailure(-555, null);
                rollBack();
            }
        });
    }

    //4 用从电子锁获取的数据来设置门禁参数结构
    final void getStoreInfo() {
        bleLockDevice.readSettings(new OperationCallback<BleLockStoreBean>() {
            @Override
            public void onSuccess(BleLockStoreBean result) {

                deviceParams.setPower(result.getElectricity());

                deviceParams.setFingerUsed(result.getFingerUsed());
                // Capacity is derived as used plus remaining. For example, fingerUsed 3 and
                // fingerLast 97 give fingerAllowed 100, and phones and cards use the same sum.
                deviceParams.setFingerAllowed(result.getFingerLast() + result.getFingerUsed());

                deviceParams.setPhoneUsed(result.getPhoneUsed());
                deviceParams.setPhoneAllowed(result.getPhoneUsed() + result.getPhoneLast());

                deviceParams.setCardUsed(result.getCardUsed());
                deviceParams.setCardAllowed(result.getCardUsed() + result.getCardLast());

                deviceParams.setVersion(result.getVersion());
                uploadDevice();
            }

            @Override
            public void onFailed(int ec, String error) {
                mHttpCallback.onFailure(ec, error);
                rollBack();
            }

            @Override
            public void bluetoothNoOpen() {
                mHttpCallback.onFailure(-555, null);
                rollBack();
            }
        });
    }

    //上传设备
    final void uploadDevice() {
        // The stored arguments and the channel code from the first step are copied in only now,
        // after every lock step has succeeded.
        deviceParams.setDeviceName(deviceName);
        deviceParams.setChannelCode(channelCode);
        deviceParams.setModel(model);
        deviceParams.setAddress(mAddress);
        deviceParams.setType(type);
        deviceParams.setProductName(product);
        deviceParams.setBrand(brand);
        // Time zone and location come from the phone running the app, not from the lock.
        deviceParams.setTimeZone(DateFormatUtil.getTimeZone());
        deviceParams.setUserAndLockAddress(LocationPrefs.getLocationAddress(mActivity));
        deviceParams.setLockCityCode(LocationPrefs.getLocationCode(mActivity));
        ManageApi.getDeviceByBean(deviceParams, new ResultCallback<Device>() {
            @Override
            public void onStart(Request request, int seqNo) {

            }

            @Override
            public void onAfter(int seqNo) {

            }

            @Override
            public void onSuccess(Device bean, int id, String message) {
                // This is the only path that reports success to the caller. onStart and onAfter
                // are empty, so the upload sends no progress events.
                mHttpCallback.onSuccess(bean, id, message);
            }

            @Override
            public void onFailure(int id, String value) {
                // A server-side failure still reboots the lock, since the lock settings were
                // already written.
                mHttpCallback.onFailure(id, value);
                rollBack();
            }
        });
    }

    //回滚门锁上已写入的设置
    final void rollBack() {
        // Only success and Bluetooth-off are handled here, and both just log. The caller has
        // already been told of the original failure and hears nothing from this step.
        bleLockDevice.reboot(new OperationCallback() {
            @Override
            public void onSuccess(ParsedPacket result) {
                Logger.e("已回滚初始化设置");
            }

            @Override
            public void bluetoothNoOpen() {
                Logger.e("回滚失败");
            }
        });
    }
}
