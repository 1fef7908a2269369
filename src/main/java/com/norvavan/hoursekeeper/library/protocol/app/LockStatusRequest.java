/*
 * Queries a door lock's status at /device/lock/queryLockStatus and reads the reply as a ResultBean
 * of Integer.
 */
package com.norvavan.hoursekeeper.library.protocol.app;

import com.norvavan.base.net.common.ResultBean;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.hoursekeeper.library.protocol.model.device.BaseRequest;
import com.norvavan.hoursekeeper.library.protocol.base.ProtocolRequest;
import com.google.gson.Gson;

/**
 * 描 述：门锁状态查询
 */


public class LockStatusRequest extends ProtocolRequest<Integer> {

    public LockStatusRequest(BaseRequest mBaseRequest, ResultCallback<Integer> callback) {
        // The BaseRequest model goes to the superclass together with the callback; this class adds
        // no parameters of its own.
        super(mBaseRequest, callback);
    }

    @Override
    protected String getUrl() {
        return "/device/lock/queryLockStatus";
    }

    @Override
    protected ResultBean<Integer> fromJson(String json) throws Exception {
        return new Gson().fromJson(json, new LockStatusTypeToken(this).getType());
    }
}
