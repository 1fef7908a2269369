/*
 * Common base of the request classes here; its constructor adds the headers each call carries.
 */
package com.norvavan.hoursekeeper.library.protocol.model.device;

import com.norvavan.base.framework.util.ScreenInfo;
import com.norvavan.base.framework.global.GlobalInfo;
import com.norvavan.base.net.params.RequestParams;
import com.norvavan.hoursekeeper.library.app.AntsApplication;

public class BaseRequest extends RequestParams {
    public BaseRequest() {
        // Headers are captured once, at construction, so the token and timestamp are those from
        // when the object was built, and the application instance must already exist by then.
        addHeader("accessToken", AntsApplication.getAppInstance().getAccessToken());
        // Milliseconds since the epoch, sent as a decimal string.
        addHeader("timestamp", String.valueOf(System.currentTimeMillis()));
        addHeader("format", "json");
        addHeader("os", "android");
        addHeader("versionCode", String.valueOf(GlobalInfo.getVersionCode()));
        addHeader("imei", ScreenInfo.getImei());
        addHeader("phoneUuid", ScreenInfo.getInstance().getPhoneUuid());
    }
}
