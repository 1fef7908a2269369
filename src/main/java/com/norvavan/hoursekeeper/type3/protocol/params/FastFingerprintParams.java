/*
 * Parameters for one fingerprint key: setting the device also fixes keyType to 1, and
 * setFingerprintId adds the key's id.
 */
package com.norvavan.hoursekeeper.type3.protocol.params;

import com.norvavan.hoursekeeper.library.protocol.model.device.BaseRequest;

public class FastFingerprintParams extends BaseRequest {

    public void setDeviceId(String deviceId)
    {
        addParams("deviceId", deviceId);
        addParams("keyType", 1);
    }


    public void setFingerprintId(String id)
    {
        addParams("id", id);
    }
}
