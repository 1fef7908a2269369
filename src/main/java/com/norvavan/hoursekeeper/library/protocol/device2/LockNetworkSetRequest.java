/*
 * Sends network settings for a lock to /device/lock/network/set. Two constructors build different
 * parameter sets for the same path, and either reply is parsed into an untyped ResultBean.
 */
package com.norvavan.hoursekeeper.library.protocol.device2;

import com.norvavan.base.net.common.ResultBean;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.hoursekeeper.library.protocol.base.ProtocolRequest;
import com.google.gson.Gson;

/**
 *设置锁的网络
 */

public class LockNetworkSetRequest extends ProtocolRequest<Object> {
    /**
     * Full form: names the network, passes networkPa as given, and sets isEnable; no isDelete
     * parameter is added.
     */
    public LockNetworkSetRequest(String deviceId, String networkName, String networkPa,Boolean isEnable, ResultCallback<Object> callback) {
        super(callback);
        addParams("deviceId", deviceId);
        addParams("networkName", networkName);
        addParams("networkPa", networkPa);
        addParams("isEnable", isEnable);
    }

    /**
     * Short form: sends only the enable and delete flags, with no network name or networkPa.
     */
    public LockNetworkSetRequest(String deviceId, Boolean isEnable, Boolean isDelete, ResultCallback<Object> callback) {
        super(callback);
        addParams("deviceId", deviceId);
        addParams("isEnable", isEnable);
        addParams("isDelete", isDelete);
    }

    @Override
    protected String getUrl() {
        return "/device/lock/network/set";
    }

    @Override
    protected ResultBean<Object> fromJson(String json) throws Exception {
        return new Gson().fromJson(json, new LockNetworkSetTypeToken().getType());
    }
}
