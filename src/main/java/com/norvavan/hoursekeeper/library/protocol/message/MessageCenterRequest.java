/*
 * Requests one page of message-center entries for a user. The constructor registers userId,
 * pageNum and pageSize, and getUrl names the device-lock message-center endpoint. fromJson parses
 * the reply into a ResultBean holding a List of MessageCenter.
 */
package com.norvavan.hoursekeeper.library.protocol.message;

import com.norvavan.base.net.common.ResultBean;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.hoursekeeper.library.protocol.base.ProtocolRequest;
import com.norvavan.hoursekeeper.library.protocol.bean.MessageCenter;
import com.google.gson.Gson;

import java.util.List;

/**
 * 消息中心列表接口
 */

public class MessageCenterRequest extends ProtocolRequest<List<MessageCenter>> {
    @Override
    protected String getUrl() {
        return "/device/lock/messageCenter";
    }

    @Override
    protected ResultBean<List<MessageCenter>> fromJson(String json) throws Exception {
        final MessageCenterResultType resultType = new MessageCenterResultType(this);
        return new Gson().fromJson(json, resultType.getType());
    }

    /**
     * pageNum and pageSize are passed through exactly as given; no range or sign check is made
     * here.
     */
    public MessageCenterRequest(String userId, int pageNum, int pageSize, ResultCallback<List<MessageCenter>> callback) {
        super(callback);
        addParams("userId", userId);
        addParams("pageNum", pageNum);
        addParams("pageSize", pageSize);
    }
}
