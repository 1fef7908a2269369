/*
 * Couples any BaseRequest with a callback typed to SignalAndPowerResp and supplies the two hooks
 * its base class needs, a relative path and a JSON parser.
 */
package com.norvavan.hoursekeeper.type3.protocol.request;

import com.norvavan.base.net.common.ResultBean;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.hoursekeeper.library.protocol.base.ProtocolRequest;
import com.norvavan.hoursekeeper.library.protocol.model.device.BaseRequest;
import com.norvavan.hoursekeeper.type3.protocol.Response.SignalAndPowerResp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/**
 * Targets the queryUEInfo path. The data is read as SignalAndPowerResp.
 */
public class DeviceWifiAndPowerRequest extends ProtocolRequest<SignalAndPowerResp> {

    public DeviceWifiAndPowerRequest(BaseRequest request, ResultCallback<SignalAndPowerResp> callback) {
        super(request, callback);
    }

    @Override
    protected String getUrl() {
        // Only a relative path with a leading slash is returned; no host is given here.
        return "/signalDelivery/device/queryUEInfo";
    }

    @Override
    protected ResultBean<SignalAndPowerResp> fromJson(String json) throws Exception {
        // A new Gson is made on each call; malformed JSON makes fromJson throw, and the exception
        // leaves through this method's throws clause.
        Gson gson = new Gson();
        // The anonymous TypeToken keeps SignalAndPowerResp through erasure. An empty body gives
        // null.
        return gson.fromJson(json, new TypeToken<ResultBean<SignalAndPowerResp>>() {
        }.getType());
    }
}
