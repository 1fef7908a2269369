/*
 * Removes a device through /signalDelivery/device/delete. The BaseRequest carries all the
 * parameters, and the result data is an untyped Object.
 */
package com.norvavan.hoursekeeper.type3.protocol.request;

import com.norvavan.base.net.common.ResultBean;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.hoursekeeper.library.protocol.base.ProtocolRequest;
import com.norvavan.hoursekeeper.library.protocol.model.device.BaseRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class DeviceDeleteRequest extends ProtocolRequest<Object> {

    public DeviceDeleteRequest(BaseRequest request, ResultCallback<Object> callback) {
        super(request, callback);
    }

    @Override
    protected String getUrl() {
        return "/signalDelivery/device/delete";
    }

    @Override
    protected ResultBean<Object> fromJson(String json) throws Exception {
        // The TypeToken carries the ResultBean<Object> type to Gson, which a raw class reference
        // would lose.
        Gson gson = new Gson();
        return gson.fromJson(json, new TypeToken<ResultBean<Object>>() {}.getType());
    }
}
