/*
 * Gson type token that fixes ResultBean<Fingerprint> in its generic superclass, so
 * AddFingerprintRequest.fromJson can read the typed payload from the reply.
 */
package com.norvavan.hoursekeeper.library.protocol.fingerprint;

import com.norvavan.base.net.common.ResultBean;
import com.norvavan.hoursekeeper.library.protocol.bean.Fingerprint;
import com.google.gson.reflect.TypeToken;

class AddFingerprintTypeToken extends TypeToken<ResultBean<Fingerprint>> {

    final AddFingerprintRequest owner;

    AddFingerprintTypeToken(AddFingerprintRequest owner) {
        this.owner = owner;
    }
}
