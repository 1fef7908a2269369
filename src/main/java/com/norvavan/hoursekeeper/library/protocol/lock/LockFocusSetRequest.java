/*
 * Sets the focused user on a lock: deviceId, focusedUserId and the focusEnable flag are sent to
 * /device/lock/focus/set, and the reply is parsed into a ResultBean with an Object payload.
 */
package com.norvavan.hoursekeeper.library.protocol.lock;

import com.norvavan.base.net.common.ResultBean;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.hoursekeeper.library.protocol.base.ProtocolRequest;
import com.google.gson.Gson;

/**
 * 锁焦点用户设置
 */

public class LockFocusSetRequest extends ProtocolRequest<Object> {

    /**
     * focusEnable is a primitive boolean, so unlike the boxed flags in the network request it can
     * never be null.
     */
    public LockFocusSetRequest(String deviceId, String focusedUserId, boolean focusEnable, ResultCallback<Object> callback) {
        super(callback);
        addParams("deviceId", deviceId);
        addParams("focusedUserId", focusedUserId);
        addParams("focusEnable", focusEnable);
    }

    @Override
    protected String getUrl() {
        return "/device/lock/focus/set";
    }

    @Override
    protected ResultBean<Object> fromJson(String json) throws Exception {
        return new Gson().fromJson(json, new LockFocusSetTypeToken().getType());
    }
}
