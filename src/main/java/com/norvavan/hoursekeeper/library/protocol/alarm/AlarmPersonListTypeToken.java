/*
 * Captures ResultBean<List<AlarmPerson>> as a runtime Type. getType reads it from the generic
 * superclass, so the stored request has no effect on the result.
 */
package com.norvavan.hoursekeeper.library.protocol.alarm;

import com.norvavan.base.net.common.ResultBean;
import com.norvavan.hoursekeeper.library.protocol.bean.AlarmPerson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class AlarmPersonListTypeToken extends TypeToken<ResultBean<List<AlarmPerson>>> {

    final AlarmPersonListRequest request;

    AlarmPersonListTypeToken(AlarmPersonListRequest request) {
        this.request = request;
    }
}
