/*
 * Captures ResultBean<Integer> through its superclass type argument, so getType() gives Gson the
 * boxed Integer payload type for LockStatusRequest.
 */
package com.norvavan.hoursekeeper.library.protocol.app;

import com.norvavan.base.net.common.ResultBean;
import com.google.gson.reflect.TypeToken;

/**
 * 描 述：门锁状态查询
 */



class LockStatusTypeToken extends TypeToken<ResultBean<Integer>> {

    final LockStatusRequest request;

    LockStatusTypeToken(LockStatusRequest request) {
        super();
        this.request = request;
    }
}
