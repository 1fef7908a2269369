/*
 * Saves a phone user on a lock: a LockUserRequest model goes to ProtocolRequest, the path is
 * /device/lock/user/add, and the reply is parsed into a ResultBean holding a LockUser.
 */
package com.norvavan.hoursekeeper.library.protocol.lock;

import com.norvavan.base.net.common.ResultBean;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.hoursekeeper.library.protocol.base.ProtocolRequest;
import com.norvavan.hoursekeeper.library.protocol.bean.LockUser;
import com.norvavan.hoursekeeper.library.protocol.model.LockUserRequest;
import com.google.gson.Gson;

/**
 * 保存(用户)手机锁信息
 */

public class LockUserAddRequest extends ProtocolRequest<LockUser> {

    public LockUserAddRequest(LockUserRequest request, ResultCallback<LockUser> callback) {
        super(request, callback);
    }

    @Override
    protected String getUrl() {
        return "/device/lock/user/add";
    }

    @Override
    protected ResultBean<LockUser> fromJson(String json) throws Exception {
        // Unlike the update requests built from the same model, this one reads back a typed
        // LockUser via LockUserAddTypeToken.
        return new Gson().fromJson(json, new LockUserAddTypeToken().getType());
    }
}
