/*
 * Builds the paged app-message list call. The constructor stores pageNum, pageSize and type
 * through addParams, and getUrl supplies the endpoint path. fromJson then turns the server reply
 * into a ResultBean holding a List of Message.
 */
package com.norvavan.hoursekeeper.library.protocol.message;

import com.norvavan.base.net.common.ResultBean;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.hoursekeeper.library.protocol.base.ProtocolRequest;
import com.norvavan.hoursekeeper.library.protocol.bean.Message;
import com.google.gson.Gson;

import java.util.List;

/**
 * 分页查询应用消息列表接口
 */

public class AppMessageListRequest extends ProtocolRequest<List<Message>> {
    @Override
    protected String getUrl() {
        return "/user/message/app/list";
    }

    @Override
    protected ResultBean<List<Message>> fromJson(String json) throws Exception {
        // A TypeToken subclass is needed because List<Message> is erased at runtime; getType gives
        // Gson the full ResultBean<List<Message>> type, so each list entry is built as a Message.
        final AppMessageListResultType resultType = new AppMessageListResultType(this);
        return new Gson().fromJson(json, resultType.getType());
    }

    public AppMessageListRequest(int pageNum, int pageSize, int type, ResultCallback<List<Message>> callback) {
        super(callback);
        addParams("pageNum", pageNum);
        addParams("pageSize", pageSize);
        addParams("type", type);
    }
}
