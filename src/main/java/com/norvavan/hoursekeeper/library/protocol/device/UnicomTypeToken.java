/*
 * A Gson TypeToken that captures ResultBean<Object> for parsing the unicom delivery reply.
 */
package com.norvavan.hoursekeeper.library.protocol.device;

import com.norvavan.base.net.common.ResultBean;
import com.google.gson.reflect.TypeToken;

class UnicomTypeToken extends TypeToken<ResultBean<Object>> {

    final UnicomRequest request;

    UnicomTypeToken(UnicomRequest request) {
        this.request = request;
    }
}
