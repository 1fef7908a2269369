/*
 * Removes one unlock record: its recordId is the sole parameter sent to
 * /device/lock/unlock/record/del, and Gson parses the reply into a ResultBean with an Object
 * payload.
 */
package com.norvavan.hoursekeeper.library.protocol.device2;

import com.norvavan.base.net.common.ResultBean;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.hoursekeeper.library.protocol.base.ProtocolRequest;
import com.google.gson.Gson;

/**
 *删除开锁记录
 */

public class UnlockRecordDeleteRequest extends ProtocolRequest<Object> {

    public UnlockRecordDeleteRequest(String recordId, ResultCallback<Object> callback) {
        super(callback);
        // Keyed by recordId alone, with no deviceId, unlike the other lock requests.
        addParams("recordId", recordId);
    }

    @Override
    protected String getUrl() {
        return "/device/lock/unlock/record/del";
    }

    @Override
    protected ResultBean<Object> fromJson(String json) throws Exception {
        return new Gson().fromJson(json, new UnlockRecordDeleteTypeToken().getType());
    }
}
