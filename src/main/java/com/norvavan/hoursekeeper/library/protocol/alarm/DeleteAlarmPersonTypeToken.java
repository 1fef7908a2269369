/*
 * A Gson TypeToken subclass that fixes ResultBean<Object> as the parse target for the
 * delete-person reply.
 */
package com.norvavan.hoursekeeper.library.protocol.alarm;

import com.norvavan.base.net.common.ResultBean;
import com.google.gson.reflect.TypeToken;

class DeleteAlarmPersonTypeToken extends TypeToken<ResultBean<Object>> {

    final DeleteAlarmPersonRequest request;

    DeleteAlarmPersonTypeToken(DeleteAlarmPersonRequest request) {
        this.request = request;
    }
}
