/*
 * Turns the unlock alarm on or off for a lock, posting to /device/unlock/alarm/set. The lock is
 * identified by address rather than deviceId. The reply body is parsed as ResultBean<Object> and
 * passed to the callback.
 */
package com.norvavan.hoursekeeper.library.protocol.alarm;

import com.norvavan.base.net.common.ResultBean;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.hoursekeeper.library.protocol.base.ProtocolRequest;
import com.google.gson.Gson;

public class SetUnlockAlarmRequest extends ProtocolRequest<Object> {

    public SetUnlockAlarmRequest(String address, boolean enable, ResultCallback<Object> cb) {
        super(cb);
        this.addParams("address", address);
        // enable is a primitive boolean, so callers cannot pass null for it.
        this.addParams("enable", enable);
    }

    @Override
    protected String getUrl() {
        return "/device/unlock/alarm/set";
    }

    @Override
    protected ResultBean<Object> fromJson(String json) throws Exception {
        return new Gson().fromJson(json, new SetUnlockAlarmTypeToken(this).getType());
    }
}
