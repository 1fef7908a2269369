/*
 * Sends a delete for one alarm contact to /device/lock/alarm/person/del and hands the parsed
 * ResultBean<Object> to the callback.
 */
package com.norvavan.hoursekeeper.library.protocol.alarm;

import com.norvavan.base.net.common.ResultBean;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.hoursekeeper.library.protocol.base.ProtocolRequest;
import com.google.gson.Gson;

public class DeleteAlarmPersonRequest extends ProtocolRequest<Object> {

    public DeleteAlarmPersonRequest(String id, ResultCallback<Object> cb) {
        super(cb);
        // The id is sent under the key personId, and no deviceId parameter is added.
        addParams("personId", id);
    }

    @Override
    protected String getUrl() {
        return "/device/lock/alarm/person/del";
    }

    @Override
    protected ResultBean<Object> fromJson(String json) throws Exception {
        return new Gson().fromJson(json, new DeleteAlarmPersonTypeToken(this).getType());
    }
}
