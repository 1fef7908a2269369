/*
 * greenDAO entity of one firmware version row for a lock, holding the same version columns as
 * VersionApkInfo plus type, deviceId and model, and naming the notes field declaration rather than
 * declare. The all-argument constructor takes the eleven columns in field order; the empty one
 * yields an instance to fill through the setters. Every field has a plain getter and setter with
 * no checks, so nulls and any int values are stored as given.
 */
package com.norvavan.hoursekeeper.library.dao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A downloaded lock firmware package, stored in VERSION_DEVICE_INFO (see VersionDeviceInfoDao).
 */
@Entity
public class VersionDeviceInfo {

    /**
     * Null until inserted; with autoincrement SQLite assigns the row id on insert and greenDAO
     * writes it back here.
     */
    @Id(autoincrement = true)
    private Long id;
    /**
     * Plain int, 0 on an instance built with the empty constructor.
     */
    private int type;
    private String deviceId;
    private int versionCode;
    private String versionName;
    private String declaration;
    private String versionUrl;
    private String path;
    private String model;
    private long versionSize;
    private long createTime;

    /**
     * Eleven arguments assigned one to one in field order; swapping two String arguments such as
     * deviceId and model compiles but stores each in the other's column.
     */
    public VersionDeviceInfo(Long id, int type, String deviceId, int versionCode, String versionName,
            String declaration, String versionUrl, String path, String model, long versionSize,
            long createTime) {
        this.id = id;
        this.type = type;
        this.deviceId = deviceId;
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.declaration = declaration;
        this.versionUrl = versionUrl;
        this.path = path;
        this.model = model;
        this.versionSize = versionSize;
        this.createTime = createTime;
    }

    /**
     * Leaves id null, the Strings null and the numbers 0.
     */
    public VersionDeviceInfo() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public int getVersionCode() {
        return this.versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return this.versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getDeclaration() {
        return this.declaration;
    }

    public void setDeclaration(String declaration) {
        this.declaration = declaration;
    }

    public String getVersionUrl() {
        return this.versionUrl;
    }

    public void setVersionUrl(String versionUrl) {
        this.versionUrl = versionUrl;
    }

    public String getPath() {
        return this.path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getModel() {
        return this.model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public long getVersionSize() {
        return this.versionSize;
    }

    public void setVersionSize(long versionSize) {
        this.versionSize = versionSize;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
