/*
 * Sets an access schedule for a lock relation: an AccessScheduleRequest model is handed to
 * ProtocolRequest and sent to /device/lock/relation/aging/set. The reply is read as an untyped
 * ResultBean.
 */
package com.norvavan.hoursekeeper.library.protocol.lock;

import com.norvavan.base.net.common.ResultBean;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.hoursekeeper.library.protocol.base.ProtocolRequest;
import com.norvavan.hoursekeeper.library.protocol.model.AccessScheduleRequest;
import com.google.gson.Gson;

/**
 * 过期时间设置
 */

public class LockAgingSetRequest extends ProtocolRequest<Object> {

    public LockAgingSetRequest(AccessScheduleRequest request, ResultCallback<Object> callback) {
        super(request, callback);
    }

    @Override
    protected String getUrl() {
        return "/device/lock/relation/aging/set";
    }

    @Override
    protected ResultBean<Object> fromJson(String json) throws Exception {
        // The payload is Object, so a caller can rely only on the ResultBean wrapper itself, not
        // on typed data.
        return new Gson().fromJson(json, new LockAgingSetTypeToken().getType());
    }
}
