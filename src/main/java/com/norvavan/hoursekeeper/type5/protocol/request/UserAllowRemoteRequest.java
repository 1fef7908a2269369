package com.norvavan.hoursekeeper.type5.protocol.request;

import com.norvavan.base.net.common.ResultBean;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.hoursekeeper.library.protocol.base.ProtocolRequest;
import com.norvavan.hoursekeeper.library.protocol.model.device.BaseRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/**
 * Remote-open permission of a lock user: userId + deviceId reads it (data true/"true" = allowed),
 * with isAllow it sets it. The original path is unknown; this one is the project's choice
 * (../shared/api.md #37).
 */
public class UserAllowRemoteRequest extends ProtocolRequest<Object> {

    public UserAllowRemoteRequest(BaseRequest request, ResultCallback<Object> callback) {
        super(request, callback);
    }

    @Override
    protected String getUrl() {
        return "/device/lock/user/allowRemote";
    }

    @Override
    protected ResultBean<Object> fromJson(String json) throws Exception {
        Gson gson = new Gson();
        return gson.fromJson(json, new TypeToken<ResultBean<Object>>() {
        }.getType());
    }
}
