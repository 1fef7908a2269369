/*
 * Deletes lock messages. The constructor registers only the uids string, with no type field, and
 * getUrl names the lock-message delete endpoint. fromJson parses the reply into ResultBean<Object>
 * through a TypeToken.
 */
package com.norvavan.hoursekeeper.library.protocol.message;

import com.norvavan.base.net.common.ResultBean;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.hoursekeeper.library.protocol.base.ProtocolRequest;
import com.google.gson.Gson;

/**
 * 删除门锁消息接口
 */

public class DeleteLockMessageRequest extends ProtocolRequest<Object> {
    @Override
    protected String getUrl() {
        return "/user/message/lock/delete";
    }

    @Override
    protected ResultBean<Object> fromJson(String json) throws Exception {
        final DeleteLockMessageResultType resultType = new DeleteLockMessageResultType(this);
        return new Gson().fromJson(json, resultType.getType());
    }

    public DeleteLockMessageRequest(String uids, ResultCallback<Object> callback) {
        super(callback);
        addParams("uids", uids);
    }
}
