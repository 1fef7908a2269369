/*
 * Pairs a BaseRequest with the modifyKeyName path and parses the reply as a ResultBean with
 * untyped data; getUrl and fromJson are the two hooks ProtocolRequest calls.
 */
package com.norvavan.hoursekeeper.type3.protocol.request;

import com.norvavan.base.net.common.ResultBean;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.hoursekeeper.library.protocol.base.ProtocolRequest;
import com.norvavan.hoursekeeper.library.protocol.model.device.BaseRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class FastFingerprintChangeNRequest extends ProtocolRequest<Object> {
    public FastFingerprintChangeNRequest(BaseRequest request, ResultCallback<Object> callback) {
        super(request, callback);
    }

    @Override
    protected String getUrl() {
        return "/signalDelivery/device/modifyKeyName";
    }

    @Override
    protected ResultBean<Object> fromJson(String json) throws Exception {
        // A new Gson per reply keeps no parser state between requests, and malformed JSON throws
        // out of fromJson, which declares Exception.
        Gson gson = new Gson();
        return gson.fromJson(json, new TypeToken<ResultBean<Object>>() {}.getType());
    }
}
