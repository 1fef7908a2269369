/*
 * Builds a POST to /device/lock/alarm/person/add that carries a device id, a person name and a
 * phone number. The reply is parsed into a ResultBean<Object> for the callback, and the companion
 * TypeToken lets Gson see the full generic type.
 */
package com.norvavan.hoursekeeper.library.protocol.alarm;

import com.norvavan.base.net.common.ResultBean;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.hoursekeeper.library.protocol.base.ProtocolRequest;
import com.google.gson.Gson;

public class AddAlarmPersonRequest extends ProtocolRequest<Object> {

    public AddAlarmPersonRequest(String deviceId, String name, String phone,
                                 ResultCallback<Object> cb) {
        super(cb);
        addParams("deviceId", deviceId);
        // The name is sent under the key personName, not name.
        addParams("personName", name);
        addParams("phone", phone);
    }

    @Override
    protected String getUrl() {
        return "/device/lock/alarm/person/add";
    }

    @Override
    protected ResultBean<Object> fromJson(String json) throws Exception {
        return new Gson().fromJson(json, new AddAlarmPersonTypeToken(this).getType());
    }
}
