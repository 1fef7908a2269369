/*
 * Pairs a BaseRequest with the /device/lock/tpss/update path and parses the reply as a ResultBean
 * with untyped data; ProtocolRequest calls getUrl and fromJson.
 */
package com.norvavan.hoursekeeper.type3.protocol.request;

import com.norvavan.base.net.common.ResultBean;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.hoursekeeper.library.protocol.base.ProtocolRequest;
import com.norvavan.hoursekeeper.library.protocol.model.device.BaseRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class SwitchTempPassRequest extends ProtocolRequest<Object> {

    public SwitchTempPassRequest(BaseRequest request, ResultCallback<Object> callback) {
        super(request, callback);
    }

    @Override
    protected String getUrl() {
        return "/device/lock/tpss/update";
    }

    @Override
    protected ResultBean<Object> fromJson(String json) throws Exception {
        Gson gson = new Gson();
        // The TypeToken subclass lets Gson see ResultBean<Object> despite erasure; passing
        // ResultBean.class alone would lose the type argument.
        return gson.fromJson(json, new TypeToken<ResultBean<Object>>() {}.getType());
    }
}
