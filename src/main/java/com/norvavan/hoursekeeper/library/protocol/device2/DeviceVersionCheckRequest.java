/*
 * Queries the /device/version/check path for one deviceId and maps the JSON reply to a ResultBean
 * carrying DeviceVersionInfo. The constructor fixes the parameter, getUrl the path, and fromJson
 * the parsing.
 */
package com.norvavan.hoursekeeper.library.protocol.device2;

import com.norvavan.base.net.common.ResultBean;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.hoursekeeper.library.protocol.base.ProtocolRequest;
import com.norvavan.hoursekeeper.library.protocol.bean.DeviceVersionInfo;
import com.google.gson.Gson;

/**
 *检查锁的版本
 */

public class DeviceVersionCheckRequest extends ProtocolRequest<DeviceVersionInfo> {

    public DeviceVersionCheckRequest(String deviceId,ResultCallback<DeviceVersionInfo> callback) {
        super(callback);
        addParams("deviceId",deviceId);
    }

    @Override
    protected String getUrl() {
        return "/device/version/check";
    }

    @Override
    protected ResultBean<DeviceVersionInfo> fromJson(String json) throws Exception {
        // A fresh Gson is made on every parse, so no parser state is shared between requests.
        return new Gson().fromJson(json,new DeviceVersionCheckTypeToken().getType());
    }
}
