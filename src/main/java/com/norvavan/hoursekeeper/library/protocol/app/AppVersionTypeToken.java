/*
 * Fixes ResultBean<AppVersionInfo> in its superclass declaration, so TypeToken.getType() returns
 * that full parameterized type for Gson in AppVersionRequest.fromJson.
 */
package com.norvavan.hoursekeeper.library.protocol.app;

import com.norvavan.base.net.common.ResultBean;
import com.norvavan.hoursekeeper.library.protocol.bean.AppVersionInfo;
import com.google.gson.reflect.TypeToken;

/**
 * 描 述：获取最新版本
 */

class AppVersionTypeToken extends TypeToken<ResultBean<AppVersionInfo>> {

    final AppVersionRequest request;

    AppVersionTypeToken(AppVersionRequest request) {
        super();
        this.request = request;
    }
}
