/*
 * Checks a password at /user/password/verify, reading the reply as a ResultBean of Object.
 */
package com.norvavan.hoursekeeper.library.protocol.user;

import com.norvavan.base.framework.util.HashUtil;
import com.norvavan.base.net.common.ResultBean;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.hoursekeeper.library.protocol.base.ProtocolRequest;
import com.google.gson.Gson;

/**
 * 描 述：密码验证
 */


public class VerifyPasswordRequest extends ProtocolRequest<Object> {

    public VerifyPasswordRequest(String password,ResultCallback<Object> callback){
        super(callback);
        // The password is sent as the HashUtil.hash result without the upper-casing that
        // LoginRequest, RegisterRequest and ChangePasswordRequest apply.
        addParams("password", HashUtil.hash(password));
    }


    @Override
    protected String getUrl() {
        return "/user/password/verify";
    }

    @Override
    protected ResultBean<Object> fromJson(String json) throws Exception {
        return new Gson().fromJson(json, new VerifyPasswordTypeToken(this).getType());
    }
}
