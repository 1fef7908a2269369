/*
 * Pairs a BaseRequest with the tempPassword path under /device/lock and parses the reply's data
 * into a GetTempPasswordResp, the callback's result type; ProtocolRequest calls getUrl and
 * fromJson.
 */
package com.norvavan.hoursekeeper.type3.protocol.request;

import com.norvavan.base.net.common.ResultBean;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.hoursekeeper.library.protocol.base.ProtocolRequest;
import com.norvavan.hoursekeeper.library.protocol.model.device.BaseRequest;
import com.norvavan.hoursekeeper.type3.protocol.Response.GetTempPasswordResp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class GetTempPasswordRequest extends ProtocolRequest<GetTempPasswordResp> {
    public GetTempPasswordRequest(BaseRequest request, ResultCallback<GetTempPasswordResp> callback) {
        super(request, callback);
    }

    @Override
    protected String getUrl() {
        return "/device/lock/tempPassword";
    }

    @Override
    protected ResultBean<GetTempPasswordResp> fromJson(String json) throws Exception {
        Gson gson = new Gson();
        // Gson skips JSON fields that GetTempPasswordResp lacks, and class fields missing from the
        // JSON keep their defaults, so a changed reply shape shows up as empty fields, not an
        // exception.
        return gson.fromJson(json, new TypeToken<ResultBean<GetTempPasswordResp>>() {}.getType());
    }
}
