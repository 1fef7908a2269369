/*
 * Mutable bean linking a phone user to one lock, with nested UserInfo and lists of fingerprints,
 * cards and unlock records. Most fields have a getter and a setter, but userId, allowRemoteUnlock,
 * userIcon, userinfo and unlockRecordList have getters only, so they come from deserialization
 * alone. Boxed and primitive fields are mixed on purpose-free lines, so a maintainer must watch
 * for null on the boxed ones.
 */
package com.norvavan.hoursekeeper.library.protocol.bean;

import java.util.List;
import java.io.Serializable;

/**
 * A phone user's relation to one lock (role, alias, time window, keys).
 * role: 1 owner, 2 admin, 3 normal, 11 anonymous. Dates/times are ms; weekRepeat is "0,1,..,6" (0 = Sunday).
 */
public class LockUser implements Serializable {
    private String userId;
    private String deviceId;
    private String deviceName;
    private String phone;
    /**
     * Primitive int: a missing role reads as 0, which is none of the values listed above.
     */
    private int role;
    private String roleName;
    /**
     * Boxed Boolean and may be null; unboxing it in a condition such as if (getAllowPhoneUnlock())
     * throws NullPointerException, unlike the primitive allowRemoteUnlock, which reads false.
     */
    private Boolean allowPhoneUnlock;
    private boolean allowRemoteUnlock;
    /**
     * Boxed like allowPhoneUnlock, so null is possible and must be checked before unboxing.
     */
    private Boolean agingEnable;
    /**
     * The four window bounds are boxed Longs that stay null when unset; arithmetic or comparison
     * on them unboxes and throws on null.
     */
    private Long startDate;
    private Long endDate;
    private Long startTime;
    private Long endTime;
    /**
     * Per the class comment, "0,6" means Sunday and Saturday, and "1,2,3,4,5" the weekdays.
     */
    private String weekRepeat;
    private boolean focused;
    private String userIcon;
    /**
     * Nested user record, spelled userinfo with a lowercase i, which the getter name follows.
     */
    private UserInfo userinfo;
    /**
     * The three lists stay null when absent, not empty, so callers must check before iterating.
     */
    private List<Fingerprint> fingerprintList;
    private List<CardBean> doorCardList;
    private List<UnlockRecord> unlockRecordList;

    public String getUserId() {
        return userId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getPhone() {
        return phone;
    }

    public int getRole() {
        return role;
    }

    public String getRoleName() {
        return roleName;
    }

    public Boolean getAllowPhoneUnlock() {
        return allowPhoneUnlock;
    }

    public boolean isAllowRemoteUnlock() {
        return allowRemoteUnlock;
    }

    public Boolean getAgingEnable() {
        return agingEnable;
    }

    public Long getStartDate() {
        return startDate;
    }

    public Long getEndDate() {
        return endDate;
    }

    public Long getStartTime() {
        return startTime;
    }

    public Long getEndTime() {
        return endTime;
    }

    public String getWeekRepeat() {
        return weekRepeat;
    }

    public boolean isFocused() {
        return focused;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public UserInfo getUserinfo() {
        return userinfo;
    }

    public List<Fingerprint> getFingerprintList() {
        return fingerprintList;
    }

    public List<CardBean> getDoorCardList() {
        return doorCardList;
    }

    /**
     * No setter, so this list changes only through deserialization.
     */
    public List<UnlockRecord> getUnlockRecordList() {
        return unlockRecordList;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setAllowPhoneUnlock(Boolean allowPhoneUnlock) {
        this.allowPhoneUnlock = allowPhoneUnlock;
    }

    public void setAgingEnable(Boolean agingEnable) {
        this.agingEnable = agingEnable;
    }

    public void setStartDate(Long startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(Long endDate) {
        this.endDate = endDate;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public void setWeekRepeat(String weekRepeat) {
        this.weekRepeat = weekRepeat;
    }

    public void setFocused(boolean focused) {
        this.focused = focused;
    }

    /**
     * Stores the given list reference as is; later changes to that list show through this bean.
     */
    public void setFingerprintList(List<Fingerprint> fingerprintList) {
        this.fingerprintList = fingerprintList;
    }

    public void setDoorCardList(List<CardBean> doorCardList) {
        this.doorCardList = doorCardList;
    }
}
