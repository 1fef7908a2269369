/*
 * Removes the WeChat binding of a user by calling /user/cancelWeChat and reads the reply as a
 * ResultBean of String.
 */
package com.norvavan.hoursekeeper.library.protocol.user;

import com.norvavan.base.net.common.ResultBean;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.hoursekeeper.library.protocol.base.ProtocolRequest;
import com.google.gson.Gson;

public class CancelWeChatRequest extends ProtocolRequest<String> {

    /**
     * 解除微信绑定
     *
     * @param userName 用户id
     */
    public CancelWeChatRequest(String userName,ResultCallback<String> callback) {
        super(callback);
        // The constructor argument named userName is sent under the key userId; it is the only
        // param added.
        addParams("userId", userName);
    }

    @Override
    protected String getUrl() {
        return "/user/cancelWeChat";
    }

    @Override
    protected ResultBean<String> fromJson(String json) throws Exception {
        return new Gson().fromJson(json, new CancelWeChatTypeToken(this).getType());
    }
}
