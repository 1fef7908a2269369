/*
 * Builds parameters for switching device settings: power, version, a new owner id and the record,
 * alarm and fire alarm flags, each under its own key.
 */
package com.norvavan.hoursekeeper.library.protocol.model;

import com.norvavan.hoursekeeper.library.protocol.model.device.BaseRequest;

/**
 * 设备预置开关请求类。
 *
 */

public class DeviceSwitchRequest extends BaseRequest {

    public void setDeviceId(String deviceId) {
        addParams("deviceId", deviceId);
    }

    public void setPower(int power) {
        addParams("power", power);
    }

    public void setVersion(String version) {
        addParams("version", version);
    }

    public void setNewOwnerId(String newOwnerId) {
        addParams("newOwnerId", newOwnerId);
    }

    /**
     * The three flag setters take boxed Booleans, so a null argument is passed on to addParams
     * unchanged.
     */
    public void setRecordEnable(Boolean recordEnable) {
        addParams("recordEnable", recordEnable);
    }

    public void setAlarmEnable(Boolean alarmEnable) {
        addParams("alarmEnable", alarmEnable);
    }

    public void setFireAlarm(Boolean fireAlarm) {
        addParams("fireAlarm", fireAlarm);
    }
}
