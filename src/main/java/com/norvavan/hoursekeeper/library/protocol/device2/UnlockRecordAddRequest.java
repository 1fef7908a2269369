/*
 * Reports an unlock done from the phone: device, user, the phoneUnlockMethod code and an electric
 * string go to /device/lock/unlock/record/add, and the reply becomes an untyped ResultBean.
 */
package com.norvavan.hoursekeeper.library.protocol.device2;

import com.norvavan.base.net.common.ResultBean;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.hoursekeeper.library.protocol.base.ProtocolRequest;
import com.google.gson.Gson;

/**
 * 记录手机开锁
 */

public class UnlockRecordAddRequest extends ProtocolRequest<Object> {

    public UnlockRecordAddRequest(String deviceId, String userId, Integer phoneUnlockMethod, String electric, ResultCallback<Object> callback) {
        super(callback);
        addParams("deviceId", deviceId);
        addParams("userId", userId);
        // phoneUnlockMethod is an Integer and electric a String; each is added exactly as passed,
        // with no range check or formatting here.
        addParams("phoneUnlockMethod", phoneUnlockMethod);
        addParams("electric",electric);
    }

    @Override
    protected String getUrl() {
        return "/device/lock/unlock/record/add";
    }

    @Override
    protected ResultBean<Object> fromJson(String json) throws Exception {
        return new Gson().fromJson(json, new UnlockRecordAddTypeToken().getType());
    }
}
