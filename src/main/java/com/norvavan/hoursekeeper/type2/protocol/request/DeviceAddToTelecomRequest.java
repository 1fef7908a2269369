/*
 * Sends a device-create request to "/signalDelivery/device/create", using any BaseRequest as its
 * parameters. The reply is read as a ResultBean of Object.
 */
package com.norvavan.hoursekeeper.type2.protocol.request;

import com.norvavan.base.net.common.ResultBean;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.hoursekeeper.library.protocol.base.ProtocolRequest;
import com.norvavan.hoursekeeper.library.protocol.model.device.BaseRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/**
 * 说明：设备创建
 */
public class DeviceAddToTelecomRequest extends ProtocolRequest<Object> {
    public DeviceAddToTelecomRequest(BaseRequest params, ResultCallback<Object> callback) {
        super(params, callback);
    }

    @Override
    protected String getUrl() {
        return "/signalDelivery/device/create";
    }

    @Override
    protected ResultBean<Object> fromJson(String data) throws Exception {
        // With Object as the payload type, Gson fills the data as maps, lists, strings, doubles or
        // booleans, so callers must cast or inspect it.
        return new Gson().fromJson(data, new TypeToken<ResultBean<Object>>() {
        }.getType());
    }
}
