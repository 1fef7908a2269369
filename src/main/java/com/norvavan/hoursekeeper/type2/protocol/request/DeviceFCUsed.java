/*
 * Calls "/signalDelivery/device/queryFingerOrCardUsed" with any BaseRequest as parameters and
 * returns the reply with an untyped payload.
 */
package com.norvavan.hoursekeeper.type2.protocol.request;

import com.norvavan.base.net.common.ResultBean;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.hoursekeeper.library.protocol.base.ProtocolRequest;
import com.norvavan.hoursekeeper.library.protocol.model.device.BaseRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class DeviceFCUsed extends ProtocolRequest<Object> {
    public DeviceFCUsed(BaseRequest params, ResultCallback<Object> callback) {
        super(params, callback);
    }

    @Override
    protected String getUrl() {
        return "/signalDelivery/device/queryFingerOrCardUsed";
    }

    @Override
    protected ResultBean<Object> fromJson(String data) throws Exception {
        // Because the payload is Object, any numbers in it arrive as doubles, so counts need
        // converting before use as int.
        return new Gson().fromJson(data, new TypeToken<ResultBean<Object>>() {
        }.getType());
    }
}
