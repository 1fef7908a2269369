/*
 * Runs the enrollment check at /device/lock/verificationRegistration with caller-built BaseRequest
 * parameters and adds none itself. Gson parses the reply into ResultBean<String> through
 * VerificationRegistrationTypeToken, and the callback receives that String result.
 */
package com.norvavan.hoursekeeper.library.protocol.device;

import com.norvavan.base.net.common.ResultBean;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.hoursekeeper.library.protocol.model.device.BaseRequest;
import com.norvavan.hoursekeeper.library.protocol.base.ProtocolRequest;
import com.google.gson.Gson;

/**
 * 录入校验
 */
public class VerificationRegistrationRequest extends ProtocolRequest<String> {

    public VerificationRegistrationRequest(BaseRequest params, ResultCallback<String> callback) {
        super(params, callback);
    }

    @Override
    protected String getUrl() {
        return "/device/lock/verificationRegistration";
    }

    @Override
    protected ResultBean<String> fromJson(String json) throws Exception {
        return new Gson().fromJson(json, new VerificationRegistrationTypeToken(this).getType());
    }

}
