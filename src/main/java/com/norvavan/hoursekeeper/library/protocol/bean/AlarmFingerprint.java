/*
 * Holds one fingerprint entry used for alarms: its alarm id, page id, fingerprint name and user
 * name, each a String read and written through a plain getter and setter.
 */
package com.norvavan.hoursekeeper.library.protocol.bean;

public class AlarmFingerprint {
    private String alarmFingerprintId;
    /**
     * A String, like the pageId parameter that FingerprintRequest.addFingerprint sends.
     */
    private String pageId;
    private String fingerprintName;
    private String userName;

    public String getAlarmFingerprintId() {
        return alarmFingerprintId;
    }

    public void setAlarmFingerprintId(String alarmFingerprintId) {
        this.alarmFingerprintId = alarmFingerprintId;
    }

    public String getPageId() {
        return pageId;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public String getFingerprintName() {
        return fingerprintName;
    }

    public void setFingerprintName(String fingerprintName) {
        this.fingerprintName = fingerprintName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
