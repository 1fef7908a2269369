package com.norvavan.hoursekeeper.library.jpush.bean;

import java.io.Serializable;

/**
 * Push custom message type 2 / smallType 3: the device this user was removed from.
 */
public class DeleteDeviceNotice implements Serializable {
    private String deviceId;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
