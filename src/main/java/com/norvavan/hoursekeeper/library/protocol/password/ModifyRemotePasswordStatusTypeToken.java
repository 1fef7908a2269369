/*
 * Type token capturing ResultBean<Object> for ModifyRemotePasswordStatusRequest, so Gson reads the
 * status reply through the parameterized result type.
 */
package com.norvavan.hoursekeeper.library.protocol.password;

import com.norvavan.base.net.common.ResultBean;
import com.google.gson.reflect.TypeToken;

class ModifyRemotePasswordStatusTypeToken extends TypeToken<ResultBean<Object>> {

    final ModifyRemotePasswordStatusRequest owner;

    ModifyRemotePasswordStatusTypeToken(ModifyRemotePasswordStatusRequest owner) {
        this.owner = owner;
    }
}
