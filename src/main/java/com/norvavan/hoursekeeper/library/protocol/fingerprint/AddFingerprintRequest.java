/*
 * Submits a new fingerprint record, described by a FingerprintRequest model, to the fingerprint
 * add path. The reply is parsed into a ResultBean carrying the created Fingerprint.
 */
package com.norvavan.hoursekeeper.library.protocol.fingerprint;

import com.norvavan.base.net.common.ResultBean;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.hoursekeeper.library.protocol.base.ProtocolRequest;
import com.norvavan.hoursekeeper.library.protocol.bean.Fingerprint;
import com.norvavan.hoursekeeper.library.protocol.model.FingerprintRequest;
import com.google.gson.Gson;

/**
 * 添加Fingerprint(指纹)。
 */
public class AddFingerprintRequest extends ProtocolRequest<Fingerprint> {


    public AddFingerprintRequest(FingerprintRequest model, ResultCallback<Fingerprint> callback) {
        super(model, callback);
    }

    @Override
    protected String getUrl() {
        return "/device/lock/finger/add";
    }

    @Override
    protected ResultBean<Fingerprint> fromJson(String result) throws Exception {
        Gson gson = new Gson();
        // A new token is built on each parse. Its getType supplies ResultBean<Fingerprint>, so the
        // nested payload is read as a Fingerprint rather than a generic map.
        return gson.fromJson(result, new AddFingerprintTypeToken(this).getType());
    }
}
