/*
 * Builds device settings parameters and copies the device id and name between a Device and those
 * parameters in both directions.
 */
package com.norvavan.hoursekeeper.library.protocol.model;

import com.norvavan.hoursekeeper.library.protocol.bean.Device;
import com.norvavan.hoursekeeper.library.protocol.model.device.BaseRequest;

/**
 * 设备设置请求类。
 *
 */

public class DeviceConfigRequest extends BaseRequest {
    public void setDeviceId(String deviceId) {
        addParams("deviceId", deviceId);
    }

    public void setDeviceName(String deviceName) {
        addParams("deviceName", deviceName);
    }

    public void setUnlockSound(int unlockSound) {
        addParams("unlockSound", unlockSound);
    }

    /**
     * Sent under the key isAllowPhoneUnlock, not allowPhoneUnlock.
     */
    public void setAllowPhoneUnlock(Boolean allowPhoneUnlock) {
        addParams("isAllowPhoneUnlock", allowPhoneUnlock);
    }

    /**
     * 修改用户是否允许手机开锁接口。
     */
    public void setDeviceUser(String deviceId, String userId, Boolean isAllowPhoneUnlock) {
        // Adds deviceId and userId directly rather than through setters, then reuses
        // setAllowPhoneUnlock for the flag.
        addParams("deviceId", deviceId);
        addParams("userId", userId);
        setAllowPhoneUnlock(isAllowPhoneUnlock);
    }

    /**
     * 赋值给参数
     */
    public void copyFromDevice(Device device) {
        setDeviceId(device.getDeviceId());
        // The name comes from the device's LockUser rather than Device.getDeviceName, so
        // getLockUser must return non-null here.
        setDeviceName(device.getLockUser().getDeviceName());
    }

    public void copyToDevice(Device device) {
        // Mirrors copyFromDevice: reads the two parameters back as Strings and writes the name to
        // the LockUser, which must be non-null.
        device.setDeviceId((String) getRequestParams().get("deviceId"));
        device.getLockUser().setDeviceName((String) getRequestParams().get("deviceName"));
    }
}
