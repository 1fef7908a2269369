/*
 * Describes one unlock or alarm event on a lock and turns its numeric codes into display text.
 * Each record carries ids, times, an unlock method code, an alarm type code, a separate phone
 * unlock method code, and the user's id and role name. The nested UnlockMethod and AlarmType
 * classes list the codes. The static getUnlockMethod and getAlarmType look up localized strings
 * for a code through the shared application Context and fall back to a default string for any code
 * they do not list. Those static methods read no record state, so callers pass in the record's
 * getUnlockMethod() or getAlarmType() value themselves.
 */
package com.norvavan.hoursekeeper.library.protocol.bean;

import android.content.Context;

import java.io.Serializable;

import com.norvavan.base.framework.global.GlobalInfo;
import com.norvavan.hoursekeeper.library.R;

/**
 * 开锁记录实体类。
 *
 */

public class UnlockRecord implements Serializable { // LockUser (Serializable) holds a list of these
    private String recordId;
    private String deviceId;
    private long createTime;
    /**
     * Boxed Long, so it may be null, unlike createTime, which reads as 0 when unset.
     */
    private Long unlockTime;
    /**
     * Holds one of the UnlockMethod codes. Passing a null value to the static getUnlockMethod(int)
     * unboxes it and throws NullPointerException.
     */
    private Integer unlockMethod;
    /**
     * Holds one of the AlarmType codes; the static getAlarmType(int) turns it into text, and a
     * null value throws on unboxing in the same way.
     */
    private Integer alarmType;
    /**手机端开锁方式*/
    private Integer phoneUnlockMethod;
    private String userId;
    private String roleName;

    /**开锁方式。*/
    public static class UnlockMethod {
        /**全部。*/
        public static final int ALL = 0;
        /**密码。*/
        public static final int PASSWORD = 1;
        /**指纹。*/
        public static final int FINGERPRINT = 2;
        /**钥匙。*/
        public static final int KEY = 3;
        /**手机开锁。*/
        public static final int PHONE = 4;
        /**刷卡。*/
        public static final int CARD = 5;
        /**多人开锁。*/
        public static final int MULTIPLE_AUTH = 6;
        /**报警开锁。*/
        public static final int ALARM = 7;
        /**远程开锁*/
        public static final int FAROPEN = 8;
        /**单片机内开锁*/
        public static final int SINGLE_INTERNAL = 9;
        /**nb远程开锁*/
        public static final int NB_FAROPEN = 21;
        /**蓝牙解锁*/
        public static final int NB_BLUETOOTH = 22;
        /**临时密码开锁*/
        public static final int NB_TEMPPASSWORD = 23;
        /**室内开门*/
        public static final int NB_INSIDE = 24;
        /**消防开锁*/
        public static final int NB_FIRE = 25;

        /**未知类型*/
        public static final int NB_UNKNOW = 500;

    }
    /**
     * 根据报警类型返回对应的描述文字。
     * */
    public static String getAlarmType(int type) {
        // Text comes from string resources through the shared Context, so it follows the app's
        // current locale.
        Context context = GlobalInfo.getContext();
        String content;
        // Cases use raw numbers that match the AlarmType constants. For example, 9 gives the fire
        // alarm text and 27 gives the low power text, while 5, 8, 13, 14 or any other unlisted
        // code reaches default.
        switch (type) {
            case 0:
                content = context.getString(R.string.unlock_alarm_not_alarm);
                break;
            case 1:
                content = context.getString(R.string.unlock_alarm_outgoing);
                break;
            case 2:
                content = context.getString(R.string.unlock_alarm_stress_fingerprint);
                break;
            case 3:
                content = context.getString(R.string.unlock_alarm_intrusion);
                break;
            case 4:
                content = context.getString(R.string.unlock_alarm_broken);
                break;
            case 6:
                content = context.getString(R.string.unlock_alarm_stress_password);
                break;
            case 7:
                content = context.getString(R.string.unlock_noclose);
                break;
            case 9:
                content = context.getString(R.string.unlock_alarm_fire);
                break;
            case 10:
                content = context.getString(R.string.infrared_alarm);
                break;
            case 11:
                content = context.getString(R.string.doorcar_alarm);
                break;
            case 12:
                content = context.getString(R.string.unlocked_alarm);
                break;
            case 27:
                content = context.getString(R.string.unlock_low_power);
                break;
            case 33:
                content = context.getString(R.string.unlock_alarm_illegal);
                break;
            default:
                content = context.getString(R.string.unlock_alarm_default);
                break;

        }
        return content;
    }

