/*
 * Sends a lock update to /device/lock/update, using a caller-built DeviceSwitchRequest as the
 * whole parameter object. The reply is parsed as ResultBean<Object>, so callers get a ResultBean
 * with an untyped payload rather than a Device.
 */
package com.norvavan.hoursekeeper.library.protocol.device;

import com.norvavan.base.net.common.ResultBean;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.hoursekeeper.library.protocol.model.DeviceSwitchRequest;
import com.norvavan.hoursekeeper.library.protocol.base.ProtocolRequest;
import com.google.gson.Gson;

public class UpdateLockRequest extends ProtocolRequest<Object> {

    public UpdateLockRequest(DeviceSwitchRequest params, ResultCallback<Object> callback) {
        super(params, callback);
    }

    @Override
    protected String getUrl() {
        return "/device/lock/update";
    }

    @Override
    protected ResultBean<Object> fromJson(String json) throws Exception {
        return new Gson().fromJson(json, new UpdateLockTypeToken(this).getType());
    }
}
