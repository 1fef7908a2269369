/*
 * Deletes a device message. Unlike the other requests here, it adds no parameters itself; it hands
 * a whole BaseRequest object to the two-argument ProtocolRequest constructor. getUrl names the
 * device-lock endpoint, and fromJson parses the reply into ResultBean<Object>.
 */
package com.norvavan.hoursekeeper.library.protocol.message;

import com.norvavan.base.net.common.ResultBean;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.hoursekeeper.library.protocol.base.ProtocolRequest;
import com.norvavan.hoursekeeper.library.protocol.model.device.BaseRequest;
import com.google.gson.Gson;

/**
 * 删除设备消息接口
 */

public class DeleteDeviceMessageRequest extends ProtocolRequest<Object> {
    @Override
    protected String getUrl() {
        return "/device/lock/deleteMessage";
    }

    @Override
    protected ResultBean<Object> fromJson(String json) throws Exception {
        final DeleteDeviceMessageResultType resultType = new DeleteDeviceMessageResultType(this);
        return new Gson().fromJson(json, resultType.getType());
    }

    public DeleteDeviceMessageRequest(BaseRequest data, ResultCallback<Object> callback) {
        super(data, callback);
    }
}
