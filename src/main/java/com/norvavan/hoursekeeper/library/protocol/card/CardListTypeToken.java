/*
 * Type token capturing ResultBean<List<CardBean>>, since a plain class literal would lose the
 * list's element type when Gson parses the reply.
 */
package com.norvavan.hoursekeeper.library.protocol.card;

import com.norvavan.base.net.common.ResultBean;
import com.norvavan.hoursekeeper.library.protocol.bean.CardBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class CardListTypeToken extends TypeToken<ResultBean<List<CardBean>>> {

    final CardListRequest owner;

    CardListTypeToken(CardListRequest owner) {
        this.owner = owner;
    }
}
