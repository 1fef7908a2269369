/*
 * Holds the state of one lock device: identity and naming, alarm and recording switches, how many
 * phone, fingerprint and card slots are allowed and used, battery level, firmware version, time
 * zone, owner, and the linked LockUser and ProductInfo. Callers read and write it through getters
 * and setters, and getPower is the one accessor that changes a value on the way out.
 * DeviceConfigRequest copies the device id and the lock user's device name between this object and
 * request parameters. Java serialization writes lockUser and productInfo along with the device, so
 * those types must be Serializable too.
 */
package com.norvavan.hoursekeeper.library.protocol.bean;

import java.io.Serializable;

/**
 * 设备实体类
 *
 */

public class Device implements Serializable{
    private String deviceId;

    private String deviceName;

    private String channelCode;

    private String address;

    private int displayDeviceStatus;

    private boolean alarmEnable;

    private boolean fireAlarm;

    /**
     * Boxed, so it may be null; isRecordEnable and getRecordEnable both return this same field
     * unchanged.
     */
    private Boolean recordEnable;

    private String model;

    /**
     * The allowed and used counters are boxed Integers and stay null until set, unlike the int
     * fields, which default to 0.
     */
    private Integer phoneAllowed;

    private Integer phoneUsed;

    private Integer fingerAllowed;

    private Integer fingerUsed;

    private Integer cardAllowed;

    private Integer cardUsed;

    /**
     * Stored exactly as passed to setPower; only the getter clamps it.
     */
    private Integer power;

    private long powerTime;

    private String version;

    private int tempPwdSize = 0;

    /** 时区 */
    private int timeZone;

    private boolean tpss;


    private String ownerId;

    private long createTime;

    private LockUser lockUser;

    private  ProductInfo productInfo;

    public int getDisplayDeviceStatus() {
        return displayDeviceStatus;
    }

    public void setDisplayDeviceStatus(int displayDeviceStatus) {
        this.displayDeviceStatus = displayDeviceStatus;
    }

    public int getTempPwdSize() {
        return tempPwdSize;
    }

    public void setTempPwdSize(int tempPwdSize) {
        this.tempPwdSize = tempPwdSize;
    }

    public boolean isTpss() {
        return tpss;
    }

    public void setTpss(boolean tpss) {
        this.tpss = tpss;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public boolean isAlarmEnable() {
        return alarmEnable;
    }

    public void setAlarmEnable(boolean alarmEnable) {
        this.alarmEnable = alarmEnable;
    }

    public boolean isFireAlarm() {
        return fireAlarm;
    }

    public void setFireAlarm(boolean fireAlarm) {
        this.fireAlarm = fireAlarm;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public Boolean isRecordEnable() {
        return recordEnable;
    }

    public void setRecordEnable(Boolean recordEnable) {
        this.recordEnable = recordEnable;
    }

    public Integer getPhoneAllowed() {
        return phoneAllowed;
    }

    public void setPhoneAllowed(Integer phoneAllowed) {
        this.phoneAllowed = phoneAllowed;
    }

    public Integer getPhoneUsed() {
        return phoneUsed;
    }

    public void setPhoneUsed(Integer phoneUsed) {
        this.phoneUsed = phoneUsed;
    }

    public Integer getFingerAllowed() {
        return fingerAllowed;
    }

    public void setFingerAllowed(Integer fingerAllowed) {
        this.fingerAllowed = fingerAllowed;
    }

    public Integer getFingerUsed() {
        return fingerUsed;
    }

    public void setFingerUsed(Integer fingerUsed) {
        this.fingerUsed = fingerUsed;
    }

    public Integer getCardAllowed() {
        return cardAllowed;
    }

    public void setCardAllowed(Integer cardAllowed) {
        this.cardAllowed = cardAllowed;
    }

    public Integer getCardUsed() {
        return cardUsed;
    }

    public void setCardUsed(Integer cardUsed) {
        this.cardUsed = cardUsed;
    }

    public Integer getPower() {
        // Null and negative values read as 0 and values above 100 read as 100, so callers always
        // get a value from 0 to 100. For example, -5 gives 0, 130 gives 100 and 57 stays 57.
        if (power == null || power < 0) {
            return 0;
        }
        if(power > 100) {
            return 100;
        }
        return power;
    }

    public void setPower(Integer power) {
        this.power = power;
    }

    public long getPowerTime() {
        return powerTime;
    }

    public void setPowerTime(long powerTime) {
        this.powerTime = powerTime;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /**
     * May be null until set; DeviceConfigRequest.copyFromDevice and copyToDevice dereference it,
     * so it must be set before either is called.
     */
    public LockUser getLockUser() {
        return lockUser;
    }

    public void setLockUser(LockUser lockUser) {
        this.lockUser = lockUser;
    }

    /**
     * Returns the same field as isRecordEnable, so either accessor can return null.
     */
    public Boolean getRecordEnable() {
        return recordEnable;
    }

    public ProductInfo getProductInfo() {
        return productInfo;
    }

    public void setProductInfo(ProductInfo productInfo) {
        this.productInfo = productInfo;
    }


    public int getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(int timeZone) {
        this.timeZone = timeZone;
    }
}
