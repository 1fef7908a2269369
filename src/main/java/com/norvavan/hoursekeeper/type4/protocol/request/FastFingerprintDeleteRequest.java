/*
 * Deletes a key entry. The constructor accepts only FastFingerprintParams, so the parameters come
 * from its setters: deviceId and keyType 1 from setDeviceId, and id from setFingerprintId.
 */
package com.norvavan.hoursekeeper.type4.protocol.request;

import com.norvavan.base.net.common.ResultBean;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.hoursekeeper.library.protocol.base.ProtocolRequest;
import com.norvavan.hoursekeeper.type4.protocol.params.FastFingerprintParams;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * 删除快捷指纹
 */
public class FastFingerprintDeleteRequest extends ProtocolRequest<Object> {

    public FastFingerprintDeleteRequest(FastFingerprintParams baseRequest, ResultCallback<Object> callback) {
        super(baseRequest, callback);
    }

    @Override
    protected String getUrl() {
        return "/signalDelivery/device/delLockKey";
    }

    @Override
    protected ResultBean<Object> fromJson(String resultJson) throws Exception {
        // TypeToken keeps ResultBean<Object> past erasure so Gson can map the reply; a new Gson is
        // made per call and JSON that does not fit throws.
        Type beanType = new TypeToken<ResultBean<Object>>() {}.getType();
        return new Gson().fromJson(resultJson, beanType);
    }
}
