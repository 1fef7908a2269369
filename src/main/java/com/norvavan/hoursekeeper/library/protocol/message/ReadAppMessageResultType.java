/*
 * Gson TypeToken for ResultBean<Object> that ReadAppMessageRequest.fromJson uses to parse the read
 * reply.
 */
package com.norvavan.hoursekeeper.library.protocol.message;

import com.norvavan.base.net.common.ResultBean;
import com.google.gson.reflect.TypeToken;

class ReadAppMessageResultType extends TypeToken<ResultBean<Object>> {
    final ReadAppMessageRequest request;

    ReadAppMessageResultType(ReadAppMessageRequest request) {
        this.request = request;
    }
}
