/*
 * Fetches the fingerprint list for a device from /device/lock/alarm/finger/list and posts just
 * deviceId. Gson parses the body into ResultBean<List<Fingerprint>> using
 * FingerprintListTypeToken, which keeps the List element type that a raw class would lose.
 */
package com.norvavan.hoursekeeper.library.protocol.alarm;

import com.norvavan.base.net.common.ResultBean;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.hoursekeeper.library.protocol.bean.Fingerprint;
import com.norvavan.hoursekeeper.library.protocol.base.ProtocolRequest;
import com.google.gson.Gson;

import java.util.List;

public class FingerprintListRequest extends ProtocolRequest<List<Fingerprint>> {

    public FingerprintListRequest(String deviceId, ResultCallback<List<Fingerprint>> cb) {
        super(cb);
        addParams("deviceId", deviceId);
    }

    @Override
    protected String getUrl() {
        return "/device/lock/alarm/finger/list";
    }

    @Override
    protected ResultBean<List<Fingerprint>> fromJson(String json) throws Exception {
        return new Gson().fromJson(json, new FingerprintListTypeToken(this).getType());
    }
}
