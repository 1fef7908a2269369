/*
 * Registers a Bluetooth door lock and then records it on the server, keeping the call's inputs in
 * fields so each asynchronous step can reach them. The constructor binds a LockDevice to the
 * address with an empty channel code. readVersion's reply supplies the real channel code, and the
 * device is fetched again with it before any later step. Lock readings from getStoreInfo and the
 * caller's values are merged into one DeviceInfoRequest for upload. Each addLockDevice call
 * replaces that request and the callback.
 */
package com.norvavan.hoursekeeper.type1.main.lock.guide;

import android.app.Activity;

import com.norvavan.base.framework.util.Logger;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.ble.core.ParsedPacket;
import com.norvavan.ble.request.RequestRegistry;
import com.norvavan.ble.lock.LockDevice;
import com.norvavan.ble.lock.OperationCallback;
import com.norvavan.ble.bean.BleDeviceRegisterBean;
import com.norvavan.ble.bean.BleLockStoreBean;
import com.norvavan.hoursekeeper.library.common.LocationPrefs;
import com.norvavan.hoursekeeper.library.protocol.bean.Device;
import com.norvavan.hoursekeeper.library.protocol.model.DeviceInfoRequest;
import com.norvavan.hoursekeeper.library.protocol.request.ProtocolApi;
import com.norvavan.hoursekeeper.type1.R;

import okhttp3.Request;

/**
 * Runs the lock registration chain: readVersion, calibrate, readLockInfo, syncKey, readSettings,
 * then the server upload. Each step starts only when the previous one succeeds. The result is
 * reported through mHttpCallback. Failures from calibrate onward also reboot the lock through
 * rollBack; earlier failures do not.
 */
public class AddLockDeviceModel {

    String mAddress;
    /**
     * Replaced after readVersion by the instance bound to the lock's own channel code.
     */
    LockDevice bleLockDevice;
    Activity mActivity;
    ResultCallback<Device> mHttpCallback;
    /**
     * Created fresh in addLockDevice; getStoreInfo fills the lock's counts and version, and
     * uploadDevice fills the rest.
     */
    DeviceInfoRequest deviceParams;
    /**
     * Set from readVersion, used to re-fetch bleLockDevice and sent in the upload.
     */
    String channelCode;
    private String model;
    private String uid;
    private String password;
    private String deviceName;
    private int type;
    private String product;
    private String brand;

    public AddLockDeviceModel(Activity activity, String address){
        mActivity = activity;
        mAddress = address;
        // Empty channel code for the first handshake, since the real one is only known after
        // readVersion.
        bleLockDevice = RequestRegistry.getRequest(mActivity, mAddress, "");
    }

    /**
     * Stores every input for the later steps and starts the chain; all results arrive through
     * callback.
     */
    public void addLockDevice(String uid, String password, String deviceName, String brand, String product, String model, int type, ResultCallback<Device> callback){
        deviceParams = new DeviceInfoRequest();
        mHttpCallback = callback;
        this.model = model;
        this.uid = uid;
        this.password = password;
        this.deviceName = deviceName;
        this.type = type;
        this.product = product;
        this.brand = brand;
        registerDevice();
    }

    /**
     * 开始初始化配置
     */
    private void registerDevice(){
        bleLockDevice.readVersion(new OperationCallback<BleDeviceRegisterBean>() {
            @Override
            public void onSuccess(BleDeviceRegisterBean model) {
                channelCode = model.getChannelCode();
                // Every later Bluetooth command goes through this re-fetched device bound to the
                // channel code.
                bleLockDevice = RequestRegistry.getRequest(mActivity, mAddress, channelCode);
                updateTime();
            }

            @Override
            public void onFailed(int errorType, String errorMessage) {
                // errorType 1 is reported with the localized public_device_add_model_be_registered
                // text; other types pass through unchanged.
                if(errorType == 1) {
                    mHttpCallback.onFailure(errorType, mActivity.getString(R.string.public_device_add_model_be_registered));
                }else {
                    mHttpCallback.onFailure(errorType, errorMessage);
                }
            }

            @Override
            public void bluetoothNoOpen() {
                // -555 with a null message is how every step reports Bluetooth being off to the
                // caller.
                mHttpCallback.onFailure(-555, null);
            }
        });
    }

