/*
 * Holds ResultBean<UserInfo> as its superclass type argument, so getType() returns that
 * parameterized type for UserIconRequest.fromJson to give Gson.
 */
package com.norvavan.hoursekeeper.library.protocol.avatar;

import com.norvavan.base.net.common.ResultBean;
import com.norvavan.hoursekeeper.library.protocol.bean.UserInfo;
import com.google.gson.reflect.TypeToken;

/**
 * 用户头像上传
 */

class UserIconTypeToken extends TypeToken<ResultBean<UserInfo>> {

    final UserIconRequest request;

    UserIconTypeToken(UserIconRequest request) {
        super();
        this.request = request;
    }
}
