/*
 * Type token for ResultBean<Object> that UpdateCardRequest passes to Gson when parsing the update
 * reply.
 */
package com.norvavan.hoursekeeper.library.protocol.card;

import com.norvavan.base.net.common.ResultBean;
import com.google.gson.reflect.TypeToken;

class UpdateCardTypeToken extends TypeToken<ResultBean<Object>> {

    final UpdateCardRequest owner;

    UpdateCardTypeToken(UpdateCardRequest owner) {
        this.owner = owner;
    }
}
