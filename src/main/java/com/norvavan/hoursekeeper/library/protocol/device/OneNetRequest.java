/*
 * Posts a caller-supplied BaseRequest to /signalDelivery/device/oneNet and parses the reply as
 * ResultBean<Object>. Unlike the callback-only requests, it does not create a fresh BaseRequest,
 * so every parameter must already be set by the caller.
 */
package com.norvavan.hoursekeeper.library.protocol.device;

import com.norvavan.base.net.common.ResultBean;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.hoursekeeper.library.protocol.model.device.BaseRequest;
import com.norvavan.hoursekeeper.library.protocol.base.ProtocolRequest;
import com.google.gson.Gson;

public class OneNetRequest extends ProtocolRequest<Object> {

    public OneNetRequest(BaseRequest params, ResultCallback<Object> callback) {
        super(params, callback);
    }

    @Override
    protected String getUrl() {
        return "/signalDelivery/device/oneNet";
    }

    @Override
    protected ResultBean<Object> fromJson(String json) throws Exception {
        return new Gson().fromJson(json, new OneNetTypeToken(this).getType());
    }
}
