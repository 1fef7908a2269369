/*
 * Runs the multi-step flow that adds an Android BLE lock and then registers it with the server.
 * addLockDevice stores the inputs and starts reading the lock's IMEI, retrying up to five attempts
 * until a value matches the expected one. After that, registerDevice, updateTime, addPhone,
 * setPassword, getStoreInfo, setLockNBModel and uploadDevice each start the next step from their
 * success callback. Every failure goes to the single ResultCallback passed in, and failures after
 * the lock has registered also call rollBack to reset the lock. Progress lives in shared fields
 * (deviceParams, channelCode, sim, the attempt counter), so an instance handles one flow at a
 * time.
 */
package com.norvavan.hoursekeeper.type3.main.lock.guide;

import android.app.Activity;

import com.norvavan.base.framework.util.Logger;
import com.norvavan.base.framework.util.DateFormatUtil;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.ble.client.lock.BleLockDevice;
import com.norvavan.ble.lock.OperationCallback;
import com.norvavan.ble.bean.BleDeviceRegisterBean;
import com.norvavan.ble.bean.BleLockImeiBean;
import com.norvavan.ble.bean.BleLockStoreBean;
import com.norvavan.ble.core.ParsedPacket;
import com.norvavan.hoursekeeper.library.app.AntsApplication;
import com.norvavan.hoursekeeper.library.prefs.AepPrefs;
import com.norvavan.hoursekeeper.library.prefs.EnvPrefs;
import com.norvavan.hoursekeeper.library.protocol.bean.Device;
import com.norvavan.hoursekeeper.type3.R;
import com.norvavan.hoursekeeper.type3.protocol.http.Type3ProtocolLockDevice;
import com.norvavan.hoursekeeper.type3.protocol.params.DeviceAddParams;

import okhttp3.Request;

public class AddLockDeviceModel {

    Activity mActivity;
    String mAddress;
    String lockImei;
    String channelCode;

    /**
     * Counts IMEI read attempts for the current flow; getImeiInfo increments it before checking
     * the limit of 5.
     */
    private int numbers = 0;


    private String uid;
    private String password;
    private String deviceName;
    private String product;
    private String brand;
    private String model;
    String imei;
    String sim;
    private int type;


    BleLockDevice bleLockDevice;
    ResultCallback<Device> mHttpCallback;
    DeviceAddParams deviceParams;

    public AddLockDeviceModel(Activity activity, String address) {
        mActivity = activity;
        mAddress = address;

        // Built with an empty channel code because the lock has none yet; registerDevice replaces
        // this instance once the lock supplies one.
        bleLockDevice = com.norvavan.ble.client.BleLockFactory.create(mActivity, mAddress, "");
    }

    public void addLockDevice(String uid, String password, String deviceName,
                              String brand, String product, String model, String imei,
                              int type, ResultCallback<Device> callback) {

        deviceParams = new DeviceAddParams();
        this.mHttpCallback = callback;
        this.model = model;
        this.uid = uid;
        this.password = password;
        this.deviceName = deviceName;
        this.type = type;
        this.product = product;
        this.brand = brand;
        this.imei = imei;

        // Resetting the counter and lockImei gives a repeated addLockDevice call a full five
        // attempts, and stops a stale IMEI from choosing the wrong error message in getImeiInfo.
        numbers = 0;
        lockImei = null;
        getImeiInfo();
    }

