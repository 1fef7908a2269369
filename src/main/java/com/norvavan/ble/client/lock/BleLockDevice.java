package com.norvavan.ble.client.lock;

import com.norvavan.ble.bean.BleDeviceRegisterBean;
import com.norvavan.ble.bean.BleLockImeiBean;
import com.norvavan.ble.bean.BleLockStoreBean;
import com.norvavan.ble.lock.LockDevice;
import com.norvavan.ble.lock.OperationCallback;

/**
 * LockDevice under the names the add-lock flow of the NB locks uses; each sends what the
 * LockDevice method it calls sends.
 */
public class BleLockDevice extends LockDevice {

    /**
     * 0x22: IMEI and SIM of the NB module.
     */
    public void readImeiInfo(OperationCallback<BleLockImeiBean> callback) {
        readLockStatus(callback);
    }

    /**
     * 0x16: channel code and secret.
     */
    public void registerDevice(OperationCallback<BleDeviceRegisterBean> callback) {
        readVersion(callback);
    }

    /**
     * 0x15: the phone's time.
     */
    public void syncTime(OperationCallback callback) {
        calibrate(callback);
    }

    /**
     * F0 then F5: binds the phone user.
     */
    public void addPhone(String phone, OperationCallback callback) {
        readLockInfo(phone, callback);
    }

    /**
     * F0 then F4: the unlock password.
     */
    public void setOpenPassword(String password, OperationCallback callback) {
        syncKey(password, callback);
    }

    /**
     * 0x10: counts, alarm switch, version, battery.
     */
    public void readStoreInfo(OperationCallback<BleLockStoreBean> callback) {
        readSettings(callback);
    }

    /**
     * F0 then F8, the lock's configuration pair: here the NB switch, NB mode and its password.
     */
    public void setNbConfig(boolean enabled, String mode, String password, OperationCallback callback) {
        setNotify(enabled, mode, password, callback);
    }

    /**
     * 0x14: factory reset.
     */
    public void resetDevice(OperationCallback callback) {
        reboot(callback);
    }
}
