/*
 * Gson TypeToken for ResultBean<Object> that ModifyMessageStatusRequest.fromJson passes to Gson
 * for the status reply.
 */
package com.norvavan.hoursekeeper.library.protocol.message;

import com.norvavan.base.net.common.ResultBean;
import com.google.gson.reflect.TypeToken;

class ModifyMessageStatusResultType extends TypeToken<ResultBean<Object>> {
    final ModifyMessageStatusRequest request;

    ModifyMessageStatusResultType(ModifyMessageStatusRequest request) {
        this.request = request;
    }
}
