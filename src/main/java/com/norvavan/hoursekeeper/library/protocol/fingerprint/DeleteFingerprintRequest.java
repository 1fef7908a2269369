/*
 * Deletes one fingerprint named only by its fingerId parameter, with no device or user id. The
 * reply is parsed into an untyped ResultBean<Object>.
 */
package com.norvavan.hoursekeeper.library.protocol.fingerprint;

import com.norvavan.base.net.common.ResultBean;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.hoursekeeper.library.protocol.base.ProtocolRequest;
import com.google.gson.Gson;

/**
 * 删除Fingerprint(指纹)。
 */
public class DeleteFingerprintRequest extends ProtocolRequest<Object> {

    public DeleteFingerprintRequest(String fingerId, ResultCallback<Object> callback) {
        super(callback);
        addParams("fingerId", fingerId);
    }

    @Override
    protected String getUrl() {
        // This path ends in del, while the card delete path ends in delete.
        return "/device/lock/finger/del";
    }

    @Override
    protected ResultBean<Object> fromJson(String result) throws Exception {
        Gson gson = new Gson();
        return gson.fromJson(result, new DeleteFingerprintTypeToken(this).getType());
    }
}