    /**
     * Maps an UnlockMethod code to its display name. For example, 22 gives the Bluetooth text, and
     * ALL (0) or any unlisted code gives the default text.
     */
    public static  String getUnlockMethod(int type) {
        Context context = GlobalInfo.getContext();
        String channelName;
        switch (type) {
            case UnlockMethod.PASSWORD:
                channelName = context.getString(R.string.unlock_method_password);
                break;
            case UnlockMethod.CARD:
                channelName = context.getString(R.string.unlock_method_card);
                break;
            case UnlockMethod.PHONE:
                channelName = context.getString(R.string.unlock_method_phone);
                break;
            case UnlockMethod.KEY:
                channelName = context.getString(R.string.unlock_method_key);
                break;
            case UnlockMethod.FINGERPRINT:
                channelName = context.getString(R.string.unlock_method_fingerprint);
                break;
            case UnlockMethod.MULTIPLE_AUTH:
                channelName = context.getString(R.string.unlock_method_password_multiple);
                break;
            case UnlockMethod.ALARM:
                channelName = context.getString(R.string.unlock_method_alarm);
                break;
            case UnlockMethod.FAROPEN:
                channelName = context.getString(R.string.unlock_method_far);
                break;
            case UnlockMethod.SINGLE_INTERNAL:
                channelName = context.getString(R.string.unlock_method_internal);
                break;
            case UnlockMethod.NB_FAROPEN:
                channelName = context.getString(R.string.unlock_method_faropen);
                break;
            case UnlockMethod.NB_BLUETOOTH:
                channelName = context.getString(R.string.unlock_method_bluetooth);
                break;
            case UnlockMethod.NB_TEMPPASSWORD:
                channelName = context.getString(R.string.unlock_method_temppassword);
                break;
            case UnlockMethod.NB_INSIDE:
                channelName = context.getString(R.string.unlock_method_inside);
                break;
            case UnlockMethod.NB_FIRE:
                channelName = context.getString(R.string.unlock_method_fire);
                break;
            // NB_UNKNOW has its own case but yields the same string as default.
            case UnlockMethod.NB_UNKNOW:
                channelName = context.getString(R.string.unlock_method_default);
                break;
            default:
                channelName = context.getString(R.string.unlock_method_default);
                break;

        }
        return channelName;
    }

    /**
     * Alarm codes stored in alarmType. The numbering has gaps, and SINGLE_PASSWORD_ALARM (13) and
     * SINGLE_FINGERPOINT_ALARM (14) have no case in getAlarmType, so they show the default text.
     */
    public static class AlarmType {
        public static final int NOT_ALARM = 0;
        public static final int OUTGOING_ALARM = 1;
        public static final int FINGERPRINT_ALARM = 2;
        public static final int INTRUSION_ALARM = 3;
        public static final int BROKEN_ALARM = 4;
        public static final int PASSWORD_ALARM = 6;
        public static final int NOOPEN_ALARM = 7;
        public static final int FIRE_ALARM = 9;
        public static final int INFRARED_ALARM = 10;
        public static final int DOORCAR_ALARM = 11;
        public static final int UNLOCK_ALARM = 12;

        public static final int SINGLE_PASSWORD_ALARM = 13;
        public static final int SINGLE_FINGERPOINT_ALARM = 14;
        public static final int SINGLE_LOW_POWER = 27;
        public static final int ILLEGAL_ALARM = 33;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public Long getUnlockTime() {
        return unlockTime;
    }

    public void setUnlockTime(Long unlockTime) {
        this.unlockTime = unlockTime;
    }

    /**
     * Returns the raw code; the static getUnlockMethod(int) of the same name returns display text
     * instead.
     */
    public Integer getUnlockMethod() {
        return unlockMethod;
    }

    public void setUnlockMethod(Integer unlockMethod) {
        this.unlockMethod = unlockMethod;
    }

    /**
     * Returns the raw code; the static getAlarmType(int) of the same name returns display text
     * instead.
     */
    public Integer getAlarmType() {
        return alarmType;
    }

    public void setAlarmType(Integer alarmType) {
        this.alarmType = alarmType;
    }

    /**
     * A separate code from unlockMethod; neither static text lookup reads it.
     */
    public Integer getPhoneUnlockMethod() {
        return phoneUnlockMethod;
    }

    public void setPhoneUnlockMethod(Integer phoneUnlockMethod) {
        this.phoneUnlockMethod = phoneUnlockMethod;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }


    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

}
