/*
 * Sends a deviceId to the /device/destroy path and reads the reply as a ResultBean with an untyped
 * Object payload, which Gson parses through DeviceDestroyTypeToken.
 */
package com.norvavan.hoursekeeper.library.protocol.device2;

import com.norvavan.base.net.common.ResultBean;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.hoursekeeper.library.protocol.base.ProtocolRequest;
import com.google.gson.Gson;

/**
 *
 * 注销设备
 */

public class DeviceDestroyRequest extends ProtocolRequest<Object> {

    public DeviceDestroyRequest(String deviceId, ResultCallback<Object> callback) {
        super(callback);
        addParams("deviceId", deviceId);
    }

    @Override
    protected String getUrl() {
        return "/device/destroy";
    }

    @Override
    protected ResultBean<Object> fromJson(String json) throws Exception {
        // The token subclass carries the full generic type, which ResultBean.class alone would
        // lose to erasure.
        return new Gson().fromJson(json, new DeviceDestroyTypeToken().getType());
    }
}
