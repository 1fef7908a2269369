/*
 * Asks /user/sms to send an SMS code to a phone for registration, login or password reset, reading
 * the reply as a ResultBean of Object.
 */
package com.norvavan.hoursekeeper.library.protocol.user;

import com.norvavan.base.net.common.ResultBean;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.hoursekeeper.library.protocol.base.ProtocolRequest;
import com.google.gson.Gson;

public class SmsRequest extends ProtocolRequest<Object> {

    public static final int SMS_TYPE_REGISTER = 0;
    public static final int SMS_TYPE_LOGIN = 1;
    public static final int SMS_TYPE_RESET_PASSWORD = 2;

    public SmsRequest(String phone,  int sendModel,ResultCallback callback) {
        super(callback);
        // The send model goes out as a decimal string under type; for example
        // SMS_TYPE_RESET_PASSWORD gives "2". Any other int is sent unchecked.
        addParams("type", String.valueOf(sendModel));
        addParams("phone", phone);
    }

    @Override
    protected String getUrl() {
        return "/user/sms";
    }

    @Override
    protected ResultBean<Object> fromJson(String json) throws Exception {
        return new Gson().fromJson(json, new SmsTypeToken(this).getType());
    }

}
