/*
 * Type token for ResultBean<Object>, used by DeleteCardRequest when Gson parses the delete reply.
 */
package com.norvavan.hoursekeeper.library.protocol.card;

import com.norvavan.base.net.common.ResultBean;
import com.google.gson.reflect.TypeToken;

class DeleteCardTypeToken extends TypeToken<ResultBean<Object>> {

    final DeleteCardRequest owner;

    DeleteCardTypeToken(DeleteCardRequest owner) {
        this.owner = owner;
    }
}
