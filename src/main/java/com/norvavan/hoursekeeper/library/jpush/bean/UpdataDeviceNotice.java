/*
 * Serializable bean for one device update notice, holding an id, model, version code, declaration
 * text, url and creation time, with a plain getter and setter for each.
 */
package com.norvavan.hoursekeeper.library.jpush.bean;

import java.io.Serializable;

public class UpdataDeviceNotice implements Serializable {
    private String lfwId;
    private String model;
    /**
     * The version code is stored as a String, so any ordering between versions has to be worked
     * out by the caller.
     */
    private String versionCode;
    private String declaration;
    private String url;
    /**
     * A primitive long, so it reads 0 until setCreateTime is called.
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

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
