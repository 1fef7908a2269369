/*
 * Sends a bind request for a lock to the path "/device/lock/add" and parses the reply into a
 * ResultBean holding a Device.
 */
package com.norvavan.hoursekeeper.type2.protocol.request;

import com.norvavan.base.net.common.ResultBean;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.hoursekeeper.library.protocol.base.ProtocolRequest;
import com.norvavan.hoursekeeper.library.protocol.bean.Device;
import com.norvavan.hoursekeeper.type2.protocol.params.DeviceAddParams;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/**
 * 说明：设备绑定
 */
public class DeviceAddRequest extends ProtocolRequest<Device> {
    /**
     * Takes DeviceAddParams rather than any BaseRequest, so callers build the body with its
     * setters.
     */
    public DeviceAddRequest(DeviceAddParams params, ResultCallback<Device> callback) {
        super(params, callback);
    }

    @Override
    protected String getUrl() {
        return "/device/lock/add";
    }

    @Override
    protected ResultBean<Device> fromJson(String data) throws Exception {
        // The anonymous TypeToken keeps the full generic type, so Gson builds a Device inside
        // ResultBean instead of a map. Parse errors propagate out as exceptions.
        return new Gson().fromJson(data, new TypeToken<ResultBean<Device>>() {
        }.getType());
    }
}
