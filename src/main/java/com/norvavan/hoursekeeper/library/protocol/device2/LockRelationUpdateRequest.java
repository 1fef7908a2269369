/*
 * Sends a DeviceConfigRequest model to /device/lock/relation/update and parses the reply into a
 * ResultBean with an Object payload.
 */
package com.norvavan.hoursekeeper.library.protocol.device2;

import com.norvavan.base.net.common.ResultBean;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.hoursekeeper.library.protocol.base.ProtocolRequest;
import com.norvavan.hoursekeeper.library.protocol.model.DeviceConfigRequest;
import com.google.gson.Gson;

/**
 * 更新锁基础配置信息
 */

public class LockRelationUpdateRequest extends ProtocolRequest<Object> {

    public LockRelationUpdateRequest(DeviceConfigRequest request, ResultCallback<Object> callback) {
        // Unlike the deviceId-based requests, this one makes no addParams call; the whole model is
        // handed to the ProtocolRequest constructor instead.
        super(request, callback);
    }

    @Override
    protected String getUrl() {
        return "/device/lock/relation/update";
    }

    @Override
    protected ResultBean<Object> fromJson(String json) throws Exception {
        return new Gson().fromJson(json, new LockRelationUpdateTypeToken().getType());
    }
}
