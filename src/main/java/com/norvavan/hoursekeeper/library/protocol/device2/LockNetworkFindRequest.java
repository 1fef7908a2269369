/*
 * Looks up the network a lock is on: one deviceId goes to /device/lock/network/find, and Gson
 * reads the reply through LockNetworkFindTypeToken into a ResultBean with a WifiInfo payload.
 */
package com.norvavan.hoursekeeper.library.protocol.device2;

import com.norvavan.base.net.common.ResultBean;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.hoursekeeper.library.protocol.base.ProtocolRequest;
import com.norvavan.hoursekeeper.library.protocol.bean.WifiInfo;
import com.google.gson.Gson;

/**
 *查询锁连接的网络详情
 */

public class LockNetworkFindRequest extends ProtocolRequest<WifiInfo> {

    public LockNetworkFindRequest(String deviceId, ResultCallback<WifiInfo> callback) {
        super(callback);
        addParams("deviceId", deviceId);
    }

    @Override
    protected String getUrl() {
        return "/device/lock/network/find";
    }

    @Override
    protected ResultBean<WifiInfo> fromJson(String json) throws Exception {
        // Gson builds a WifiInfo from the payload because the token fixes that type.
        return new Gson().fromJson(json, new LockNetworkFindTypeToken().getType());
    }
}
