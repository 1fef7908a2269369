/*
 * Fetches the key list for the device set through FastFingerprintParams.setDeviceId. It is the
 * only request here with a typed payload, so the callback gets a List of Fingerprint.
 */
package com.norvavan.hoursekeeper.type4.protocol.request;

import com.norvavan.base.net.common.ResultBean;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.hoursekeeper.library.protocol.bean.Fingerprint;
import com.norvavan.hoursekeeper.library.protocol.base.ProtocolRequest;
import com.norvavan.hoursekeeper.type4.protocol.params.FastFingerprintParams;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 查询快捷指纹
 */
public class FastFingerprintRequest extends ProtocolRequest<List<Fingerprint>> {

    public FastFingerprintRequest(FastFingerprintParams baseRequest, ResultCallback<List<Fingerprint>> callback) {
        super(baseRequest, callback);
    }

    @Override
    protected String getUrl() {
        return "/signalDelivery/device/keyList";
    }

    @Override
    protected ResultBean<List<Fingerprint>> fromJson(String resultJson) throws Exception {
        // Naming List<Fingerprint> inside the TypeToken makes Gson build each element as a
        // Fingerprint, not a generic map; without it, erasure would leave the element type
        // unknown.
        Type beanType = new TypeToken<ResultBean<List<Fingerprint>>>() {}.getType();
        return new Gson().fromJson(resultJson, beanType);
    }
}
