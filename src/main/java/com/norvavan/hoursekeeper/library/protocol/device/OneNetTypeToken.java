/*
 * A TypeToken subclass that fixes ResultBean<Object> as the parse type for the oneNet delivery
 * reply.
 */
package com.norvavan.hoursekeeper.library.protocol.device;

import com.norvavan.base.net.common.ResultBean;
import com.google.gson.reflect.TypeToken;

class OneNetTypeToken extends TypeToken<ResultBean<Object>> {

    final OneNetRequest request;

    OneNetTypeToken(OneNetRequest request) {
        this.request = request;
    }
}
