/*
 * One class for both fingerprint shapes: whichever shape the reply carries, the other shape's
 * fields keep their defaults, null for Strings and 0 for the two ints. All fields are read-only
 * except fingerName and alarmEnable, which have setters.
 */
package com.norvavan.hoursekeeper.library.protocol.bean;

import java.io.Serializable;

/**
 * A fingerprint on a lock (pageId = slot on the lock), or in its NB "key" form
 * (id, keyId, keyName, userId_1/userId_2 = lock positions).
 */
public class Fingerprint implements Serializable {
    private String fingerId;
    private String pageId;
    private String fingerName;
    /**
     * Primitive, so absence reads as false.
     */
    private boolean alarmEnable;
    private String roleName;
    private String userIcon;
    private long createTime;
    private String id;
    private String keyId;
    private String keyName;
    /**
     * Primitive int, so a missing value and position 0 both read as 0.
     */
    private int userId_1;
    private int userId_2;

    public String getFingerId() {
        return fingerId;
    }

    public String getPageId() {
        return pageId;
    }

    public String getFingerName() {
        return fingerName;
    }

    public boolean isAlarmEnable() {
        return alarmEnable;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getId() {
        return id;
    }

    public String getKeyId() {
        return keyId;
    }

    public String getKeyName() {
        return keyName;
    }

    public int getUserId_1() {
        return userId_1;
    }

    public int getUserId_2() {
        return userId_2;
    }

    /**
     * The name and the alarm flag are the only fields changeable after deserialization.
     */
    public void setFingerName(String fingerName) {
        this.fingerName = fingerName;
    }

    public void setAlarmEnable(boolean alarmEnable) {
        this.alarmEnable = alarmEnable;
    }
}
