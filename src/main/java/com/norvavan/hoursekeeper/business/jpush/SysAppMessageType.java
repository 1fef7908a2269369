/*
 * Captures the SysAppMessage type as a Gson TypeToken so AntsJpushReceiver can deserialize
 * app-message payloads.
 */
package com.norvavan.hoursekeeper.business.jpush;

import com.norvavan.hoursekeeper.library.jpush.bean.SysAppMessage;
import com.google.gson.reflect.TypeToken;

class SysAppMessageType extends TypeToken<SysAppMessage> {
    final AntsJpushReceiver receiver;

    SysAppMessageType(AntsJpushReceiver receiver) {
        this.receiver = receiver;
    }
}
