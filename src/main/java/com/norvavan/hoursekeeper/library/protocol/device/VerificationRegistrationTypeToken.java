/*
 * A Gson TypeToken subclass whose captured ResultBean<String> type is used to parse the
 * registration-verification reply.
 */
package com.norvavan.hoursekeeper.library.protocol.device;

import com.norvavan.base.net.common.ResultBean;
import com.google.gson.reflect.TypeToken;

class VerificationRegistrationTypeToken extends TypeToken<ResultBean<String>> {

    final VerificationRegistrationRequest request;

    VerificationRegistrationTypeToken(VerificationRegistrationRequest request) {
        this.request = request;
    }
}
