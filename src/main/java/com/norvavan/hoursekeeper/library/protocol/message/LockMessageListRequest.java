/*
 * Requests one page of lock messages. The constructor registers pageNum and pageSize, and getUrl
 * names the lock list endpoint. fromJson parses the reply into a ResultBean carrying a List of
 * LockMessage.
 */
package com.norvavan.hoursekeeper.library.protocol.message;

import com.norvavan.base.net.common.ResultBean;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.hoursekeeper.library.protocol.base.ProtocolRequest;
import com.norvavan.hoursekeeper.library.protocol.bean.LockMessage;
import com.google.gson.Gson;

import java.util.List;

/**
 * 分页查询门锁消息列表接口
 */

public class LockMessageListRequest extends ProtocolRequest<List<LockMessage>> {
    @Override
    protected String getUrl() {
        return "/user/message/lock/list";
    }

    @Override
    protected ResultBean<List<LockMessage>> fromJson(String json) throws Exception {
        final LockMessageListResultType resultType = new LockMessageListResultType(this);
        return new Gson().fromJson(json, resultType.getType());
    }

    /**
     * Takes no type filter, unlike the app message list; the paging values are passed through with
     * no range check here.
     */
    public LockMessageListRequest(int pageNum, int pageSize, ResultCallback<List<LockMessage>> callback) {
        super(callback);
        addParams("pageNum", pageNum);
        addParams("pageSize", pageSize);
    }
}
