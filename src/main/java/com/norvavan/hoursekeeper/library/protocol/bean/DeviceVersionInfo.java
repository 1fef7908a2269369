/*
 * Holds one firmware version record: its id, the device model it targets, version code,
 * declaration text, download url, firmware name and creation time, all set and read through plain
 * accessors.
 */
package com.norvavan.hoursekeeper.library.protocol.bean;

/**
 * 设备版本实体类。
 *
 */


public class DeviceVersionInfo {

    private String lfwId;

    private String model;

    /**
     * Kept as a String, like Device.version, so comparing the two as numbers means parsing both
     * first.
     */
    private String versionCode;

    private String declaration;

    private String url;

    private String firmwareName;

    /**
     * A primitive long, so an unset time reads as 0 rather than null.
     */
    private long createTime;

    public String getLfwId() {
        return lfwId;
    }

    public void setLfwId(String lfwId) {
        this.lfwId = lfwId;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public String getDeclaration() {
        return declaration;
    }

    public void setDeclaration(String declaration) {
        this.declaration = declaration;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFirmwareName() {
        return firmwareName;
    }

    public void setFirmwareName(String firmwareName) {
        this.firmwareName = firmwareName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
