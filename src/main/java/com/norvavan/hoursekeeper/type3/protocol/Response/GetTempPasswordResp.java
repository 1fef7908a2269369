/*
 * Holds the lock state that getTempPassword in Type3ProtocolLockDevice hands to its callback. It
 * covers key quotas and usage counts per key type, the alarm and recording switches, power
 * readings, identity fields, and the current temporary password with its validity window. Every
 * field is a private value with a matching getter and setter and no checks, so any combination is
 * kept as given, including a used count above its allowed count. Boolean fields have is-prefixed
 * getters and all other fields have get-prefixed ones.
 */
package com.norvavan.hoursekeeper.type3.protocol.Response;

public class GetTempPasswordResp {
    /**
     * 是否录音
     */
    private boolean recordEnable;
    /**
     * 报警是否开启
     */
    private boolean alarmEnable;
    /**
     * 允许添加的手机钥匙个数
     */
    private int phoneAllowed;
    /**
     * 已添加手机钥匙个数
     */
    private int phoneUsed;
    /**
     * 允许添加的指纹钥匙个数
     */
    private int fingerAllowed;
    /**
     * 已添加指纹钥匙个数
     */
    private int fingerUsed;
    /**
     * 允许添加的卡钥匙个数
     */
    private int cardAllowed;
    /**
     * 已添加卡钥匙个数
     */
    private int cardUsed;
    /**
     * The device identifier is a string; getTempPassword asks for this response by sending a value
     * under the same deviceId key.
     */
    private String deviceId;
    /**
     * 锁的名称
     */
    private String deviceName;
    private String channelCode;
    /**
     * 锁的地址
     */
    private String address;
    /**
     * 版本号
     */
    private String version;
    /**
     * 电量
     */
    private int power;
    /**
     * 电量变动时间
     */
    private long powerTime;
    /**
     * 产品ID
     */
    private String productId;

    private String ownerId;

    /**
     * createTime, powerTime, dischargeDate and tempCreateTime are longs, while startTime and
     * endTime are strings, so comparing the validity window with these times needs a conversion
     * first.
     */
    private long createTime;
    /**
     * This field has the same name as the tpss parameter that updateTempPassword sends. That
     * request does not touch this object, so a new getTempPassword call is needed to see a
     * switched value here.
     */
    private boolean tpss;
    private long dischargeDate;
    private boolean fireAlarm;
    /**
     * timeZone is a bare int with no unit or range check, so whatever value is set is returned
     * unchanged.
     */
    private int timeZone;
    private String imei;

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    /**
     * This mirrors the times count that createTempPassword sends only when validTimes is above
     * zero. Because it is a primitive int, it reads 0 until set.
     */
    private int times;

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

    /**
     * The temporary password is held as a string, so leading zeros in a numeric code are kept.
     */
    private String tempPassword;
    private long tempCreateTime;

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

    /**
     * startTime and endTime are strings, matching createTempPassword, which formats its window
     * bounds into strings before sending them.
     */
    private String startTime;
    private String endTime;
}
