/*
 * Gson TypeToken for ResultBean<Object> that DeleteLockMessageRequest.fromJson hands to Gson when
 * parsing the delete reply.
 */
package com.norvavan.hoursekeeper.library.protocol.message;

import com.norvavan.base.net.common.ResultBean;
import com.google.gson.reflect.TypeToken;

class DeleteLockMessageResultType extends TypeToken<ResultBean<Object>> {
    final DeleteLockMessageRequest request;

    DeleteLockMessageResultType(DeleteLockMessageRequest request) {
        this.request = request;
    }
}
