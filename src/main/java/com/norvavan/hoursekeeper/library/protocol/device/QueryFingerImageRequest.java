/*
 * Queries a fingerprint image at /device/lock/queryFingerImage using caller-built BaseRequest
 * parameters. The reply is parsed as ResultBean<String>, so the result reaches the callback as a
 * single String value.
 */
package com.norvavan.hoursekeeper.library.protocol.device;

import com.norvavan.base.net.common.ResultBean;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.hoursekeeper.library.protocol.model.device.BaseRequest;
import com.norvavan.hoursekeeper.library.protocol.base.ProtocolRequest;
import com.google.gson.Gson;

/**
 * 查询指纹图片
 */
public class QueryFingerImageRequest extends ProtocolRequest<String> {

    public QueryFingerImageRequest(BaseRequest params, ResultCallback<String> callback) {
        super(params, callback);
    }

    @Override
    protected String getUrl() {
        return "/device/lock/queryFingerImage";
    }

    @Override
    protected ResultBean<String> fromJson(String json) throws Exception {
        return new Gson().fromJson(json, new QueryFingerImageTypeToken(this).getType());
    }

}
