/*
 * Type token for ResultBean<Object> that DeleteFingerprintRequest hands to Gson when reading the
 * delete reply.
 */
package com.norvavan.hoursekeeper.library.protocol.fingerprint;

import com.norvavan.base.net.common.ResultBean;
import com.google.gson.reflect.TypeToken;

class DeleteFingerprintTypeToken extends TypeToken<ResultBean<Object>> {

    final DeleteFingerprintRequest owner;

    DeleteFingerprintTypeToken(DeleteFingerprintRequest owner) {
        this.owner = owner;
    }
}
