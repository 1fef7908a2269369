/*
 * greenDAO entity of one APK version row: besides the update's version data it carries path,
 * versionSize and createTime. The all-argument constructor takes the columns in field order; the
 * empty one creates an instance whose fields are filled through the setters. The release notes
 * field is named declare here, unlike declaration in AppVersionInfo and VersionDeviceInfo.
 */
package com.norvavan.hoursekeeper.library.dao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A downloaded app update APK, stored in VERSION_APK_INFO (see VersionApkInfoDao).
 */
@Entity
public class VersionApkInfo {

    /**
     * Boxed so it can be null: with autoincrement, a null id on insert lets SQLite assign the next
     * row id, which greenDAO writes back into this field.
     */
    @Id(autoincrement = true)
    private Long id;
    private int versionCode;
    private String versionName;
    private String declare;
    private String versionUrl;
    private String path;
    private long versionSize;
    private long createTime;

    /**
     * Argument order must match the field order, since the arguments are assigned one to one.
     */
    public VersionApkInfo(Long id, int versionCode, String versionName, String declare,
            String versionUrl, String path, long versionSize, long createTime) {
        this.id = id;
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.declare = declare;
        this.versionUrl = versionUrl;
        this.path = path;
        this.versionSize = versionSize;
        this.createTime = createTime;
    }

    /**
     * Leaves id null and every primitive at 0, so an instance built this way is inserted as a new
     * row.
     */
    public VersionApkInfo() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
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

    public String getDeclare() {
        return this.declare;
    }

    public void setDeclare(String declare) {
        this.declare = declare;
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
