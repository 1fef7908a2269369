/*
 * Type token for ResultBean<Object> used by UpdateFingerprintRequest when Gson parses the update
 * reply.
 */
package com.norvavan.hoursekeeper.library.protocol.fingerprint;

import com.norvavan.base.net.common.ResultBean;
import com.google.gson.reflect.TypeToken;

class UpdateFingerprintTypeToken extends TypeToken<ResultBean<Object>> {

    final UpdateFingerprintRequest owner;

    UpdateFingerprintTypeToken(UpdateFingerprintRequest owner) {
        this.owner = owner;
    }
}
