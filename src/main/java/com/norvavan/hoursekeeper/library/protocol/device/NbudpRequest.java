/*
 * Posts a caller-built DeviceSwitchRequest to /device/lock/Nbudp and returns the parsed
 * ResultBean<Object>. Like UpdateLockRequest, it takes its whole parameter object from the caller
 * and adds nothing itself.
 */
package com.norvavan.hoursekeeper.library.protocol.device;

import com.norvavan.base.net.common.ResultBean;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.hoursekeeper.library.protocol.model.DeviceSwitchRequest;
import com.norvavan.hoursekeeper.library.protocol.base.ProtocolRequest;
import com.google.gson.Gson;

public class NbudpRequest extends ProtocolRequest<Object> {

    public NbudpRequest(DeviceSwitchRequest params, ResultCallback<Object> callback) {
        super(params, callback);
    }

    @Override
    protected String getUrl() {
        return "/device/lock/Nbudp";
    }

    @Override
    protected ResultBean<Object> fromJson(String json) throws Exception {
        return new Gson().fromJson(json, new NbudpTypeToken(this).getType());
    }
}
