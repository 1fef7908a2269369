/*
 * Fetches message categories. The constructor registers type, unreadCountEnable and
 * firstDataEnable, and getUrl names the category endpoint. fromJson parses the reply into a
 * ResultBean holding a List of MessageCategory.
 */
package com.norvavan.hoursekeeper.library.protocol.message;

import com.norvavan.base.net.common.ResultBean;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.hoursekeeper.library.protocol.base.ProtocolRequest;
import com.norvavan.hoursekeeper.library.protocol.bean.MessageCategory;
import com.google.gson.Gson;

import java.util.List;

/**
 * 查询消息分类接口
 */

public class MessageCategoryListRequest extends ProtocolRequest<List<MessageCategory>> {
    @Override
    protected String getUrl() {
        return "/user/message/app/category/list";
    }

    @Override
    protected ResultBean<List<MessageCategory>> fromJson(String json) throws Exception {
        final MessageCategoryListResultType resultType = new MessageCategoryListResultType(this);
        return new Gson().fromJson(json, resultType.getType());
    }

    /**
     * All three filters are boxed types, so callers may pass null; what addParams does with a null
     * value is decided in ProtocolRequest.
     */
    public MessageCategoryListRequest(Integer type, Boolean unreadCountEnable, Boolean firstDataEnable, ResultCallback<List<MessageCategory>> callback) {
        super(callback);
        addParams("unreadCountEnable", unreadCountEnable);
        addParams("firstDataEnable", firstDataEnable);
        addParams("type", type);
    }
}