    /**
     * Sets the lock's clock. From this step on, any failure also calls rollBack.
     */
    final void updateTime() {
        bleLockDevice.calibrate(new OperationCallback<ParsedPacket>() {
            @Override
            public void onSuccess(ParsedPacket model) {
                addPhone();
            }

            @Override
            public void onFailed(int errorType, String errorMessage) {
                mHttpCallback.onFailure(errorType, errorMessage);
                rollBack();
            }

            @Override
            public void bluetoothNoOpen() {
                mHttpCallback.onFailure(-555, null);
                rollBack();
            }
        });
    }

    final void addPhone() {
        // Passes the account uid to the lock in readLockInfo.
        bleLockDevice.readLockInfo(uid, new OperationCallback<ParsedPacket>() {
            @Override
            public void onSuccess(ParsedPacket model) {
                setPassword();
            }

            @Override
            public void onFailed(int errorType, String errorMessage) {
                mHttpCallback.onFailure(errorType, errorMessage);
                rollBack();
            }

            @Override
            public void bluetoothNoOpen() {
                mHttpCallback.onFailure(-555, null);
                rollBack();
            }
        });
    }

    final void setPassword() {
        // Sends the chosen opening password to the lock.
        bleLockDevice.syncKey(password, new OperationCallback<ParsedPacket>() {
            @Override
            public void onSuccess(ParsedPacket model) {
                getStoreInfo();
            }

            @Override
            public void onFailed(int errorType, String errorMessage) {
                mHttpCallback.onFailure(errorType, errorMessage);
                rollBack();
            }

            @Override
            public void bluetoothNoOpen() {
                mHttpCallback.onFailure(-555, null);
                rollBack();
            }
        });
    }

    final void getStoreInfo() {
        bleLockDevice.readSettings(new OperationCallback<BleLockStoreBean>() {
            @Override
            public void onSuccess(BleLockStoreBean model) {
                deviceParams.setPower(model.getElectricity());
                deviceParams.setFingerUsed(model.getFingerUsed());
                // Allowed totals are used plus remaining, e.g. fingerUsed 3 and fingerLast 97 give
                // fingerAllowed 100; phone and card follow the same sum.
                deviceParams.setFingerAllowed(model.getFingerLast() + model.getFingerUsed());
                deviceParams.setPhoneUsed(model.getPhoneUsed());
                deviceParams.setPhoneAllowed(model.getPhoneUsed() + model.getPhoneLast());
                deviceParams.setCardUsed(model.getCardUsed());
                deviceParams.setCardAllowed(model.getCardUsed() + model.getCardLast());
                deviceParams.setVersion(model.getVersion());
                uploadDevice();
            }

            @Override
            public void onFailed(int errorType, String errorMessage) {
                mHttpCallback.onFailure(errorType, errorMessage);
                rollBack();
            }

            @Override
            public void bluetoothNoOpen() {
                mHttpCallback.onFailure(-555, null);
                rollBack();
            }
        });
    }

    /**
     * Adds the caller's values and the stored location from LocationPrefs to the lock readings,
     * then uploads the lock to the server.
     */
    final void uploadDevice() {
        deviceParams.setDeviceName(deviceName);

        deviceParams.setChannelCode(channelCode);
        deviceParams.setModel(model);
        deviceParams.setAddress(mAddress);
        deviceParams.setType(type);

        deviceParams.setProductName(product);
        deviceParams.setBrand(brand);

        deviceParams.setUserAndLockAddress(LocationPrefs.getLocationAddress(mActivity));
        deviceParams.setLockCityCode(LocationPrefs.getLocationCode(mActivity));

        ProtocolApi.ManageApi.getDeviceByBean(deviceParams, new ResultCallback<Device>() {
            @Override
            public void onStart(Request request, int id) {

            }

            @Override
            public void onAfter(int id) {

            }

            @Override
            public void onSuccess(Device response, int id, String msg) {
                mHttpCallback.onSuccess(response, id, msg);
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                mHttpCallback.onFailure(errorCode, errorMessage);
                // A server rejection also rolls back, because the lock has already received the
                // time, user and key by this point.
                rollBack();
            }
        });
    }

    /**
     * Reboots the lock to undo the registration steps. The outcome is only logged and is not
     * reported through mHttpCallback.
     */
    final void rollBack() {
        bleLockDevice.reboot(new OperationCallback<ParsedPacket>() {
            @Override
            public void onSuccess(ParsedPacket model) {
                Logger.e("已回滚初始化设置");
            }

            @Override
            public void bluetoothNoOpen() {
                Logger.e("回滚失败");
            }
        });
    }
}
