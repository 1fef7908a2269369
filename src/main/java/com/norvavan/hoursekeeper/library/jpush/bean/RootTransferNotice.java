package com.norvavan.hoursekeeper.library.jpush.bean;

import java.io.Serializable;

/**
 * Push notification type 2 / smallType 4: lock ownership was transferred to userId.
 */
public class RootTransferNotice implements Serializable {
    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
