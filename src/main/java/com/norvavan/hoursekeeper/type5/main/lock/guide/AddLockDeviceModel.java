/*
 * Pairs a lock over Bluetooth and then registers it with the server through a chain of
 * asynchronous steps. addLockDevice stores the form values and starts the chain, and each step's
 * onSuccess calls the next one: read the IMEI, read the channel code, calibrate time, readLockInfo
 * with uid, syncKey with password, readSettings, setNotify, then the HTTP add request. Each step
 * reports failure to the single ResultCallback held in mHttpCallback. Failures from calibration
 * onward also call rollBack. The steps share state through the fields, so addLockDevice resets the
 * attempt counter and lockImei and replaces deviceParams before starting.
 */
package com.norvavan.hoursekeeper.type5.main.lock.guide;

import android.app.Activity;

import com.norvavan.base.framework.util.DateFormatUtil;
import com.norvavan.base.framework.util.Logger;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.ble.request.RequestRegistry;
import com.norvavan.ble.lock.LockDevice;
import com.norvavan.ble.lock.OperationCallback;
import com.norvavan.ble.bean.BleDeviceRegisterBean;
import com.norvavan.ble.bean.BleLockImeiBean;
import com.norvavan.ble.bean.BleLockStoreBean;
import com.norvavan.ble.core.ParsedPacket;
import com.norvavan.hoursekeeper.library.app.AntsApplication;
import com.norvavan.hoursekeeper.library.common.LocationPrefs;
import com.norvavan.hoursekeeper.library.prefs.EnvPrefs;
import com.norvavan.hoursekeeper.library.protocol.bean.Device;
import com.norvavan.hoursekeeper.type5.R;
import com.norvavan.hoursekeeper.type5.protocol.http.Type5ProtocolLockDevice;
import com.norvavan.hoursekeeper.type5.protocol.params.DeviceAddParams;

import okhttp3.Request;

/**
 * 添加设备业务逻辑
 */


public class AddLockDeviceModel {
    private Activity mActivity;
    String mAddress;
    private String product;
    private String model;
    private String brand;
    private String deviceName;
    private int type;
    private String uid;
    private String password;
    ResultCallback<Device> mHttpCallback;
    LockDevice bleLockDevice;

    DeviceAddParams deviceParams;
    String imei;
    String lockImei;
    String channelCode;
    String sim;
    /**
     * Counts IMEI read attempts across the recursive getImeiInfo calls; addLockDevice resets it to
     * 0.
     */
    private int numbers = 0;


    /**
     * The first LockDevice is fetched with an empty channel code; registerDevice replaces it once
     * the lock reports its channel code.
     */
    public AddLockDeviceModel(Activity activity, String address) {
        this.mActivity = activity;
        this.mAddress = address;
        bleLockDevice = RequestRegistry.getRequest(mActivity, mAddress, "");
    }

    /**
     * Entry point; it must run before any other step because it creates deviceParams and sets
     * mHttpCallback, which every later step uses.
     */
    public void addLockDevice(String uid, String password, String deviceName,String brand, String product, String model, String imei, int deviceType, ResultCallback<Device> httpCallback) {
        deviceParams = new DeviceAddParams();
        this.mHttpCallback = httpCallback;
        this.model = model;
        this.uid = uid;
        this.password = password;
        this.deviceName = deviceName;
        this.type = deviceType;
        this.product = product;
        this.brand = brand;
        this.imei = imei;
        // Both resets are needed for a repeated call: without them a retry would get fewer than
        // five attempts, and the final error could be chosen from a previous run's lockImei.
        numbers = 0;
        lockImei = null;
        getImeiInfo();
    }

