/*
 * Logs a user in at /user/login and parses the reply into a ResultBean of UserInfo. Three
 * constructors fit the login modes: phone with password and SMS code, WeChat openId, or phone with
 * an access token. Each sends the login type as a decimal string, and the caller must pass the
 * LOGIN_TYPE constant that matches the constructor, since none of them checks it.
 */
package com.norvavan.hoursekeeper.library.protocol.user;

import com.norvavan.base.framework.util.HashUtil;
import com.norvavan.base.net.common.ResultBean;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.hoursekeeper.library.protocol.bean.UserInfo;
import com.norvavan.hoursekeeper.library.protocol.base.ProtocolRequest;
import com.google.gson.Gson;

public class LoginRequest extends ProtocolRequest<UserInfo> {

    public static final int LOGIN_TYPE_PASSWORD = 0;
    public static final int LOGIN_TYPE_SMS = 1;
    public static final int LOGIN_TYPE_WECHAT = 2;
    public static final int LOGIN_TYPE_ACCESS_TOKEN = 3;

    /**
     * 手机号 密码登录
     *
     * @param phone    手机号
     * @param password 密码
     */
    public LoginRequest(int loginType, String phone, String password, String sms,ResultCallback<UserInfo> callback) {
        super(callback);
        // The password is hashed with HashUtil and upper-cased before sending; sms is added too,
        // whichever login type is given.
        String md5str = HashUtil.hash(password).toUpperCase();
        addParams("loginType", String.valueOf(loginType));
        addParams("phone", phone);
        addParams("password", md5str);
        addParams("sms", sms);
    }

    /**
     * openId登录
     *
     * @param openId    微信openId
     */
    public LoginRequest(int loginType, String openId, ResultCallback<UserInfo> callback) {
        super(callback);
        addParams("loginType", String.valueOf(loginType));
        addParams("openId",openId);
    }

    /**
     * 手机号 accessToken 登录
     *
     * @param phone    手机号
     */
    public LoginRequest(int loginType, String phone, String accessToken,ResultCallback<UserInfo> callback) {
        super(callback);
        addParams("loginType", String.valueOf(loginType));
        addParams("phone", phone);
        // The access token travels as the accessToken request header, not as a param.
        addHeader("accessToken", accessToken);
    }

    @Override
    protected String getUrl() {
        return "/user/login";
    }

    @Override
    protected ResultBean<UserInfo> fromJson(String json) throws Exception {
        return new Gson().fromJson(json, new LoginTypeToken(this).getType());
    }
}
