package com.norvavan.hoursekeeper.library.protocol.model;

import com.norvavan.hoursekeeper.library.protocol.model.device.BaseRequest;

/**
 * 指纹请求类。
 *
 */

public class FingerprintRequest extends BaseRequest {

    /**
     * The setters are private. The public methods below decide which keys are sent together for
     * each operation.
     */
    private void setFingerId(String fingerId) {
        addParams("fingerId", fingerId);
    }

    private void setPageId(String pageId) {
        addParams("pageId", pageId);
    }

    private void setUserId(String userId) {
        addParams("userId", userId);
    }

    private void setFingerName(String fingerName) {
        addParams("fingerName", fingerName);
    }

    private void setDeviceId(String deviceId) {
        addParams("deviceId", deviceId);
    }

    /**
     * Primitive boolean, so alarmEnable is always sent as true or false, never null.
     */
    private void setAlarmEnable(boolean alarmEnable) {
        addParams("alarmEnable", alarmEnable);
    }

    /**
     * 添加指纹信息。
     * @param pageId 指纹索引。
     * @param userId 用户id。
     * @param deviceId 设备id。
     * @param fingerName 指纹名称。
     */
    public void addFingerprint(String pageId, String userId, String deviceId, String fingerName) {

        // Adding a print identifies it by pageId and needs userId and deviceId. The other methods
        // address an existing print by fingerId.
        setPageId(pageId);
        setUserId(userId);
        setDeviceId(deviceId);
        setFingerName(fingerName);
    }

    /**
     * 设置指纹报警信息。
     * @param fingerId 指纹索引。
     * @param fingerName 指纹名称。
     * @param alarmEnable 警报是否开启。
     */
    public void setFingerprintAlarm(String fingerId, String fingerName, boolean alarmEnable) {
        // Sends fingerId, fingerName and alarmEnable together. setFingerprint and setFingerAlarm
        // each send only part of this set.
        setFingerId(fingerId);
        setFingerName(fingerName);
        setAlarmEnable(alarmEnable);
    }

    /**
     * 设置指纹名称。
     * @param fingerId 指纹本地索引。
     * @param fingerName 指纹名称。
     */
    public void setFingerprint(String fingerId, String fingerName) {
        setFingerId(fingerId);
        setFingerName(fingerName);
    }

    /**
     * 设置指纹报警信息。
     * @param fingerId 指纹索引。
     * @param alarmEnable 警报是否开启。
     */
    public void setFingerAlarm(String fingerId, boolean alarmEnable) {
        setFingerId(fingerId);
        setAlarmEnable(alarmEnable);
    }
}
