/*
 * Asks the /device/lockInfo path about one device, keyed by deviceId, and parses the reply into a
 * ResultBean holding a Device bean. Gson learns that type from DeviceLockInfoTypeToken.
 */
package com.norvavan.hoursekeeper.library.protocol.device2;

import com.norvavan.base.net.common.ResultBean;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.hoursekeeper.library.protocol.base.ProtocolRequest;
import com.norvavan.hoursekeeper.library.protocol.bean.Device;
import com.google.gson.Gson;

/**
 *
 * 锁基础配置信息
 */

public class DeviceLockInfoRequest extends ProtocolRequest<Device> {

    public DeviceLockInfoRequest(String deviceId, ResultCallback<Device> callback) {
        super(callback);
        addParams("deviceId", deviceId);
    }

    @Override
    protected String getUrl() {
        return "/device/lockInfo";
    }

    @Override
    protected ResultBean<Device> fromJson(String json) throws Exception {
        // Without the token, Gson would fill the payload with generic maps instead of a Device.
        return new Gson().fromJson(json, new DeviceLockInfoTypeToken().getType());
    }
}
