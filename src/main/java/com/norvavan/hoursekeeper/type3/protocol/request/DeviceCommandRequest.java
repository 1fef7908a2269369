/*
 * Creates a device command at /signalDelivery/command/create from whatever parameters the
 * BaseRequest holds. The reply's data stays an untyped Object.
 */
package com.norvavan.hoursekeeper.type3.protocol.request;

import com.norvavan.base.net.common.ResultBean;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.hoursekeeper.library.protocol.base.ProtocolRequest;
import com.norvavan.hoursekeeper.library.protocol.model.device.BaseRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class DeviceCommandRequest extends ProtocolRequest<Object> {
    public DeviceCommandRequest(BaseRequest request, ResultCallback<Object> callback) {
        super(request, callback);
    }

    @Override
    protected String getUrl() {
        return "/signalDelivery/command/create";
    }

    @Override
    protected ResultBean<Object> fromJson(String json) throws Exception {
        // Each parse builds a new Gson. The TypeToken supplies the generic ResultBean<Object>
        // type, which a plain class literal cannot express.
        Gson gson = new Gson();
        return gson.fromJson(json, new TypeToken<ResultBean<Object>>() {}.getType());
    }
}
