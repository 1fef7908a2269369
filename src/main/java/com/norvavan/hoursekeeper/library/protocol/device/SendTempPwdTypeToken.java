/*
 * A TypeToken subclass that captures ResultBean<TempPsd>, giving Gson the exact target type for
 * the send-temporary-password reply.
 */
package com.norvavan.hoursekeeper.library.protocol.device;

import com.norvavan.base.net.common.ResultBean;
import com.norvavan.hoursekeeper.library.protocol.bean.TempPsd;
import com.google.gson.reflect.TypeToken;

class SendTempPwdTypeToken extends TypeToken<ResultBean<TempPsd>> {

    final SendTempPwdRequest request;

    SendTempPwdTypeToken(SendTempPwdRequest request) {
        this.request = request;
    }
}
