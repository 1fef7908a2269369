/*
 * Sends the unlock password change to a fixed path through ProtocolRequest and turns the JSON
 * reply into a ResultBean with an untyped data part.
 */
package com.norvavan.hoursekeeper.type5.protocol.request;

import com.norvavan.base.net.common.ResultBean;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.hoursekeeper.library.protocol.base.ProtocolRequest;
import com.norvavan.hoursekeeper.library.protocol.model.device.BaseRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/**
 * 修改开锁密码 (deviceId, unlockPassword). No typed data comes back.
 */
public class UpdateOpenPasswordRequest extends ProtocolRequest<Object> {

    public UpdateOpenPasswordRequest(BaseRequest request, ResultCallback<Object> callback) {
        super(request, callback);
    }

    @Override
    protected String getUrl() {
        return "/device/lock/modifyUnlockPassword";
    }

    @Override
    protected ResultBean<Object> fromJson(String json) throws Exception {
        Gson gson = new Gson();
        // The anonymous TypeToken keeps the generic type, so Gson parses data as plain maps, lists
        // or values.
        return gson.fromJson(json, new TypeToken<ResultBean<Object>>() {
        }.getType());
    }
}
