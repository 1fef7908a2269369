/*
 * Turns a user's remote password on or off by sending userId and a status flag to the status path.
 * The reply is parsed as ResultBean<Object>.
 */
package com.norvavan.hoursekeeper.library.protocol.password;

import com.norvavan.base.net.common.ResultBean;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.hoursekeeper.library.protocol.base.ProtocolRequest;
import com.google.gson.Gson;

/**
 * 修改远程密码状态。
 */
public class ModifyRemotePasswordStatusRequest extends ProtocolRequest<Object> {

    public ModifyRemotePasswordStatusRequest(String userId, boolean enable, ResultCallback<Object> callback) {
        super(callback);
        addParams("userId", userId);
        // The boolean becomes a string flag: enable true sends status 1 and false sends status 0.
        // Exactly one status parameter is added either way.
        if (enable) {
            addParams("status", "1");
        } else {
            addParams("status", "0");
        }
    }

    @Override
    protected String getUrl() {
        return "/device/lock/modifyRemotePasswordStatus";
    }

    @Override
    protected ResultBean<Object> fromJson(String result) throws Exception {
        Gson gson = new Gson();
        return gson.fromJson(result, new ModifyRemotePasswordStatusTypeToken(this).getType());
    }
}
