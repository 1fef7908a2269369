/*
 * Sends a device-delete request to "/signalDelivery/device/delete". The parameters come from any
 * BaseRequest, and nothing here checks which keys the caller put in it.
 */
package com.norvavan.hoursekeeper.type2.protocol.request;

import com.norvavan.base.net.common.ResultBean;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.hoursekeeper.library.protocol.base.ProtocolRequest;
import com.norvavan.hoursekeeper.library.protocol.model.device.BaseRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/**
 * 说明：设备删除
 */
public class DeviceDeleteRequest extends ProtocolRequest<Object> {
    public DeviceDeleteRequest(BaseRequest params, ResultCallback<Object> callback) {
        super(params, callback);
    }

    @Override
    protected String getUrl() {
        return "/signalDelivery/device/delete";
    }

    @Override
    protected ResultBean<Object> fromJson(String data) throws Exception {
        // The payload is read as Object, and a malformed body makes Gson throw out of fromJson.
        return new Gson().fromJson(data, new TypeToken<ResultBean<Object>>() {
        }.getType());
    }
}
