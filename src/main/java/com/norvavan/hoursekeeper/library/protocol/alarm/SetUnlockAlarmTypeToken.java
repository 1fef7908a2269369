/*
 * A Gson TypeToken for ResultBean<Object>, used to parse the reply to the unlock-alarm setting.
 */
package com.norvavan.hoursekeeper.library.protocol.alarm;

import com.norvavan.base.net.common.ResultBean;
import com.google.gson.reflect.TypeToken;

class SetUnlockAlarmTypeToken extends TypeToken<ResultBean<Object>> {
    final SetUnlockAlarmRequest request;

    SetUnlockAlarmTypeToken(SetUnlockAlarmRequest request) {
        this.request = request;
    }
}
