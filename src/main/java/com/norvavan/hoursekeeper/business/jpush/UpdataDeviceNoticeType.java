/*
 * Captures the UpdataDeviceNotice type as a Gson TypeToken so AntsJpushReceiver can deserialize
 * firmware-update payloads.
 */
package com.norvavan.hoursekeeper.business.jpush;

import com.norvavan.hoursekeeper.library.jpush.bean.UpdataDeviceNotice;
import com.google.gson.reflect.TypeToken;

class UpdataDeviceNoticeType extends TypeToken<UpdataDeviceNotice> {
    final AntsJpushReceiver receiver;

    UpdataDeviceNoticeType(AntsJpushReceiver receiver) {
        this.receiver = receiver;
    }
}
