/*
 * Type token capturing ResultBean<List<Fingerprint>>, so Gson builds Fingerprint elements instead
 * of maps when FingerprintListRequest parses the list reply.
 */
package com.norvavan.hoursekeeper.library.protocol.fingerprint;

import com.norvavan.base.net.common.ResultBean;
import com.norvavan.hoursekeeper.library.protocol.bean.Fingerprint;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class FingerprintListTypeToken extends TypeToken<ResultBean<List<Fingerprint>>> {

    final FingerprintListRequest owner;

    FingerprintListTypeToken(FingerprintListRequest owner) {
        this.owner = owner;
    }
}
