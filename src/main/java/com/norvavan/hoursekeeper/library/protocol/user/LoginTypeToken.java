/*
 * Captures ResultBean<UserInfo> through its superclass type argument, so all three LoginRequest
 * constructors share one parse into UserInfo.
 */
package com.norvavan.hoursekeeper.library.protocol.user;

import com.norvavan.base.net.common.ResultBean;
import com.norvavan.hoursekeeper.library.protocol.bean.UserInfo;
import com.google.gson.reflect.TypeToken;

class LoginTypeToken extends TypeToken<ResultBean<UserInfo>> {

    final LoginRequest request;

    LoginTypeToken(LoginRequest request) {
        super();
        this.request = request;
    }
}
