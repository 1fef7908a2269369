/*
 * Registers a device at /signalDelivery/device/create with the parameters the BaseRequest holds.
 * The reply's data stays an untyped Object in the ResultBean.
 */
package com.norvavan.hoursekeeper.type3.protocol.request;

import com.norvavan.base.net.common.ResultBean;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.hoursekeeper.library.protocol.base.ProtocolRequest;
import com.norvavan.hoursekeeper.library.protocol.model.device.BaseRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class DeviceAddToTelecomRequest extends ProtocolRequest<Object> {

    public DeviceAddToTelecomRequest(BaseRequest request, ResultCallback<Object> callback) {
        super(request, callback);
    }

    @Override
    protected String getUrl() {
        return "/signalDelivery/device/create";
    }

    @Override
    protected ResultBean<Object> fromJson(String json) throws Exception {
        // The TypeToken keeps ResultBean's generic argument available to Gson at runtime.
        Gson gson = new Gson();
        return gson.fromJson(json, new TypeToken<ResultBean<Object>>() {}.getType());
    }
}
