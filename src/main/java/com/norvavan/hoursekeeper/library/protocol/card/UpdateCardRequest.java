/*
 * Sends edited card details in a CardRequest model to the card update path. The reply is parsed
 * only as ResultBean<Object>, so no updated card comes back typed.
 */
package com.norvavan.hoursekeeper.library.protocol.card;

import com.norvavan.base.net.common.ResultBean;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.hoursekeeper.library.protocol.base.ProtocolRequest;
import com.norvavan.hoursekeeper.library.protocol.model.CardRequest;
import com.google.gson.Gson;

/**
 * 更新Card信息。
 */
public class UpdateCardRequest extends ProtocolRequest<Object> {

    @Override
    protected String getUrl() {
        return "/device/lock/card/update";
    }

    public UpdateCardRequest(CardRequest model, ResultCallback<Object> callback) {
        super(model, callback);
    }

    @Override
    protected ResultBean<Object> fromJson(String result) throws Exception {
        Gson gson = new Gson();
        // Gson throws on malformed JSON, and the exception leaves fromJson, which declares throws
        // Exception.
        return gson.fromJson(result, new UpdateCardTypeToken(this).getType());
    }
}