    final void getImeiInfo() {
        // Trace: the first call makes numbers 1 and reads; after five reads that all need a retry,
        // the sixth call makes numbers 6 and falls to the error branch.
        numbers += 1;
        if (numbers <= 5) {
            bleLockDevice.readImeiInfo(new OperationCallback<BleLockImeiBean>() {
                @Override
                public void onSuccess(BleLockImeiBean result) {
                    // A null or empty IMEI uses up an attempt and reads again rather than failing
                    // at once.
                    if (result.getImei() == null || "".equals(result.getImei())) {
                        //获取到的imei为空，重新请求
                        getImeiInfo();
                    } else {
                        // An IMEI shorter than 15 characters is treated as incomplete and also
                        // retried.
                        if (result.getImei().length() < 15) {
                            //长度不够，重新请求一下
                            getImeiInfo();
                        } else {

                            //与传入的IMEI不同则重新获取，相同则注册设备
                            lockImei = result.getImei();
                            sim = result.getSim();
                            // Compared with the imei argument; if that argument is null, no read
                            // can match, so the attempts run out and the ble_nb_diff message is
                            // reported.
                            if (!lockImei.equals(imei)) {
                                getImeiInfo();
                            } else {
                                registerDevice();
                            }
                        }
                    }
                }

                @Override
                public void onFailed(int errorCode, String msg) {
                    // A failed read ends the flow at once with no retry and no rollBack, since
                    // nothing has been written to the lock yet.
                    mHttpCallback.onFailure(errorCode, msg);
                }

                @Override
                public void bluetoothNoOpen() {
                    // -555 with a null message is the code used throughout for Bluetooth being
                    // off.
                    mHttpCallback.onFailure(-555, null);
                }
            });
        }else {
            // A non-null lockImei means at least one full-length IMEI was read but it differed
            // from the expected one; null means no usable IMEI was ever read.
            if(lockImei != null) {
                mHttpCallback.onFailure(-1,mActivity.getString(R.string.ble_nb_diff));
            }else {
                //没有获取到NB模组信息
                mHttpCallback.onFailure(-1,mActivity.getString(R.string.ble_nb_error));
            };
        }
    }

