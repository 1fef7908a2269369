/*
 * Sends changed fingerprint details in a FingerprintRequest model to the fingerprint update path.
 * The reply is parsed as ResultBean<Object>, so callers get the outcome without a typed
 * Fingerprint.
 */
package com.norvavan.hoursekeeper.library.protocol.fingerprint;

import com.norvavan.base.net.common.ResultBean;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.hoursekeeper.library.protocol.base.ProtocolRequest;
import com.norvavan.hoursekeeper.library.protocol.model.FingerprintRequest;
import com.google.gson.Gson;

/**
 * 更新Fingerprint信息(指纹)。
 */
public class UpdateFingerprintRequest extends ProtocolRequest<Object> {


    public UpdateFingerprintRequest(FingerprintRequest model, ResultCallback<Object> callback) {
        super(model, callback);
    }

    @Override
    protected String getUrl() {
        return "/device/lock/finger/update";
    }

    @Override
    protected ResultBean<Object> fromJson(String result) throws Exception {
        Gson gson = new Gson();
        // Malformed JSON makes Gson throw, and the exception propagates through the declared
        // throws Exception.
        return gson.fromJson(result, new UpdateFingerprintTypeToken(this).getType());
    }
}
