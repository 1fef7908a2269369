/*
 * Sends a key rename to "/signalDelivery/device/modifyKeyName". The parameters come from whatever
 * BaseRequest the caller builds, and the reply is parsed without a specific payload type.
 */
package com.norvavan.hoursekeeper.type2.protocol.request;

import com.norvavan.base.net.common.ResultBean;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.hoursekeeper.library.protocol.base.ProtocolRequest;
import com.norvavan.hoursekeeper.library.protocol.model.device.BaseRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/**
 * 说明：钥匙修改
 */
public class DeviceKeyChangeRequest extends ProtocolRequest<Object> {
    public DeviceKeyChangeRequest(BaseRequest params, ResultCallback<Object> callback) {
        super(params, callback);
    }

    @Override
    protected String getUrl() {
        return "/signalDelivery/device/modifyKeyName";
    }

    @Override
    protected ResultBean<Object> fromJson(String data) throws Exception {
        // The payload is typed Object, so Gson keeps any data as generic maps or lists.
        return new Gson().fromJson(data, new TypeToken<ResultBean<Object>>() {
        }.getType());
    }
}
