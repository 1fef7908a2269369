/*
 * Pairs a FastFingerprintParams body with the keyList path and parses the reply's data as a list
 * of Fingerprint; ProtocolRequest calls getUrl for the path and fromJson for the reply.
 */
package com.norvavan.hoursekeeper.type3.protocol.request;

import com.norvavan.base.net.common.ResultBean;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.hoursekeeper.library.protocol.base.ProtocolRequest;
import com.norvavan.hoursekeeper.library.protocol.bean.Fingerprint;
import com.norvavan.hoursekeeper.type3.protocol.params.FastFingerprintParams;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class FastFingerprintRequest extends ProtocolRequest<List<Fingerprint>> {
    public FastFingerprintRequest(FastFingerprintParams request, ResultCallback<List<Fingerprint>> callback) {
        super(request, callback);
    }

    @Override
    protected String getUrl() {
        return "/signalDelivery/device/keyList";
    }

    @Override
    protected ResultBean<List<Fingerprint>> fromJson(String json) throws Exception {
        Gson gson = new Gson();
        // The TypeToken carries List<Fingerprint> into Gson, so each array element becomes a
        // Fingerprint; a JSON null data field leaves the list null rather than empty.
        return gson.fromJson(json, new TypeToken<ResultBean<List<Fingerprint>>>() {
        }.getType());
    }
}
