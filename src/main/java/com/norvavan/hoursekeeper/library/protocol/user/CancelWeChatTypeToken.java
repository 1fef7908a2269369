/*
 * Captures ResultBean<String> through its superclass type argument, giving Gson the reply type for
 * CancelWeChatRequest.fromJson.
 */
package com.norvavan.hoursekeeper.library.protocol.user;

import com.norvavan.base.net.common.ResultBean;
import com.google.gson.reflect.TypeToken;

class CancelWeChatTypeToken extends TypeToken<ResultBean<String>> {

    final CancelWeChatRequest request;

    CancelWeChatTypeToken(CancelWeChatRequest request) {
        super();
        this.request = request;
    }
}
