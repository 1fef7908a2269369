/*
 * Pairs a BaseRequest with the add/alarmPassword path under /device/lock and parses the reply as a
 * ResultBean with untyped data for an Object callback.
 */
package com.norvavan.hoursekeeper.type3.protocol.request;

import com.norvavan.base.net.common.ResultBean;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.hoursekeeper.library.protocol.base.ProtocolRequest;
import com.norvavan.hoursekeeper.library.protocol.model.device.BaseRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class UpdateAlarmPasswordRequest extends ProtocolRequest<Object> {

    public UpdateAlarmPasswordRequest(BaseRequest request, ResultCallback<Object> callback) {
        super(request, callback);
    }

    @Override
    protected String getUrl() {
        return "/device/lock/add/alarmPassword";
    }

    @Override
    protected ResultBean<Object> fromJson(String json) throws Exception {
        Gson gson = new Gson();
        // With Object as data Gson yields maps, lists, strings, doubles or booleans, so a caller
        // reading a number from data gets a Double.
        return gson.fromJson(json, new TypeToken<ResultBean<Object>>() {
        }.getType());
    }
}
