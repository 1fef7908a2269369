package com.norvavan.hoursekeeper.type3.protocol.request;

import com.norvavan.base.net.common.ResultBean;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.hoursekeeper.library.protocol.base.ProtocolRequest;
import com.norvavan.hoursekeeper.library.protocol.model.device.BaseRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/**
 * China Unicom route of the NB command (far open / temporary password): same fields as
 * DeviceCommandRequest plus isAyla. The reply's data stays untyped.
 */
public class DeviceUnicomRequest extends ProtocolRequest<Object> {

    public DeviceUnicomRequest(BaseRequest request, ResultCallback<Object> callback) {
        super(request, callback);
    }

    @Override
    protected String getUrl() {
        return "/signalDelivery/device/unicom";
    }

    @Override
    protected ResultBean<Object> fromJson(String json) throws Exception {
        Gson gson = new Gson();
        return gson.fromJson(json, new TypeToken<ResultBean<Object>>() {}.getType());
    }
}
