/*
 * Gson type token whose generic superclass captures ResultBean<CardBean>, so
 * AddCardRequest.fromJson can read the nested card type.
 */
package com.norvavan.hoursekeeper.library.protocol.card;

import com.norvavan.base.net.common.ResultBean;
import com.norvavan.hoursekeeper.library.protocol.bean.CardBean;
import com.google.gson.reflect.TypeToken;

class AddCardTypeToken extends TypeToken<ResultBean<CardBean>> {

    final AddCardRequest owner;

    AddCardTypeToken(AddCardRequest owner) {
        this.owner = owner;
    }
}
