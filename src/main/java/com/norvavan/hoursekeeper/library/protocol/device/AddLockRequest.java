/*
 * Registers a lock at /device/lock/add, using a caller-built DeviceInfoRequest as the whole
 * parameter object, so nothing is added here. The reply is parsed into ResultBean<Device>, which
 * gives the callback a Device.
 */
package com.norvavan.hoursekeeper.library.protocol.device;

import com.norvavan.base.net.common.ResultBean;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.hoursekeeper.library.protocol.bean.Device;
import com.norvavan.hoursekeeper.library.protocol.model.DeviceInfoRequest;
import com.norvavan.hoursekeeper.library.protocol.base.ProtocolRequest;
import com.google.gson.Gson;

public class AddLockRequest extends ProtocolRequest<Device> {

    public AddLockRequest(DeviceInfoRequest params, ResultCallback<Device> callback) {
        super(params, callback);
    }

    @Override
    protected String getUrl() {
        return "/device/lock/add";
    }

    @Override
    protected ResultBean<Device> fromJson(String json) throws Exception {
        return new Gson().fromJson(json, new AddLockTypeToken(this).getType());
    }

}
