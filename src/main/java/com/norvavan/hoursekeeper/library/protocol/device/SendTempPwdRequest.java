/*
 * Posts phone and deviceId to /device/unlock/sendTempPwd. The reply is parsed into
 * ResultBean<TempPsd> through SendTempPwdTypeToken and then delivered to the callback.
 */
package com.norvavan.hoursekeeper.library.protocol.device;

import com.norvavan.base.net.common.ResultBean;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.hoursekeeper.library.protocol.bean.TempPsd;
import com.norvavan.hoursekeeper.library.protocol.base.ProtocolRequest;
import com.google.gson.Gson;

/**
 * 发送临时密码
 */
public class SendTempPwdRequest extends ProtocolRequest<TempPsd> {

    public SendTempPwdRequest(String deviceId, String phone, ResultCallback<TempPsd> cb) {
        super(cb);
        addParams("phone", phone);
        addParams("deviceId", deviceId);
    }

    @Override
    protected String getUrl() {
        return "/device/unlock/sendTempPwd";
    }

    @Override
    protected ResultBean<TempPsd> fromJson(String json) throws Exception {
        return new Gson().fromJson(json, new SendTempPwdTypeToken(this).getType());
    }
}