    /**
     * 获取锁的IMEI信息
     */
    void getImeiInfo() {
        // Attempts 1 to 5 each send a read; the sixth call skips the read and reports failure
        // instead.
        numbers += 1;
        if (numbers <= 5) {//最多尝试五次
            bleLockDevice.readLockStatus(new OperationCallback<BleLockImeiBean>() {
                @Override
                public void onSuccess(BleLockImeiBean getImeiRes) {
                    // A null or empty IMEI counts as not yet available, so the read is retried and
                    // uses up one attempt.
                    if (getImeiRes.getImei() == null || "".equals(getImeiRes.getImei())) {
                        getImeiInfo();
                    } else {
                        // Any value shorter than 15 characters is also treated as invalid and
                        // retried.
                        if (getImeiRes.getImei().length() < 15) {
                            getImeiInfo();
                        } else {
                            lockImei = getImeiRes.getImei();
                            sim = getImeiRes.getSim();
                            //对比手机上传的imei 和锁上回传的imei
                            if (lockImei.equals(imei)) {
                                registerDevice();
                            } else {
                                getImeiInfo();
                            }
                        }
                    }
                }

                @Override
                public void onFailed(int errCode, String msg) {
                    // A read error ends the flow at once, with no further retry; no rollBack is
                    // needed because nothing has been written to the lock yet.
                    mHttpCallback.onFailure(errCode, msg);
                }

                @Override
                public void bluetoothNoOpen() {
                    // -555 is the code used in every step to signal that Bluetooth is off.
                    mHttpCallback.onFailure(-555, null);
                }
            });
        } else {//超过五次则无需再尝试
            // lockImei is only non-null when some read returned a value of at least 15 characters
            // that differed from the phone's imei.
            if (lockImei != null) {//锁有返回IMEI，但与手机上传的不一致。
                mHttpCallback.onFailure(-1, mActivity.getString(R.string.ble_nb_diff));
            } else {//锁未返回有效的IMEI则提示此错误。
                mHttpCallback.onFailure(-1, mActivity.getString(R.string.ble_nb_error));
            }
        }
    }


    /**
     * device register
     */
    void registerDevice() {
        bleLockDevice.readVersion(new OperationCallback<BleDeviceRegisterBean>() {
            @Override
            public void onSuccess(BleDeviceRegisterBean operationRes) {
                channelCode = operationRes.getChannelCode();
                // All later steps, including rollBack, use this instance bound to the channel
                // code.
                bleLockDevice = RequestRegistry.getRequest(mActivity, mAddress, channelCode);
                updateTime();
            }

            @Override
            public void onFailed(int errCode, String msg) {
                // Error code 1 is mapped to the localized "already registered" message; other
                // codes pass through with the lock's own message.
                if (errCode == 1) {
                    mHttpCallback.onFailure(errCode, mActivity.getString(R.string.public_device_add_model_be_registered));
                } else {
                    mHttpCallback.onFailure(errCode, msg);
                }
            }

            @Override
            public void bluetoothNoOpen() {
                mHttpCallback.onFailure(-555, null);
            }
        });
    }

