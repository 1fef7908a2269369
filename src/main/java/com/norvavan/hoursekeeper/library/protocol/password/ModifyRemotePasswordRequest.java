/*
 * Changes a user's remote password by sending userId and the new remotePassword as named
 * parameters to the modify path. The reply is parsed as ResultBean<Object>.
 */
package com.norvavan.hoursekeeper.library.protocol.password;

import com.norvavan.base.net.common.ResultBean;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.hoursekeeper.library.protocol.base.ProtocolRequest;
import com.google.gson.Gson;

/**
 * 修改远程密码。
 */
public class ModifyRemotePasswordRequest extends ProtocolRequest<Object> {

    public ModifyRemotePasswordRequest(String userId, String remotePassword, ResultCallback<Object> callback) {
        super(callback);
        addParams("userId", userId);
        // The password string is added as given; this class neither checks nor transforms it.
        addParams("remotePassword", remotePassword);
    }

    @Override
    protected String getUrl() {
        return "/device/lock/modifyRemotePassword";
    }

    @Override
    protected ResultBean<Object> fromJson(String result) throws Exception {
        Gson gson = new Gson();
        return gson.fromJson(result, new ModifyRemotePasswordTypeToken(this).getType());
    }
}
