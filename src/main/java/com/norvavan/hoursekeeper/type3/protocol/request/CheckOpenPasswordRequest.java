/*
 * Sends the unlock-password check to /device/lock/check/unlockPassword with whatever parameters
 * the caller put in the BaseRequest. The data of the reply is left as a plain Object inside the
 * ResultBean.
 */
package com.norvavan.hoursekeeper.type3.protocol.request;

import com.norvavan.base.net.common.ResultBean;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.hoursekeeper.library.protocol.base.ProtocolRequest;
import com.norvavan.hoursekeeper.library.protocol.model.device.BaseRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * 校验开锁密码
 */
public class CheckOpenPasswordRequest extends ProtocolRequest<Object> {

    public CheckOpenPasswordRequest(BaseRequest baseRequest, ResultCallback<Object> callback) {
        super(baseRequest, callback);
    }

    @Override
    protected String getUrl() {
        return "/device/lock/check/unlockPassword";
    }

    @Override
    protected ResultBean<Object> fromJson(String resultJson) throws Exception {
        // A TypeToken subclass keeps the generic ResultBean<Object> type past erasure, so Gson can
        // build the bean from it.
        Type beanType = new TypeToken<ResultBean<Object>>() {}.getType();
        return new Gson().fromJson(resultJson, beanType);
    }

}
