/*
 * Type token for ResultBean<Object> that ModifyRemotePasswordRequest passes to Gson when reading
 * the password change reply.
 */
package com.norvavan.hoursekeeper.library.protocol.password;

import com.norvavan.base.net.common.ResultBean;
import com.google.gson.reflect.TypeToken;

class ModifyRemotePasswordTypeToken extends TypeToken<ResultBean<Object>> {

    final ModifyRemotePasswordRequest owner;

    ModifyRemotePasswordTypeToken(ModifyRemotePasswordRequest owner) {
        this.owner = owner;
    }
}
