/*
 * Holds ResultBean<UserInfo> in its superclass declaration so getType() gives Gson the
 * parameterized type for RegisterRequest.fromJson, whichever constructor built the request.
 */
package com.norvavan.hoursekeeper.library.protocol.user;

import com.norvavan.base.net.common.ResultBean;
import com.norvavan.hoursekeeper.library.protocol.bean.UserInfo;
import com.google.gson.reflect.TypeToken;

class RegisterTypeToken extends TypeToken<ResultBean<UserInfo>> {

    final RegisterRequest request;

    RegisterTypeToken(RegisterRequest request) {
        super();
        this.request = request;
    }
}
