/*
 * Asks the server for the latest app version; no parameters are added, only the callback is handed
 * to the superclass.
 */
package com.norvavan.hoursekeeper.library.protocol.app;

import com.norvavan.base.net.common.ResultBean;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.hoursekeeper.library.protocol.bean.AppVersionInfo;
import com.norvavan.hoursekeeper.library.protocol.base.ProtocolRequest;
import com.google.gson.Gson;

/**
 * 描 述：获取最新版本
 */


public class AppVersionRequest extends ProtocolRequest<AppVersionInfo> {

    public AppVersionRequest(ResultCallback<AppVersionInfo> callback){
        super(callback);
    }

    @Override
    protected String getUrl() {
        return "/app/version/check";
    }

    @Override
    protected ResultBean<AppVersionInfo> fromJson(String json) throws Exception {
        // Gson needs the full generic type ResultBean<AppVersionInfo>, which the token subclass
        // keeps despite type erasure.
        return new Gson().fromJson(json, new AppVersionTypeToken(this).getType());
    }
}
