/*
 * Sends a create-command request to "/signalDelivery/command/create", taking any BaseRequest as
 * its parameters and leaving the reply's payload untyped.
 */
package com.norvavan.hoursekeeper.type2.protocol.request;

import com.norvavan.base.net.common.ResultBean;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.hoursekeeper.library.protocol.base.ProtocolRequest;
import com.norvavan.hoursekeeper.library.protocol.model.device.BaseRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/**
 * 说明：创建设备命令
 */
public class DeviceCommandRequest extends ProtocolRequest<Object> {
    public DeviceCommandRequest(BaseRequest params, ResultCallback<Object> callback) {
        super(params, callback);
    }

    @Override
    protected String getUrl() {
        return "/signalDelivery/command/create";
    }

    @Override
    protected ResultBean<Object> fromJson(String data) throws Exception {
        // With ResultBean<Object>, Gson turns a JSON object payload into a map and its numbers
        // into doubles, so a caller needing fields must read them by key.
        return new Gson().fromJson(data, new TypeToken<ResultBean<Object>>() {
        }.getType());
    }
}
