/*
 * Collects parameters for the fingerprint-key requests: setDeviceId adds deviceId together with
 * keyType 1, and setFingerprintId adds id.
 */
package com.norvavan.hoursekeeper.type4.protocol.params;

import com.norvavan.hoursekeeper.library.protocol.model.device.BaseRequest;

public class FastFingerprintParams extends BaseRequest {

    public void setDeviceId(String deviceId) {
        addParams("deviceId", deviceId);
        addParams("keyType", 1);
    }

    public void setFingerprintId(String fingerprintId) {
        addParams("id", fingerprintId);
    }
}
