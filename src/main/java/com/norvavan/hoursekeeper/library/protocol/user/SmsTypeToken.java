/*
 * Captures ResultBean<Object> through its superclass type argument so SmsRequest.fromJson can pass
 * Gson the reply type.
 */
package com.norvavan.hoursekeeper.library.protocol.user;

import com.norvavan.base.net.common.ResultBean;
import com.google.gson.reflect.TypeToken;

class SmsTypeToken extends TypeToken<ResultBean<Object>> {

    final SmsRequest request;

    SmsTypeToken(SmsRequest request) {
        super();
        this.request = request;
    }
}
