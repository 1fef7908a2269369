package com.norvavan.hoursekeeper.library.jpush.bean;

import java.io.Serializable;

/**
 * Push notification type 1 / smallType 2: the account logged in elsewhere. mdToken is the MD5 of
 * the access token whose session ends; content is the text shown in the logout dialog.
 */
public class OfflineNotice implements Serializable {
    private String mdToken;
    private String content;

    public String getMdToken() {
        return mdToken;
    }

    public void setMdToken(String mdToken) {
        this.mdToken = mdToken;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
