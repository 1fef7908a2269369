/*
 * Ties a BaseRequest and a callback for Object results to the queryFingerOrCardUsed path;
 * ProtocolRequest gets the path from getUrl and the reply parser from fromJson.
 */
package com.norvavan.hoursekeeper.type3.protocol.request;

import com.norvavan.base.net.common.ResultBean;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.hoursekeeper.library.protocol.base.ProtocolRequest;
import com.norvavan.hoursekeeper.library.protocol.model.device.BaseRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class DeviceFCUsed extends ProtocolRequest<Object> {
    public DeviceFCUsed(BaseRequest request, ResultCallback<Object> callback) {
        super(request, callback);
    }

    @Override
    protected String getUrl() {
        return "/signalDelivery/device/queryFingerOrCardUsed";
    }

    @Override
    protected ResultBean<Object> fromJson(String json) throws Exception {
        Gson gson = new Gson();
        // The anonymous TypeToken keeps ResultBean<Object> at run time, and with Object as data
        // Gson fills the field with maps, lists, strings, numbers or booleans.
        return gson.fromJson(json, new TypeToken<ResultBean<Object>>() {
        }.getType());
    }
}
