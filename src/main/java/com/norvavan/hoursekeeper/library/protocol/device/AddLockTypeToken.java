/*
 * A Gson TypeToken whose captured type, ResultBean<Device>, tells fromJson what to build from the
 * add-lock reply.
 */
package com.norvavan.hoursekeeper.library.protocol.device;

import com.norvavan.base.net.common.ResultBean;
import com.norvavan.hoursekeeper.library.protocol.bean.Device;
import com.google.gson.reflect.TypeToken;

class AddLockTypeToken extends TypeToken<ResultBean<Device>> {

    final AddLockRequest request;

    AddLockTypeToken(AddLockRequest request) {
        this.request = request;
    }
}
