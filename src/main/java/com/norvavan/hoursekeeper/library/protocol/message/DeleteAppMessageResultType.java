/*
 * Gson TypeToken for ResultBean<Object> that DeleteAppMessageRequest.fromJson passes to Gson to
 * parse its reply.
 */
package com.norvavan.hoursekeeper.library.protocol.message;

import com.norvavan.base.net.common.ResultBean;
import com.google.gson.reflect.TypeToken;

class DeleteAppMessageResultType extends TypeToken<ResultBean<Object>> {
    final DeleteAppMessageRequest request;

    DeleteAppMessageResultType(DeleteAppMessageRequest request) {
        this.request = request;
    }
}
