/*
 * Fetches one phone user's detail on a lock from /device/lock/user/detail, sending deviceId,
 * userId and phone. The reply is parsed into a ResultBean holding a LockUser.
 */
package com.norvavan.hoursekeeper.library.protocol.lock;

import com.norvavan.base.net.common.ResultBean;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.hoursekeeper.library.protocol.base.ProtocolRequest;
import com.norvavan.hoursekeeper.library.protocol.bean.LockUser;
import com.google.gson.Gson;

/**
 * 查询(用户)手机锁信息详情
 */

public class LockUserDetailRequest extends ProtocolRequest<LockUser> {

    public LockUserDetailRequest(String deviceId, String userId, String phone, ResultCallback<LockUser> callback) {
        super(callback);
        addParams("deviceId", deviceId);
        addParams("userId", userId);
        // All three values are added on each call; this class does not choose between userId and
        // phone.
        addParams("phone", phone);
    }

    @Override
    protected String getUrl() {
        return "/device/lock/user/detail";
    }

    @Override
    protected ResultBean<LockUser> fromJson(String json) throws Exception {
        return new Gson().fromJson(json, new LockUserDetailTypeToken().getType());
    }
}
