/*
 * Gson TypeToken for ResultBean<Object> that DeleteDeviceMessageRequest.fromJson uses, so the
 * reply keeps its generic wrapper type.
 */
package com.norvavan.hoursekeeper.library.protocol.message;

import com.norvavan.base.net.common.ResultBean;
import com.google.gson.reflect.TypeToken;

class DeleteDeviceMessageResultType extends TypeToken<ResultBean<Object>> {
    final DeleteDeviceMessageRequest request;

    DeleteDeviceMessageResultType(DeleteDeviceMessageRequest request) {
        this.request = request;
    }
}
