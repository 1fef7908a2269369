/*
 * TypeToken for ResultBean<List<LockMessage>>; subclassing keeps the list element type that
 * erasure would drop, so Gson builds LockMessage objects.
 */
package com.norvavan.hoursekeeper.library.protocol.message;

import com.norvavan.base.net.common.ResultBean;
import com.norvavan.hoursekeeper.library.protocol.bean.LockMessage;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class LockMessageListResultType extends TypeToken<ResultBean<List<LockMessage>>> {
    final LockMessageListRequest request;

    LockMessageListResultType(LockMessageListRequest request) {
        this.request = request;
    }
}
