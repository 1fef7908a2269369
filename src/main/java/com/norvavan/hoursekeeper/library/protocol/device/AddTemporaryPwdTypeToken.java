/*
 * A TypeToken subclass that fixes ResultBean<Object> as the Gson target for the reply to the
 * temporary-password upload.
 */
package com.norvavan.hoursekeeper.library.protocol.device;

import com.norvavan.base.net.common.ResultBean;
import com.google.gson.reflect.TypeToken;

class AddTemporaryPwdTypeToken extends TypeToken<ResultBean<Object>> {

    final AddTemporaryPwdRequest request;

    AddTemporaryPwdTypeToken(AddTemporaryPwdRequest request) {
        this.request = request;
    }
}
