/*
 * Marks app messages as read. The constructor registers the uids string and a type, and getUrl
 * names the read endpoint. fromJson parses the reply into ResultBean<Object>, mirroring
 * DeleteAppMessageRequest apart from the path.
 */
package com.norvavan.hoursekeeper.library.protocol.message;

import com.norvavan.base.net.common.ResultBean;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.hoursekeeper.library.protocol.base.ProtocolRequest;
import com.google.gson.Gson;

/**
 * 已读应用消息接口
 */
public class ReadAppMessageRequest extends ProtocolRequest<Object> {
    @Override
    protected String getUrl() {
        return "/user/message/app/read";
    }

    @Override
    protected ResultBean<Object> fromJson(String json) throws Exception {
        final ReadAppMessageResultType resultType = new ReadAppMessageResultType(this);
        return new Gson().fromJson(json, resultType.getType());
    }

    public ReadAppMessageRequest(String uids, int type, ResultCallback<Object> callback) {
        super(callback);
        addParams("uids", uids);
        addParams("type", type);
    }
}
