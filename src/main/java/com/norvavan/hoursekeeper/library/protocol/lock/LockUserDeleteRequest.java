/*
 * Removes a user from a lock: deviceId and userId are the two parameters sent to
 * /device/lock/user/del, and the reply becomes a ResultBean with an Object payload.
 */
package com.norvavan.hoursekeeper.library.protocol.lock;

import com.norvavan.base.net.common.ResultBean;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.hoursekeeper.library.protocol.base.ProtocolRequest;
import com.google.gson.Gson;

/**
 * 删除(用户)手机锁信息
 */

public class LockUserDeleteRequest extends ProtocolRequest<Object> {

    public LockUserDeleteRequest(String deviceId, String userId, ResultCallback<Object> callback) {
        super(callback);
        addParams("deviceId", deviceId);
        // Both ids are added as given, with no check here.
        addParams("userId", userId);
    }

    @Override
    protected String getUrl() {
        return "/device/lock/user/del";
    }

    @Override
    protected ResultBean<Object> fromJson(String json) throws Exception {
        return new Gson().fromJson(json, new LockUserDeleteTypeToken().getType());
    }
}
