/*
 * Queries "/signalDelivery/device/queryUEInfo" and parses the reply into a SignalAndPowerResp, so
 * the caller receives typed signal and power data for the parameters given in the BaseRequest.
 */
package com.norvavan.hoursekeeper.type2.protocol.request;

import com.norvavan.base.net.common.ResultBean;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.hoursekeeper.library.protocol.base.ProtocolRequest;
import com.norvavan.hoursekeeper.library.protocol.model.device.BaseRequest;
import com.norvavan.hoursekeeper.type2.protocol.response.SignalAndPowerResp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class DeviceWifiAndPowerRequest extends ProtocolRequest<SignalAndPowerResp> {
    public DeviceWifiAndPowerRequest(BaseRequest params, ResultCallback<SignalAndPowerResp> callback) {
        super(params, callback);
    }

    @Override
    protected String getUrl() {
        return "/signalDelivery/device/queryUEInfo";
    }

    @Override
    protected ResultBean<SignalAndPowerResp> fromJson(String data) throws Exception {
        // A new Gson is built for each parse. The TypeToken subclass keeps SignalAndPowerResp as
        // the data type, so its fields are filled rather than a map.
        return new Gson().fromJson(data, new TypeToken<ResultBean<SignalAndPowerResp>>() {
        }.getType());
    }
}
