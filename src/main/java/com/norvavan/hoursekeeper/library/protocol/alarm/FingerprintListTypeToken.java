/*
 * A named TypeToken subclass whose generic superclass, ResultBean<List<Fingerprint>>, is what Gson
 * reads back through getType when it parses the fingerprint list.
 */
package com.norvavan.hoursekeeper.library.protocol.alarm;

import com.norvavan.base.net.common.ResultBean;
import com.norvavan.hoursekeeper.library.protocol.bean.Fingerprint;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class FingerprintListTypeToken extends TypeToken<ResultBean<List<Fingerprint>>> {

    final FingerprintListRequest request;

    FingerprintListTypeToken(FingerprintListRequest request) {
        this.request = request;
    }
}
