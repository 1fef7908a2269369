/*
 * Sets which unlock methods a user may use on a lock. deviceId and userId are added, the method
 * list is joined into one comma-separated string, and all go to
 * /device/lock/relation/unlockMethod/set with an untyped ResultBean reply.
 */
package com.norvavan.hoursekeeper.library.protocol.lock;

import com.norvavan.base.framework.util.CollectionUtil;
import com.norvavan.base.net.common.ResultBean;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.hoursekeeper.library.protocol.base.ProtocolRequest;
import com.google.gson.Gson;

import java.util.List;

/**
 * 解锁方式开关设置
 */

public class LockUnlockMethodSetRequest extends ProtocolRequest<Object> {

    public LockUnlockMethodSetRequest(String deviceId, String userId, List<String> unlockMethod, ResultCallback<Object> callback) {
        super(callback);
        addParams("deviceId", deviceId);
        addParams("userId", userId);
        StringBuilder data = new StringBuilder("");
        // If CollectionUtil.isNotEmpty rejects the list, no unlockMethod key is added at all.
        if (CollectionUtil.isNotEmpty(unlockMethod)) {
            for (int i = 0; i < unlockMethod.size(); i++) {
                // A comma goes before every element but the first, so a list of "1", "2", "3"
                // yields "1,2,3".
                if (i > 0) {
                    data.append(",");
                }
                data.append(unlockMethod.get(i));
            }
            addParams("unlockMethod", data.toString());
        }
    }

    @Override
    protected String getUrl() {
        return "/device/lock/relation/unlockMethod/set";
    }

    @Override
    protected ResultBean<Object> fromJson(String json) throws Exception {
        return new Gson().fromJson(json, new LockUnlockMethodSetTypeToken().getType());
    }
}
