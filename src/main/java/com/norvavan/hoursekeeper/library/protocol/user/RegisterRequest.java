/*
 * Registers a new account at /user/register and parses the reply into a ResultBean of UserInfo.
 * Both constructors send the phone, the upper-cased HashUtil hash of the password, the SMS code
 * and the area name and code; the longer one also sends a WeChat access token and openId.
 */
package com.norvavan.hoursekeeper.library.protocol.user;

import com.norvavan.base.framework.util.HashUtil;
import com.norvavan.base.net.common.ResultBean;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.hoursekeeper.library.protocol.bean.UserInfo;
import com.norvavan.hoursekeeper.library.protocol.base.ProtocolRequest;
import com.google.gson.Gson;

public class RegisterRequest extends ProtocolRequest<UserInfo> {

    public RegisterRequest(String userName, String password, String sms, String accessToken, String openId, String areaName, String areaCode, ResultCallback<UserInfo> callback) {
        super(callback);
        String md5str = HashUtil.hash(password).toUpperCase();
        addParams("phone", userName);
        addParams("password", md5str);
        addParams("sms", sms);
        // The WeChat token is a plain param here under the key WeChartAccessToken, unlike the
        // header that LoginRequest uses for its token.
        addParams("WeChartAccessToken", accessToken);
        addParams("openId", openId);
        addParams("userAddress", areaName);
        addParams("userAddressCode", areaCode);
    }

    /**
     * Without WeChat data the WeChartAccessToken and openId keys are left out entirely rather than
     * sent empty.
     */
    public RegisterRequest(String userName, String password, String sms, String areaName, String areaCode,ResultCallback<UserInfo> callback) {
        super(callback);
        String md5str = HashUtil.hash(password).toUpperCase();
        addParams("phone", userName);
        addParams("password", md5str);
        addParams("sms", sms);
        addParams("userAddress", areaName);
        addParams("userAddressCode", areaCode);
    }

    @Override
    protected String getUrl() {
        return "/user/register";
    }

    @Override
    protected ResultBean<UserInfo> fromJson(String json) throws Exception {
        return new Gson().fromJson(json, new RegisterTypeToken(this).getType());
    }
}
