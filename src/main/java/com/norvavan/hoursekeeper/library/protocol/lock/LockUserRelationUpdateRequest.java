/*
 * Updates a lock-user relation by giving a LockUserRequest model to ProtocolRequest and targeting
 * /device/lock/relation/user/update. The reply is parsed into an untyped ResultBean.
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

public class LockUserRelationUpdateRequest extends ProtocolRequest<Object> {

    public LockUserRelationUpdateRequest(LockUserRequest request, ResultCallback<Object> callback) {
        super(request, callback);
    }

    @Override
    protected String getUrl() {
        // Shares its model and reply type with LockRelationPhoneUpdateRequest, whose path ends in
        // phone/update instead of user/update.
        return "/device/lock/relation/user/update";
    }

    @Override
    protected ResultBean<Object> fromJson(String json) throws Exception {
        return new Gson().fromJson(json, new LockUserRelationUpdateTypeToken().getType());
    }
}