    /**
     * Runs only after registration, so it uses the lock instance that carries the channel code;
     * any failure from here on is followed by rollBack.
     */
    final void updateTime() {
        bleLockDevice.syncTime(new OperationCallback() {
            @Override
            public void onSuccess(ParsedPacket result) {
                //同步系统时钟到蓝牙锁
                addPhone();
            }

            @Override
            public void onFailed(int errorCode, String msg) {
                mHttpCallback.onFailure(errorCode, msg);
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
     * Writes the registration to the lock; its failures skip rollBack, and error code 1 is mapped
     * to the localized already-registered message.
     */
    final void registerDevice() {
        bleLockDevice.registerDevice(new OperationCallback<BleDeviceRegisterBean>() {
            @Override
            public void onSuccess(BleDeviceRegisterBean result) {
                channelCode = result.getChannelCode();
                // Swapping the field makes every later command, including rollBack, go through a
                // device built with the new channel code.
                bleLockDevice = com.norvavan.ble.client.BleLockFactory.create(mActivity, mAddress, channelCode);

                updateTime();
            }

            @Override
            public void onFailed(int errorCode, String msg) {
                if (errorCode == 1) {
                    mHttpCallback.onFailure(errorCode, mActivity.getString(R.string.public_device_add_model_be_registered));
                } else {
                    mHttpCallback.onFailure(errorCode, msg);
                }
            }

            @Override
            public void bluetoothNoOpen() {
                mHttpCallback.onFailure(-555, null);
            }
        });

    }

    final void addPhone() {
        //添加手机号
        bleLockDevice.addPhone(uid, new OperationCallback() {
            @Override
            public void onSuccess(ParsedPacket result) {
                setPassword();
            }

            @Override
            public void onFailed(int errorCode, String msg) {
                mHttpCallback.onFailure(errorCode, msg);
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
        //设置初始密码
        bleLockDevice.setOpenPassword(password, new OperationCallback() {
            @Override
            public void onSuccess(ParsedPacket result) {
                getStoreInfo();
            }

            @Override
            public void onFailed(int errorCode, String msg) {
                mHttpCallback.onFailure(errorCode, msg);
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
        // Copies battery, capacity and version into deviceParams, which must be the object created
        // in addLockDevice because uploadDevice adds to it and sends it.
        bleLockDevice.readStoreInfo(new OperationCallback<BleLockStoreBean>() {
            @Override
            public void onSuccess(BleLockStoreBean result) {
                deviceParams.setPower(result.getElectricity());
                deviceParams.setFingerUsed(result.getFingerUsed());
                // The allowed count is used plus remaining; for example, 3 fingerprints used and
                // 97 left gives 100 allowed. Phone and card capacities are worked out the same
                // way.
                deviceParams.setFingerAllowed(result.getFingerLast() + result.getFingerUsed());
                deviceParams.setPhoneUsed(result.getPhoneUsed());
                deviceParams.setPhoneAllowed(result.getPhoneUsed() + result.getPhoneLast());
                deviceParams.setCardUsed(result.getCardUsed());
                deviceParams.setCardAllowed(result.getCardUsed() + result.getCardLast());
                deviceParams.setVersion(result.getVersion());

                setLockNBModel();
            }

            @Override
            public void onFailed(int errorCode, String msg) {
                mHttpCallback.onFailure(errorCode, msg);
                rollBack();
            }

            @Override
            public void bluetoothNoOpen() {
                mHttpCallback.onFailure(-555, null);
                rollBack();

            }
        });
    }

    final void setLockNBModel() {
        // nbModel is "0" only in a debug build whose stored env equals "TEST" and which is not on
        // the AEP platform; the AEP check below overrides the other branches.
        String nbModel = "1";
        if (AntsApplication.isDebug()) {
            String appevn = EnvPrefs.getEnv(mActivity);
            if (appevn.equals("TEST")) {
                nbModel = "0";
            } else {
                nbModel = "1";
            }
        } else {
            nbModel = "1";
        }
        if (AepPrefs.isAepPlatform(AntsApplication.getInstance())) {
            nbModel = "1";
        }

        // Only a success here moves on to the server upload.
        bleLockDevice.setNbConfig(true, nbModel, "123456", new OperationCallback() {
            @Override
            public void onSuccess(ParsedPacket result) {
                uploadDevice();
            }

            @Override
            public void onFailed(int errorCode, String msg) {
                mHttpCallback.onFailure(errorCode, msg);
                rollBack();
            }

            @Override
            public void bluetoothNoOpen() {
                mHttpCallback.onFailure(-555, null);
                rollBack();

            }
        });
    }

    final void uploadDevice() {
        // Adds the identity, location and credentials to the values getStoreInfo already set.
        deviceParams.setDeviceName(deviceName);
        deviceParams.setChannelCode(channelCode);
        deviceParams.setModel(model);
        deviceParams.setAddress(mAddress);
        deviceParams.setType(type);

        deviceParams.setProductName(product);
        deviceParams.setBrand(brand);
        deviceParams.setTimeZone(DateFormatUtil.getTimeZone());

        // The imei argument is sent; by this point it equals the IMEI read from the lock.
        deviceParams.setIMEI(imei);

        deviceParams.setIsIOTDeivce(true);

        deviceParams.setLocationAddress(com.norvavan.hoursekeeper.library.common.LocationPrefs.getLocationAddress(mActivity));
        deviceParams.setLocationCode(com.norvavan.hoursekeeper.library.common.LocationPrefs.getLocationCode(mActivity));

        // sim comes from the same IMEI read that matched.
        deviceParams.setSIM(sim);

        deviceParams.setOpenPassword(password);

        // The app environment is attached only in debug builds, the same condition setLockNBModel
        // uses.
        if (AntsApplication.isDebug()) {
            deviceParams.setAppEvn(EnvPrefs.getEnv(mActivity));
        }
        deviceParams.setIsAEP(AepPrefs.isAepPlatform(AntsApplication.getInstance()));


        // Only onSuccess and onFailure do anything; onStart and onAfter are left empty.
        Type3ProtocolLockDevice.TYPE3.reqAddDevice(deviceParams, new ResultCallback<Device>() {
            @Override
            public void onStart(Request request, int id) {

            }

            @Override
            public void onSuccess(Device result, int id, String msg) {
                // The Device returned by the server goes straight to the caller; the lock is kept
                // as configured.
                mHttpCallback.onSuccess(result, id, msg);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                mHttpCallback.onFailure(errorCode, msg);
                // A server-side rejection still resets the lock, which would otherwise keep the
                // registration, password and settings written above.
                rollBack();
            }

            @Override
            public void onAfter(int id) {

            }
        });
    }


    /**
     * The result is only logged; the caller has already received the failure that triggered the
     * reset, so nothing more is reported.
     */
    final void rollBack() {
        //初始化设备
        bleLockDevice.resetDevice(new OperationCallback() {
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
