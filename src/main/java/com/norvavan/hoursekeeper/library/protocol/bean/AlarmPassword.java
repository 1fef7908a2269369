/*
 * Holds one alarm password entry: its id plus the phone number and name to notify. All are Strings
 * with plain accessors and no checks, so any of them may be null until set.
 */
package com.norvavan.hoursekeeper.library.protocol.bean;

public class AlarmPassword {

    private String alarmPwdId;
    private String notifyPhone;
    private String notifyName;

    public String getAlarmPwdId() {
        return alarmPwdId;
    }

    public void setAlarmPwdId(String alarmPwdId) {
        this.alarmPwdId = alarmPwdId;
    }

    public String getNotifyPhone() {
        return notifyPhone;
    }

    public void setNotifyPhone(String notifyPhone) {
        this.notifyPhone = notifyPhone;
    }

    public String getNotifyName() {
        return notifyName;
    }

    public void setNotifyName(String notifyName) {
        this.notifyName = notifyName;
    }
}
