/*
 * Asks /device/lock/isAllowPhoneUnlock whether the current user may open the lock by phone, and
 * hands the parsed AllowBluetoothResponse to the callback. Type 2 uses the same path with
 * CanOpenFar as its bean.
 */
package com.norvavan.hoursekeeper.type3.protocol.request;

import com.norvavan.base.net.common.ResultBean;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.hoursekeeper.library.protocol.base.ProtocolRequest;
import com.norvavan.hoursekeeper.library.protocol.model.device.BaseRequest;
import com.norvavan.hoursekeeper.type3.protocol.Response.AllowBluetoothResponse;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class DeviceAllowBluetoothRequest extends ProtocolRequest<AllowBluetoothResponse> {

    public DeviceAllowBluetoothRequest(BaseRequest request, ResultCallback<AllowBluetoothResponse> callback) {
        super(request, callback);
    }

    @Override
    protected String getUrl() {
        return "/device/lock/isAllowPhoneUnlock";
    }

    @Override
    protected ResultBean<AllowBluetoothResponse> fromJson(String json) throws Exception {
        // The JSON field isAllowPhoneUnlock fills the bean's field of the same name, since Gson
        // matches fields by name.
        Gson gson = new Gson();
        return gson.fromJson(json, new TypeToken<ResultBean<AllowBluetoothResponse>>() { }.getType());
    }
}
