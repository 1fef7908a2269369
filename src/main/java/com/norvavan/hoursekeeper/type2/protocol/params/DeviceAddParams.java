/*
 * Collects the fields of a device-bind request. Every setter hands one value to addParams,
 * inherited from BaseRequest, under a fixed key. Callers set only the fields they have, in any
 * order. Most keys match the setter name, but a few differ, and one setter fills two keys.
 */
package com.norvavan.hoursekeeper.type2.protocol.params;

import com.norvavan.hoursekeeper.library.protocol.model.device.BaseRequest;

/**
 * 说明：设备绑定参数
 */
public class DeviceAddParams extends BaseRequest {
    /**
     * 设备号
     */
    public void setDeviceId(String deviceId) {
        addParams("deviceId", deviceId);
    }
    /**
     * 设备名称
     */
    public void setDeviceName(String deviceName) {
        addParams("deviceName", deviceName);
    }
    /**
     * 设备地址
     */
    public void setAddress(String address) {
        addParams("address", address);
    }
    /**
     * 渠道码
     */
    public void setChannelCode(String channelCode) {
        addParams("channelCode", channelCode);
    }
    /**
     * 指纹允许次数
     */
    public void setFingerAllowed(int fingerAllowed) {
        // Allowed and used counts for fingerprint, phone and card are passed as int, so a caller
        // cannot pass null for them; to leave one out, skip its setter.
        addParams("fingerAllowed", fingerAllowed);
    }

    /**
     * 指纹已使用次数
     */
    public void setFingerUsed(int fingerUsed) {
        addParams("fingerUsed", fingerUsed);
    }

    /**
     * 手机号允许次数
     */
    public void setPhoneAllowed(int phoneAllowed) {
        addParams("phoneAllowed", phoneAllowed);
    }

    /**
     * 手机号已使用次数
     */
    public void setPhoneUsed(int phoneUsed) {
        addParams("phoneUsed", phoneUsed);
    }

    /**
     * 卡号允许次数
     */
    public void setCardAllowed(int cardAllowed) {
        addParams("cardAllowed", cardAllowed);
    }

    /**
     * 卡号已使用次数
     */
    public void setCardUsed(int cardUsed) {
        addParams("cardUsed", cardUsed);
    }

    /**
     * 产品名
     */
    public void setProductName(String productName) {
        addParams("productName", productName);
    }

    /**
     * 品牌
     */
    public void setBrand(String brand) {
        addParams("brand", brand);
    }

    /**
     * 型号
     */
    public void setModel(String model) {
        addParams("model", model);
    }

    /**
     * 类型
     */
    public void setType(int type) {
        addParams("type", type);
    }

    /**
     * 版本信息
     */
    public void setVersion(String version) {
        addParams("version", version);
    }

    /**
     * 电量
     */
    public void setPower(String power) {
        // Battery level is passed as a String, not a number.
        addParams("power", power);
    }

    /**
     * 时区
     */
    public void setTimeZone(int timeZone) {
        addParams("timeZone", timeZone);
    }

    /**
     * 锁的IMEI
     */
    public void setIMEI(String imei) {
        // The key is "lockImei", not the setter's own name.
        addParams("lockImei", imei);
    }

    /**
     * 是否IOT设备
     */
    public void setISIOTDevice(String isIotDevice) {
        // The flag is a String, not a boolean, so the caller chooses the exact text that is
        // stored.
        addParams("isIOTDevice", isIotDevice);
    }

    /**
     * app环境
     */
    public void setAppEvn(String appEnv) {
        // Stored under the short key "env".
        addParams("env", appEnv);
    }
    /**
     * 用户地址与锁地址
     */
    public void setLocationAddress(String locationAddress) {
        // One value is written as both the user address and the lock address, so the two keys
        // match right after this call.
        addParams("userAddress", locationAddress);
        addParams("lockAddress", locationAddress);
    }
    /**
     * 锁所在城市码
     */
    public void setLocationCode(String locationCode) {
        // The key is "lockCityCode", which ties the code to the lock rather than the user.
        addParams("lockCityCode", locationCode);
    }
}
