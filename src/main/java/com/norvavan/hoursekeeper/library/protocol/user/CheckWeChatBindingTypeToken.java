/*
 * Holds ResultBean<String> in its superclass declaration so getType() gives Gson the full reply
 * type for CheckWeChatBindingRequest.
 */
package com.norvavan.hoursekeeper.library.protocol.user;

import com.norvavan.base.net.common.ResultBean;
import com.google.gson.reflect.TypeToken;

class CheckWeChatBindingTypeToken extends TypeToken<ResultBean<String>> {

    final CheckWeChatBindingRequest request;

    CheckWeChatBindingTypeToken(CheckWeChatBindingRequest request) {
        super();
        this.request = request;
    }
}
