/*
 * Request to /device/lock/check/alarmPassword with parameters built by the caller. The answer
 * carries no typed data, so the callback receives a ResultBean<Object>.
 */
package com.norvavan.hoursekeeper.type3.protocol.request;

import com.norvavan.base.net.common.ResultBean;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.hoursekeeper.library.protocol.base.ProtocolRequest;
import com.norvavan.hoursekeeper.library.protocol.model.device.BaseRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class CheckAlarmPasswordRequest extends ProtocolRequest<Object> {

    public CheckAlarmPasswordRequest(BaseRequest request, ResultCallback<Object> callback) {
        super(request, callback);
    }

    @Override
    protected String getUrl() {
        return "/device/lock/check/alarmPassword";
    }

    @Override
    protected ResultBean<Object> fromJson(String json) throws Exception {
        // The anonymous TypeToken subclass keeps the full ResultBean<Object> type at runtime,
        // which Gson needs to build the generic bean.
        Gson gson = new Gson();
        return gson.fromJson(json, new TypeToken<ResultBean<Object>>() {}.getType());
    }
}
