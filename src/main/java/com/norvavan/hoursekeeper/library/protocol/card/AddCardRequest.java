/*
 * Sends a new card's details, held in a CardRequest model, to the card add path and parses the
 * reply into a ResultBean holding the created CardBean. getUrl gives the relative path and
 * fromJson turns the response text into the typed result.
 */
package com.norvavan.hoursekeeper.library.protocol.card;

import com.norvavan.base.net.common.ResultBean;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.hoursekeeper.library.protocol.base.ProtocolRequest;
import com.norvavan.hoursekeeper.library.protocol.bean.CardBean;
import com.norvavan.hoursekeeper.library.protocol.model.CardRequest;
import com.google.gson.Gson;

/**
 * 添加Card。
 */
public class AddCardRequest extends ProtocolRequest<CardBean> {


    public AddCardRequest(CardRequest model, ResultCallback<CardBean> callback) {
        super(model, callback);
    }

    @Override
    protected String getUrl() {
        return "/device/lock/card/add";
    }

    @Override
    protected ResultBean<CardBean> fromJson(String result) throws Exception {
        Gson gson = new Gson();
        // The token's generic superclass carries ResultBean<CardBean>, so getType gives Gson the
        // full nested type. Malformed JSON makes Gson throw, and the exception leaves this method.
        return gson.fromJson(result, new AddCardTypeToken(this).getType());
    }
}
