/*
 * Asks "/device/lock/isAllowPhoneUnlock" whether the lock may be unlocked from the phone, and
 * parses the answer into a CanOpenFar inside ResultBean.
 */
package com.norvavan.hoursekeeper.type2.protocol.request;

import com.norvavan.base.net.common.ResultBean;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.hoursekeeper.library.protocol.base.ProtocolRequest;
import com.norvavan.hoursekeeper.library.protocol.model.device.BaseRequest;
import com.norvavan.hoursekeeper.type2.protocol.response.CanOpenFar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/**
 * 说明：是否可以远程开锁
 */
public class DeviceOpenFarRequest extends ProtocolRequest<CanOpenFar> {
    public DeviceOpenFarRequest(BaseRequest params, ResultCallback<CanOpenFar> callback) {
        super(params, callback);
    }

    @Override
    protected String getUrl() {
        // This path sits under "/device/lock", like the bind request, not under "/signalDelivery"
        // like the other device calls here.
        return "/device/lock/isAllowPhoneUnlock";
    }

    @Override
    protected ResultBean<CanOpenFar> fromJson(String data) throws Exception {
        return new Gson().fromJson(data, new TypeToken<ResultBean<CanOpenFar>>() {
        }.getType());
    }
}
