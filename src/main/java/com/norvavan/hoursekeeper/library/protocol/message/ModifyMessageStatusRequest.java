/*
 * Changes the status of the message named by the mid string. The constructor registers only mid,
 * and getUrl names the device-lock endpoint. fromJson parses the reply into ResultBean<Object>; no
 * new status value is sent from here.
 */
package com.norvavan.hoursekeeper.library.protocol.message;

import com.norvavan.base.net.common.ResultBean;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.hoursekeeper.library.protocol.base.ProtocolRequest;
import com.google.gson.Gson;

/**
 * 修改消息状态接口
 */

public class ModifyMessageStatusRequest extends ProtocolRequest<Object> {
    @Override
    protected String getUrl() {
        return "/device/lock/modifyMessageStatus";
    }

    @Override
    protected ResultBean<Object> fromJson(String json) throws Exception {
        final ModifyMessageStatusResultType resultType = new ModifyMessageStatusResultType(this);
        return new Gson().fromJson(json, resultType.getType());
    }

    public ModifyMessageStatusRequest(String mid, ResultCallback<Object> callback) {
        super(callback);
        addParams("mid", mid);
    }
}
