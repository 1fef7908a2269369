/*
 * Requests the alarm contacts for one device from /device/lock/alarm/persons and sends only
 * deviceId. The JSON reply becomes ResultBean<List<AlarmPerson>>. The list element type reaches
 * Gson through AlarmPersonListTypeToken, because a plain class literal would lose it to erasure.
 */
package com.norvavan.hoursekeeper.library.protocol.alarm;

import com.norvavan.base.net.common.ResultBean;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.hoursekeeper.library.protocol.bean.AlarmPerson;
import com.norvavan.hoursekeeper.library.protocol.base.ProtocolRequest;
import com.google.gson.Gson;

import java.util.List;

public class AlarmPersonListRequest extends ProtocolRequest<List<AlarmPerson>> {

    public AlarmPersonListRequest(String deviceId, ResultCallback<List<AlarmPerson>> cb) {
        super(cb);
        addParams("deviceId", deviceId);
    }

    @Override
    protected String getUrl() {
        return "/device/lock/alarm/persons";
    }

    @Override
    protected ResultBean<List<AlarmPerson>> fromJson(String json) throws Exception {
        return new Gson().fromJson(json, new AlarmPersonListTypeToken(this).getType());
    }
}
