/*
 * Requests locks from /device/lock/list with a deviceName parameter. The reply is parsed into
 * ResultBean<List<Device>>, and DeviceListTypeToken carries the full generic type to Gson, so the
 * callback receives Device objects rather than untyped maps.
 */
package com.norvavan.hoursekeeper.library.protocol.device;

import com.norvavan.base.net.common.ResultBean;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.hoursekeeper.library.protocol.bean.Device;
import com.norvavan.hoursekeeper.library.protocol.base.ProtocolRequest;
import com.google.gson.Gson;

import java.util.List;

public class DeviceListRequest extends ProtocolRequest<List<Device>> {

    public DeviceListRequest(String deviceName, ResultCallback<List<Device>> callback) {
        super(callback);
        addParams("deviceName", deviceName);
    }

    @Override
    protected String getUrl() {
        return "/device/lock/list";
    }

    @Override
    protected ResultBean<List<Device>> fromJson(String json) throws Exception {
        return new Gson().fromJson(json, new DeviceListTypeToken(this).getType());
    }
}
