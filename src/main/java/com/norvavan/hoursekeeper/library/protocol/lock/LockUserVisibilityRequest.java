/*
 * Sends a BaseRequest model through ProtocolRequest to /device/lock/modifyLockUserIsVisible and
 * parses the reply into a ResultBean with a String payload.
 */
package com.norvavan.hoursekeeper.library.protocol.lock;

import com.norvavan.base.net.common.ResultBean;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.hoursekeeper.library.protocol.base.ProtocolRequest;
import com.norvavan.hoursekeeper.library.protocol.model.device.BaseRequest;
import com.google.gson.Gson;

/**
 * 是否隐藏用户设置
 */

public class LockUserVisibilityRequest extends ProtocolRequest<String> {

    public LockUserVisibilityRequest(BaseRequest request, ResultCallback<String> callback) {
        super(request, callback);
    }

    @Override
    protected String getUrl() {
        return "/device/lock/modifyLockUserIsVisible";
    }

    @Override
    protected ResultBean<String> fromJson(String json) throws Exception {
        // This is the only request here whose payload is a String, a type fixed by
        // LockUserVisibilityTypeToken.
        return new Gson().fromJson(json, new LockUserVisibilityTypeToken().getType());
    }
}
