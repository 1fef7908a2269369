/*
 * A Gson TypeToken that captures ResultBean<Object> for parsing the Nbudp reply.
 */
package com.norvavan.hoursekeeper.library.protocol.device;

import com.norvavan.base.net.common.ResultBean;
import com.google.gson.reflect.TypeToken;

class NbudpTypeToken extends TypeToken<ResultBean<Object>> {

    final NbudpRequest request;

    NbudpTypeToken(NbudpRequest request) {
        this.request = request;
    }
}
