/*
 * Keeps ResultBean<UserInfo> in its superclass type argument; getType() returns this parameterized
 * type for UpdateUserInfoRequest.fromJson to give Gson.
 */
package com.norvavan.hoursekeeper.library.protocol.user;

import com.norvavan.base.net.common.ResultBean;
import com.norvavan.hoursekeeper.library.protocol.bean.UserInfo;
import com.google.gson.reflect.TypeToken;

class UpdateUserInfoTypeToken extends TypeToken<ResultBean<UserInfo>> {

    final UpdateUserInfoRequest request;

    UpdateUserInfoTypeToken(UpdateUserInfoRequest request) {
        super();
        this.request = request;
    }
}
