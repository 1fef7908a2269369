/*
 * Fetches a page of unlock records for a device at /device/lock/unlock/records, filtered by time,
 * user and record kind. The reply is parsed through UnlockRecordsTypeToken into a ResultBean
 * holding a List of UnlockRecord.
 */
package com.norvavan.hoursekeeper.library.protocol.device2;

import com.norvavan.base.net.common.ResultBean;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.hoursekeeper.library.protocol.base.ProtocolRequest;
import com.norvavan.hoursekeeper.library.protocol.bean.UnlockRecord;
import com.google.gson.Gson;

import java.util.List;

/**
 *获取开锁记录
 */

public class UnlockRecordsRequest extends ProtocolRequest<List<UnlockRecord>> {

    /**
     * Every value is added under a key equal to its parameter name. All the types are boxed, so a
     * caller can pass null for any of them.
     */
    public UnlockRecordsRequest(String deviceId, Integer pageNum, Integer pageSize, Long startTime,
                                Long endTime, String userId,
                                Integer recordType, Integer flag, Integer unlockMethod, Integer alarmType,
                                ResultCallback<List<UnlockRecord>> callback) {
        super(callback);
        addParams("deviceId", deviceId);
        addParams("pageNum", pageNum);
        addParams("pageSize", pageSize);
        // startTime and endTime are Long values passed through unchanged; nothing here checks that
        // startTime precedes endTime.
        addParams("startTime", startTime);
        addParams("endTime", endTime);
        addParams("userId", userId);
        addParams("recordType", recordType);
        addParams("flag", flag);
        addParams("unlockMethod", unlockMethod);
        addParams("alarmType", alarmType);

    }

    @Override
    protected String getUrl() {
        return "/device/lock/unlock/records";
    }

    @Override
    protected ResultBean<List<UnlockRecord>> fromJson(String json) throws Exception {
        return new Gson().fromJson(json, new UnlockRecordsTypeToken().getType());
    }
}
