/*
 * Sends the deviceId and keyType 1 that getDeviceCardUsed adds to the fingerprint-or-card usage
 * query path, and parses the reply into an untyped ResultBean.
 */
package com.norvavan.hoursekeeper.type4.protocol.request;

import com.norvavan.base.net.common.ResultBean;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.hoursekeeper.library.protocol.base.ProtocolRequest;
import com.norvavan.hoursekeeper.library.protocol.model.device.BaseRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * 查询设备已使用的指纹或卡
 */
public class DeviceFCUsed extends ProtocolRequest<Object> {

    public DeviceFCUsed(BaseRequest baseRequest, ResultCallback<Object> callback) {
        super(baseRequest, callback);
    }

    @Override
    protected String getUrl() {
        return "/signalDelivery/device/queryFingerOrCardUsed";
    }

    @Override
    protected ResultBean<Object> fromJson(String resultJson) throws Exception {
        // Because the payload type is Object, Gson builds its own maps and lists for the data; the
        // TypeToken keeps ResultBean's generic type after erasure.
        Type beanType = new TypeToken<ResultBean<Object>>() {}.getType();
        return new Gson().fromJson(resultJson, beanType);
    }
}
