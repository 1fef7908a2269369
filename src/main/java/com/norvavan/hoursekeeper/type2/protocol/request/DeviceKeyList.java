/*
 * Fetches a lock's key list from "/signalDelivery/device/keyList" and parses the payload into a
 * List of LockKeyResp.
 */
package com.norvavan.hoursekeeper.type2.protocol.request;

import com.norvavan.base.net.common.ResultBean;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.hoursekeeper.library.protocol.base.ProtocolRequest;
import com.norvavan.hoursekeeper.library.protocol.model.device.BaseRequest;
import com.norvavan.hoursekeeper.type2.protocol.response.LockKeyResp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 说明：钥匙列表
 */
public class DeviceKeyList extends ProtocolRequest<List<LockKeyResp>> {
    public DeviceKeyList(BaseRequest params, ResultCallback<List<LockKeyResp>> callback) {
        super(params, callback);
    }

    @Override
    protected String getUrl() {
        return "/signalDelivery/device/keyList";
    }

    @Override
    protected ResultBean<List<LockKeyResp>> fromJson(String data) throws Exception {
        // The nested TypeToken carries the element type through both generic levels. Without it,
        // Gson would fill the list with maps, and using an element as LockKeyResp would throw
        // ClassCastException.
        return new Gson().fromJson(data, new TypeToken<ResultBean<List<LockKeyResp>>>() {
        }.getType());
    }
}
