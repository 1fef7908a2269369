/*
 * Mutable bean of a version check reply, each of its four fields with a plain getter and setter;
 * it holds no id, path, size or time, unlike the VersionApkInfo row.
 */
package com.norvavan.hoursekeeper.library.protocol.bean;

/**
 * Latest app version from /app/version/check.
 */
public class AppVersionInfo {

    /** Compared with the installed versionCode. */
    private int versionCode;

    /**
     * No comment or check; any String, including null, is kept as given.
     */
    private String versionName;

    /** APK download URL. */
    private String versionUrl;

    /** Release notes. */
    private String declaration;

    /**
     * Plain int, so a reply without versionCode reads as 0.
     */
    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getVersionUrl() {
        return versionUrl;
    }

    public void setVersionUrl(String versionUrl) {
        this.versionUrl = versionUrl;
    }

    public String getDeclaration() {
        return declaration;
    }

    public void setDeclaration(String declaration) {
        this.declaration = declaration;
    }
}