    /**
     * update time——同步时间
     */
    void updateTime() {
        // From this step on, each failure also calls rollBack, because the lock has already been
        // partly set up.
        bleLockDevice.calibrate(new OperationCallback() {
            @Override
            public void onSuccess(ParsedPacket packet) {
                addPhone();
            }

            @Override
            public void onFailed(int errCode, String msg) {
                mHttpCallback.onFailure(errCode, msg);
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
     * add admin phone——添加系统管理员
     */
    void addPhone() {
        // Sends uid to the lock; despite the method name, this step adds the admin phone.
        bleLockDevice.readLockInfo(uid, new OperationCallback() {
            @Override
            public void onSuccess(ParsedPacket packet) {
                setPassword();
            }

            @Override
            public void onFailed(int errCode, String msg) {
                mHttpCallback.onFailure(errCode, msg);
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
     * 上传密码
     */
    void setPassword() {
        bleLockDevice.syncKey(password, new OperationCallback() {
            @Override
            public void onSuccess(ParsedPacket packet) {
                getStoreInfo();
            }

            @Override
            public void onFailed(int errCode, String msg) {
                mHttpCallback.onFailure(errCode, msg);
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
     * 获取卡、指纹、手机号的存储信息
     */
    void getStoreInfo() {
        bleLockDevice.readSettings(new OperationCallback<BleLockStoreBean>() {
            @Override
            public void onSuccess(BleLockStoreBean getDeviceStore) {
                deviceParams.setPower(getDeviceStore.getElectricity());
                deviceParams.setFingerUsed(getDeviceStore.getFingerUsed());
                // Allowed counts are derived as used plus remaining, e.g. 3 fingerprints used and
                // 97 left gives 100 allowed; phone and card counts follow the same rule.
                deviceParams.setFingerAllowed(getDeviceStore.getFingerLast() + getDeviceStore.getFingerUsed());
                deviceParams.setPhoneUsed(getDeviceStore.getPhoneUsed());
                deviceParams.setPhoneAllowed(getDeviceStore.getPhoneUsed() + getDeviceStore.getPhoneLast());
                deviceParams.setCardUsed(getDeviceStore.getCardUsed());
                deviceParams.setCardAllowed(getDeviceStore.getCardUsed() + getDeviceStore.getCardLast());
                deviceParams.setVersion(getDeviceStore.getVersion());
                // deviceParams now holds the capacity fields; uploadDevice adds the rest to the
                // same object.
                setLockNBModel();
            }

            @Override
            public void onFailed(int errCode, String msg) {
                mHttpCallback.onFailure(errCode, msg);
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
     * 设置NB模式, 测试环境为"0", 其余为"1"
     */
    void setLockNBModel() {

        String nbModel;
        // nbModel is "0" only when a user is logged in and the stored environment is "TEST"; every
        // other case sends "1".
        if (AntsApplication.isLoggedIn()) {
            String environment = EnvPrefs.getEnv(mActivity);
            if (environment.equals("TEST")){
            	nbModel = String.valueOf("0");
            } else {
            	nbModel = String.valueOf("1");	
            }
        } else {
        	nbModel = String.valueOf("1");
        }
        bleLockDevice.setNotify(true, nbModel, "123456", new OperationCallback() {
            @Override
            public void onSuccess(ParsedPacket packet) {
                uploadDevice();
            }

            @Override
            public void onFailed(int errCode, String msg) {
                mHttpCallback.onFailure(errCode, msg);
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
     * 上传参数
     */
    void uploadDevice() {
        // At this point imei equals the IMEI the lock reported, because registerDevice is only
        // reached after that match.
        deviceParams.setDeviceName(deviceName);
        deviceParams.setChannelCode(channelCode);
        deviceParams.setModel(model);
        deviceParams.setAddress(mAddress);
        deviceParams.setType(type);
        deviceParams.setProductName(product);
        deviceParams.setBrand(brand);
        deviceParams.setTimeZone(DateFormatUtil.getTimeZone());
        deviceParams.setIMEI(imei);
        deviceParams.setIsIOTDeivce(true);
        deviceParams.setLocationAddress(LocationPrefs.getLocationAddress(mActivity));
        deviceParams.setSIM(sim);
        deviceParams.setOpenPassword(password);
        // The app environment is only sent when a user is logged in, matching the check in
        // setLockNBModel.
        if (AntsApplication.isLoggedIn()) {
            deviceParams.setAppEvn(EnvPrefs.getEnv(mActivity));
        }
        deviceParams.setLocationCode(LocationPrefs.getLocationCode(mActivity));
        Type5ProtocolLockDevice.TYPE5.reqAddDevice(deviceParams, new ResultCallback<Device>() {
            @Override
            public void onStart(Request requester, int type) {

            }

            @Override
            public void onAfter(int type) {

            }

            @Override
            public void onSuccess(Device response, int id, String msg) {
                // Success goes straight to the caller and the lock keeps its new settings.
                mHttpCallback.onSuccess(response, id, msg);
            }


            @Override
            public void onFailure(int code, String msg) {
                mHttpCallback.onFailure(code, msg);
                // A server rejection also reboots the lock, so a device the server did not accept
                // does not stay configured.
                rollBack();
            }
        });
    }

    /**
     * 回滚锁的初始化设置
     */
    void rollBack() {
        // The reboot result is only logged and is never reported to mHttpCallback, which has
        // already received the failure.
        bleLockDevice.reboot(new OperationCallback() {
            @Override
            public void onSuccess(ParsedPacket packet) {
                Logger.e("已回滚初始化设置");
            }

            @Override
            public void bluetoothNoOpen() {
                Logger.e("回滚失败");
            }
        });
    }
}
