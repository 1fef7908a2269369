/*
 * Lists every phone user of one lock: deviceId alone goes to /device/lock/user/list, and the reply
 * is parsed into a ResultBean holding a List of LockUser.
 */
package com.norvavan.hoursekeeper.library.protocol.lock;

import com.norvavan.base.net.common.ResultBean;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.hoursekeeper.library.protocol.base.ProtocolRequest;
import com.norvavan.hoursekeeper.library.protocol.bean.LockUser;
import com.google.gson.Gson;

import java.util.List;

/**
 * 查询某把锁，所有手机用户
 */

public class LockUserListRequest extends ProtocolRequest<List<LockUser>> {

    public LockUserListRequest(String deviceId, ResultCallback<List<LockUser>> callback) {
        super(callback);
        addParams("deviceId", deviceId);
    }

    @Override
    protected String getUrl() {
        return "/device/lock/user/list";
    }

    @Override
    protected ResultBean<List<LockUser>> fromJson(String json) throws Exception {
        // LockUserListTypeToken carries the List element type, so Gson builds LockUser objects
        // rather than maps.
        return new Gson().fromJson(json, new LockUserListTypeToken().getType());
    }
}
