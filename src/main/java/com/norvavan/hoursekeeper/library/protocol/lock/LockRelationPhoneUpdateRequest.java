/*
 * Passes a LockUserRequest model to ProtocolRequest and targets
 * /device/lock/relation/phone/update. Gson reads the reply into a ResultBean with an Object
 * payload.
 */
package com.norvavan.hoursekeeper.library.protocol.lock;

import com.norvavan.base.net.common.ResultBean;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.hoursekeeper.library.protocol.base.ProtocolRequest;
import com.norvavan.hoursekeeper.library.protocol.model.LockUserRequest;
import com.google.gson.Gson;

/**
 * 更新{锁-(用户)手机关系表}信息
 */

public class LockRelationPhoneUpdateRequest extends ProtocolRequest<Object> {

    public LockRelationPhoneUpdateRequest(LockUserRequest request, ResultCallback<Object> callback) {
        // LockUserRelationUpdateRequest takes the same model and response type; only the path in
        // getUrl tells the two apart.
        super(request, callback);
    }

    @Override
    protected String getUrl() {
        return "/device/lock/relation/phone/update";
    }

    @Override
    protected ResultBean<Object> fromJson(String json) throws Exception {
        return new Gson().fromJson(json, new LockRelationPhoneUpdateTypeToken().getType());
    }
}
