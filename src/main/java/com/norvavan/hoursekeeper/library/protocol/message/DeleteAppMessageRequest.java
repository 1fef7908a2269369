/*
 * Sends a delete of app messages. The constructor registers the uids string and a type as
 * parameters, and getUrl names the delete endpoint. fromJson parses the reply into a ResultBean
 * with an untyped Object payload.
 */
package com.norvavan.hoursekeeper.library.protocol.message;

import com.norvavan.base.net.common.ResultBean;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.hoursekeeper.library.protocol.base.ProtocolRequest;
import com.google.gson.Gson;

/**
 * 删除应用消息接口
 */
public class DeleteAppMessageRequest extends ProtocolRequest<Object> {
    @Override
    protected String getUrl() {
        return "/user/message/app/delete";
    }

    @Override
    protected ResultBean<Object> fromJson(String json) throws Exception {
        final DeleteAppMessageResultType resultType = new DeleteAppMessageResultType(this);
        return new Gson().fromJson(json, resultType.getType());
    }

    public DeleteAppMessageRequest(String uids, int type, ResultCallback<Object> callback) {
        super(callback);
        addParams("uids", uids);
        addParams("type", type);
    }
}
