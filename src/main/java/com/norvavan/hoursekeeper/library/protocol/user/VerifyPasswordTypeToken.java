/*
 * Captures ResultBean<Object> through its superclass type argument, giving Gson the full reply
 * type when VerifyPasswordRequest.fromJson parses.
 */
package com.norvavan.hoursekeeper.library.protocol.user;

import com.norvavan.base.net.common.ResultBean;
import com.google.gson.reflect.TypeToken;

/**
 * 描 述：密码校验
 */


 class VerifyPasswordTypeToken extends TypeToken<ResultBean<Object>> {

        final VerifyPasswordRequest request;

        VerifyPasswordTypeToken(VerifyPasswordRequest request) {
            super();
            this.request = request;
        }
}
