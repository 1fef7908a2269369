/*
 * Pairs FastFingerprintParams, not a plain BaseRequest, with the delLockKey path and a callback
 * for untyped results; ProtocolRequest reads the path from getUrl and parses replies with
 * fromJson.
 */
package com.norvavan.hoursekeeper.type3.protocol.request;

import com.norvavan.base.net.common.ResultBean;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.hoursekeeper.library.protocol.base.ProtocolRequest;
import com.norvavan.hoursekeeper.type3.protocol.params.FastFingerprintParams;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class FastFingerprintDeleteRequest extends ProtocolRequest<Object> {

    /**
     * The params object goes straight to the base constructor, so it has to fit the base class's
     * request parameter type.
     */
    public FastFingerprintDeleteRequest(FastFingerprintParams request, ResultCallback<Object> callback) {
        super(request, callback);
    }

    @Override
    protected String getUrl() {
        return "/signalDelivery/device/delLockKey";
    }

    @Override
    protected ResultBean<Object> fromJson(String json) throws Exception {
        Gson gson = new Gson();
        return gson.fromJson(json, new TypeToken<ResultBean<Object>>() {
        }.getType());
    }
}
