/*
 * Passes the given BaseRequest model to the base request and targets the checkFingerOrCardUsed
 * path. The reply is parsed as ResultBean<Object>, so callers must read any answer from the bean's
 * untyped content.
 */
package com.norvavan.hoursekeeper.library.protocol.fingerprint;

import com.norvavan.base.net.common.ResultBean;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.hoursekeeper.library.protocol.base.ProtocolRequest;
import com.norvavan.hoursekeeper.library.protocol.model.device.BaseRequest;
import com.google.gson.Gson;

public class CheckFingerOrCardUsedRequest extends ProtocolRequest<Object> {

    public CheckFingerOrCardUsedRequest(BaseRequest request, ResultCallback<Object> callback) {
        super(request, callback);
    }

    @Override
    protected String getUrl() {
        return "/device/lock/checkFingerOrCardUsed";
    }

    @Override
    protected ResultBean<Object> fromJson(String result) throws Exception {
        Gson gson = new Gson();
        return gson.fromJson(result, new CheckFingerOrCardUsedTypeToken(this).getType());
    }
}
