/*
 * Gets the remaining temporary-password count for a device from /device/temporary/remainNumber and
 * posts only deviceId. Gson turns the reply into ResultBean<TempPsdSize> using
 * TempPsdSizeTypeToken, which carries the generic type through erasure.
 */
package com.norvavan.hoursekeeper.library.protocol.device;

import com.norvavan.base.net.common.ResultBean;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.hoursekeeper.library.protocol.bean.TempPsdSize;
import com.norvavan.hoursekeeper.library.protocol.base.ProtocolRequest;
import com.google.gson.Gson;

/**
 * 剩余临时密码数量
 */
public class TempPsdSizeRequest extends ProtocolRequest<TempPsdSize> {

    public TempPsdSizeRequest(String deviceId, ResultCallback<TempPsdSize> cb) {
        super(cb);
        addParams("deviceId", deviceId);
    }

    @Override
    protected String getUrl() {
        return "/device/temporary/remainNumber";
    }

    @Override
    protected ResultBean<TempPsdSize> fromJson(String json) throws Exception {
        return new Gson().fromJson(json, new TempPsdSizeTypeToken(this).getType());
    }
}
