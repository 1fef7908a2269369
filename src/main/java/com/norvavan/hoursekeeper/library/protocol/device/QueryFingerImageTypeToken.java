/*
 * A Gson TypeToken whose ResultBean<String> type lets fromJson read the fingerprint-image reply
 * with a String payload.
 */
package com.norvavan.hoursekeeper.library.protocol.device;

import com.norvavan.base.net.common.ResultBean;
import com.google.gson.reflect.TypeToken;

class QueryFingerImageTypeToken extends TypeToken<ResultBean<String>> {

    final QueryFingerImageRequest request;

    QueryFingerImageTypeToken(QueryFingerImageRequest request) {
        this.request = request;
    }
}
