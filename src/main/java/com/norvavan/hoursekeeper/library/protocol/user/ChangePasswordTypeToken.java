/*
 * Captures ResultBean<Object> via its superclass type argument, so Gson reads the data part of the
 * ChangePasswordRequest reply as an untyped Object.
 */
package com.norvavan.hoursekeeper.library.protocol.user;

import com.norvavan.base.net.common.ResultBean;
import com.google.gson.reflect.TypeToken;

/**
 * 描 述：修改登录密码
 */


 class ChangePasswordTypeToken extends TypeToken<ResultBean<Object>> {

        final ChangePasswordRequest request;

        ChangePasswordTypeToken(ChangePasswordRequest request) {
            super();
            this.request = request;
        }
}
