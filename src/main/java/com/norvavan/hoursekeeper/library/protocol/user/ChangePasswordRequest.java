/*
 * Changes the login password at /user/password/change in one of two ways chosen by the update
 * type: proving the old password, or using a phone number with an SMS code.
 */
package com.norvavan.hoursekeeper.library.protocol.user;

import com.norvavan.base.framework.util.HashUtil;
import com.norvavan.base.net.common.ResultBean;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.hoursekeeper.library.protocol.base.ProtocolRequest;
import com.google.gson.Gson;

/**
 * 描 述：修改登录密码
 */


public class ChangePasswordRequest extends ProtocolRequest<Object> {

    public static final int UPDATE_TYPE_BY_OLD_PASSWORD = 0;
    public static final int UPDATE_TYPE_BY_SMS = 1;

    public ChangePasswordRequest(int loginType,String oldPassword,String newPassword,String phone,String code,ResultCallback<Object> callback) {
        super(callback);
        // The new password is always sent as the upper-cased HashUtil.hash result, never as plain
        // text.
        String newPasswordStr = HashUtil.hash(newPassword).toUpperCase();
        addParams("updateType", loginType);
        addParams("newPwd",newPasswordStr);
        // Only UPDATE_TYPE_BY_OLD_PASSWORD (0) takes the hashed old password; any other value,
        // such as UPDATE_TYPE_BY_SMS (1), sends phone and sms instead and ignores oldPassword.
        if (loginType == UPDATE_TYPE_BY_OLD_PASSWORD) {
            String oldPasswordStr = HashUtil.hash(oldPassword).toUpperCase();
            addParams("oldPwd", oldPasswordStr);
        } else {
            addParams("phone", phone);
            addParams("sms", code);
        }
    }

    @Override
    protected String getUrl() {
        return "/user/password/change";
    }

    @Override
    protected ResultBean<Object> fromJson(String json) throws Exception {
        return new Gson().fromJson(json, new ChangePasswordTypeToken(this).getType());
    }
}
