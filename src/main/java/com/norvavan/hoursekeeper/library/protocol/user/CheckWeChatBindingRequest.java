/*
 * Checks at /user/checkWeChartBinding whether a user is bound to a WeChat openId, reading the
 * reply as a ResultBean of String.
 */
package com.norvavan.hoursekeeper.library.protocol.user;

import com.norvavan.base.net.common.ResultBean;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.hoursekeeper.library.protocol.base.ProtocolRequest;
import com.google.gson.Gson;

public class CheckWeChatBindingRequest extends ProtocolRequest<String> {

    /**
     * 检查微信绑定
     *
     * @param userName 用户id
     * @param password 微信openId
     */
    public CheckWeChatBindingRequest(String userName, String password,ResultCallback<String> callback) {
        super(callback);
        // Go by the keys, not the parameter names: the first string is sent as userId and the
        // second, named password, as openId.
        addParams("userId", userName);
        addParams("openId", password);
    }

    @Override
    protected String getUrl() {
        return "/user/checkWeChartBinding";
    }

    @Override
    protected ResultBean<String> fromJson(String json) throws Exception {
        return new Gson().fromJson(json, new CheckWeChatBindingTypeToken(this).getType());
    }
}
