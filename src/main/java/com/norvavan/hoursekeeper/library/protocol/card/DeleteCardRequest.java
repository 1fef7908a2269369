/*
 * Asks for one door card to be removed, named by card id and device, and parses a reply whose
 * payload is an untyped Object.
 */
package com.norvavan.hoursekeeper.library.protocol.card;

import com.norvavan.base.net.common.ResultBean;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.hoursekeeper.library.protocol.base.ProtocolRequest;
import com.google.gson.Gson;

/**
 * 删除Card。
 */
public class DeleteCardRequest extends ProtocolRequest<Object> {

    @Override
    protected String getUrl() {
        return "/device/lock/card/delete";
    }

    public DeleteCardRequest(String doorCardId, String uniqueCode, ResultCallback<Object> callback) {
        super(callback);
        addParams("doorCardId", doorCardId);
        // The uniqueCode argument is sent under the parameter name deviceId, so callers pass the
        // device's unique code here.
        addParams("deviceId", uniqueCode);
    }

    @Override
    protected ResultBean<Object> fromJson(String result) throws Exception {
        Gson gson = new Gson();
        return gson.fromJson(result, new DeleteCardTypeToken(this).getType());
    }
}
