/*
 * Posts caller-built BaseRequest parameters to /signalDelivery/device/unicom and parses the reply
 * as ResultBean<Object>. It has the same shape as OneNetRequest and differs only in its path and
 * token class.
 */
package com.norvavan.hoursekeeper.library.protocol.device;

import com.norvavan.base.net.common.ResultBean;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.hoursekeeper.library.protocol.model.device.BaseRequest;
import com.norvavan.hoursekeeper.library.protocol.base.ProtocolRequest;
import com.google.gson.Gson;

public class UnicomRequest extends ProtocolRequest<Object> {

    public UnicomRequest(BaseRequest params, ResultCallback<Object> callback) {
        super(params, callback);
    }

    @Override
    protected String getUrl() {
        return "/signalDelivery/device/unicom";
    }

    @Override
    protected ResultBean<Object> fromJson(String json) throws Exception {
        return new Gson().fromJson(json, new UnicomTypeToken(this).getType());
    }
}
