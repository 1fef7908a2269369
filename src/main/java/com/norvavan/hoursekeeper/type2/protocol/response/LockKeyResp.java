package com.norvavan.hoursekeeper.type2.protocol.response;

import java.io.Serializable;

/**
 * One key (fingerprint, keyType 1, or card, keyType 2) the lock reported to the platform, as
 * /signalDelivery/device/keyList returns it. Serializable: KeyListActivity hands it to
 * LockKeyChangeActivity as an extra.
 */
public class LockKeyResp implements Serializable {

    /** Server id of the key; modifyKeyName identifies the key by it. */
    private String id;
    /** The key's number on the lock, shown after the default label when the key has no name. */
    private String keyId;
    private String keyName;
    private long createTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getKeyId() {
        return keyId;
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }

    public String getKeyName() {
        return keyName;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
