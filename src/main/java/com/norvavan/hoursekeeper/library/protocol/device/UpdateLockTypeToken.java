/*
 * A TypeToken subclass that fixes ResultBean<Object> as the Gson target for the lock-update reply.
 */
package com.norvavan.hoursekeeper.library.protocol.device;

import com.norvavan.base.net.common.ResultBean;
import com.google.gson.reflect.TypeToken;

class UpdateLockTypeToken extends TypeToken<ResultBean<Object>> {

    final UpdateLockRequest request;

    UpdateLockTypeToken(UpdateLockRequest request) {
        this.request = request;
    }
}
