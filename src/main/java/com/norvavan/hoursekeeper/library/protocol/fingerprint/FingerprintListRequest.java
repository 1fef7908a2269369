/*
 * Queries the fingerprints for one user on one device, sending deviceId and userId as named
 * parameters. The reply is parsed into a ResultBean holding a list of Fingerprint.
 */
package com.norvavan.hoursekeeper.library.protocol.fingerprint;

import com.norvavan.base.net.common.ResultBean;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.hoursekeeper.library.protocol.base.ProtocolRequest;
import com.norvavan.hoursekeeper.library.protocol.bean.Fingerprint;
import com.google.gson.Gson;

import java.util.List;

/**
 * 获取Fingerprint列表(指纹)。
 */
public class FingerprintListRequest extends ProtocolRequest<List<Fingerprint>> {


    public FingerprintListRequest(String deviceId, String userId, ResultCallback<List<Fingerprint>> callback) {
        super(callback);
        addParams("deviceId", deviceId);
        addParams("userId", userId);
    }

    @Override
    protected String getUrl() {
        // The list comes from the user fingers path, not a finger/list path like the card list
        // request uses.
        return "/device/lock/user/fingers";
    }

    @Override
    protected ResultBean<List<Fingerprint>> fromJson(String result) throws Exception {
        Gson gson = new Gson();
        return gson.fromJson(result, new FingerprintListTypeToken(this).getType());
    }
}
