/*
 * A named Gson TypeToken subclass that captures ResultBean<Object>, so the add-person reply can be
 * parsed with its generic type.
 */
package com.norvavan.hoursekeeper.library.protocol.alarm;

import com.norvavan.base.net.common.ResultBean;
import com.google.gson.reflect.TypeToken;

class AddAlarmPersonTypeToken extends TypeToken<ResultBean<Object>> {

    final AddAlarmPersonRequest request;

    AddAlarmPersonTypeToken(AddAlarmPersonRequest request) {
        this.request = request;
    }
}
