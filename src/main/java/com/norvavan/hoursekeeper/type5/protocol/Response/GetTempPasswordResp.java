/*
 * Holds one device's record as returned by the temporary-password query: getTempPassword in
 * Type5ProtocolLockDevice passes an instance of it to its ResultCallback. Each private field has a
 * plain getter and setter that does no checking or conversion. A field that is never set keeps the
 * Java default: null for strings, false for booleans and 0 for numbers. Besides the
 * temporary-password fields, it carries many other device fields such as key counts, power
 * readings, alarm flags and identifiers.
 */
package com.norvavan.hoursekeeper.type5.protocol.Response;

public class GetTempPasswordResp {
    private String deviceId;
    private String deviceName;
    private String channelCode;
    private String address;
    private String version;
    /**
     * Booleans and numbers here are primitives, so they cannot hold null, and a caller cannot tell
     * an absent value from false or 0.
     */
    private boolean recordEnable;
    private boolean alarmEnable;
    /**
     * Each allowed/used pair is stored separately and no setter compares the two, so nothing here
     * keeps used at or below allowed.
     */
    private int phoneAllowed;
    private int phoneUsed;
    private int fingerAllowed;
    private int fingerUsed;
    private int cardAllowed;
    private int cardUsed;
    private int power;
    /**
     * powerTime, createTime, dischargeDate and tempCreateTime are longs, while startTime and
     * endTime below are strings, so comparing the temporary window with any of these times needs
     * one side converted first.
     */
    private long powerTime;
    private String ownerId;
    private long createTime;
    /**
     * tpss has the same name as the key that updateTempPassword in Type5ProtocolLockDevice sends
     * with its switchTemp value. Here it is only stored and read back.
     */
    private boolean tpss;
    private String productId;
    private long dischargeDate;
    private boolean fireAlarm;
    private int timeZone;
    private String imei;
    private String tempPassword;
    private long tempCreateTime;
    /**
     * The window is kept as text. createTempPassword sends its window as strings built by
     * TextUtils2.formatShortTimestamp, and nothing in this class parses or validates these values.
     */
    private String startTime;
    private String endTime;
    /**
     * times stays 0 when never set. createTempPassword sends times only when it is above 0, so a 0
     * here looks the same as a count that was never sent.
     */
    private int times;

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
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

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public boolean isRecordEnable() {
        return recordEnable;
    }

    public void setRecordEnable(boolean recordEnable) {
        this.recordEnable = recordEnable;
    }

    public boolean isAlarmEnable() {
        return alarmEnable;
    }

    public void setAlarmEnable(boolean alarmEnable) {
        this.alarmEnable = alarmEnable;
    }

    public int getPhoneAllowed() {
        return phoneAllowed;
    }

    public void setPhoneAllowed(int phoneAllowed) {
        this.phoneAllowed = phoneAllowed;
    }

    public int getPhoneUsed() {
        return phoneUsed;
    }

    public void setPhoneUsed(int phoneUsed) {
        this.phoneUsed = phoneUsed;
    }

    public int getFingerAllowed() {
        return fingerAllowed;
    }

    public void setFingerAllowed(int fingerAllowed) {
        this.fingerAllowed = fingerAllowed;
    }

    public int getFingerUsed() {
        return fingerUsed;
    }

    public void setFingerUsed(int fingerUsed) {
        this.fingerUsed = fingerUsed;
    }

    public int getCardAllowed() {
        return cardAllowed;
    }

    public void setCardAllowed(int cardAllowed) {
        this.cardAllowed = cardAllowed;
    }

    public int getCardUsed() {
        return cardUsed;
    }

    public void setCardUsed(int cardUsed) {
        this.cardUsed = cardUsed;
    }

    public int getPower() {
        return power;
    }

    public void setPower(int power) {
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

    public boolean isTpss() {
        return tpss;
    }

    public void setTpss(boolean tpss) {
        this.tpss = tpss;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public long getDischargeDate() {
        return dischargeDate;
    }

    public void setDischargeDate(long dischargeDate) {
        this.dischargeDate = dischargeDate;
    }

    public boolean isFireAlarm() {
        return fireAlarm;
    }

    public void setFireAlarm(boolean fireAlarm) {
        this.fireAlarm = fireAlarm;
    }

    public int getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(int timeZone) {
        this.timeZone = timeZone;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getTempPassword() {
        return tempPassword;
    }

    public void setTempPassword(String tempPassword) {
        this.tempPassword = tempPassword;
    }

    public long getTempCreateTime() {
        return tempCreateTime;
    }

    public void setTempCreateTime(long tempCreateTime) {
        this.tempCreateTime = tempCreateTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
