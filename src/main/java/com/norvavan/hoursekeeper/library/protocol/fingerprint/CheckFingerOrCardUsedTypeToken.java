/*
 * Type token capturing ResultBean<Object> for CheckFingerOrCardUsedRequest. It gives Gson the
 * parameterized type that a class literal alone cannot express.
 */
package com.norvavan.hoursekeeper.library.protocol.fingerprint;

import com.norvavan.base.net.common.ResultBean;
import com.google.gson.reflect.TypeToken;

class CheckFingerOrCardUsedTypeToken extends TypeToken<ResultBean<Object>> {

    final CheckFingerOrCardUsedRequest owner;

    CheckFingerOrCardUsedTypeToken(CheckFingerOrCardUsedRequest owner) {
        this.owner = owner;
    }
}
