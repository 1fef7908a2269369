/*
 * An abstract base for the protocol POST requests that only decides how the parameter object is
 * set up.
 */
package com.norvavan.hoursekeeper.library.protocol.base;

import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.base.net.params.RequestParams;
import com.norvavan.base.net.request.PostRequest;
import com.norvavan.hoursekeeper.library.protocol.model.device.BaseRequest;

public abstract class ProtocolRequest<T> extends PostRequest<T> {

    public ProtocolRequest() {
        this.mParams = new BaseRequest();
    }

    public ProtocolRequest(ResultCallback<T> cb) {
        // Chains to the no-arg constructor first, so callback-only requests start with a fresh
        // BaseRequest as mParams.
        this();
        this.mCallback = cb;
    }

    public ProtocolRequest(RequestParams params, ResultCallback<T> cb) {
        // With this constructor the parameters come from the caller, and no BaseRequest is created
        // here.
        super(params, cb);
    }
}
