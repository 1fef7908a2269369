/*
 * Adds a lock through /device/lock/add and parses the reply into a Device. Unlike the other
 * requests here, its constructor takes DeviceAddParams, so the parameters come from that class's
 * setters.
 */
package com.norvavan.hoursekeeper.type3.protocol.request;

import com.norvavan.base.net.common.ResultBean;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.hoursekeeper.library.protocol.base.ProtocolRequest;
import com.norvavan.hoursekeeper.library.protocol.bean.Device;
import com.norvavan.hoursekeeper.type3.protocol.params.DeviceAddParams;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class DeviceAddRequest extends ProtocolRequest<Device> {
    public DeviceAddRequest(DeviceAddParams request, ResultCallback<Device> callback) {
        super(request, callback);
    }

    @Override
    protected String getUrl() {
        return "/device/lock/add";
    }

    @Override
    protected ResultBean<Device> fromJson(String json) throws Exception {
        // The TypeToken gives Gson the ResultBean<Device> type, so the data field is built as a
        // Device rather than left as generic JSON maps.
        Gson gson = new Gson();
        return gson.fromJson(json, new TypeToken<ResultBean<Device>>(){}.getType());
    }
}
