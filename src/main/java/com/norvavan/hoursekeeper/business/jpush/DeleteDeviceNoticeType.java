/*
 * Captures the DeleteDeviceNotice type as a Gson TypeToken so AntsJpushReceiver can deserialize
 * device-deletion payloads.
 */
package com.norvavan.hoursekeeper.business.jpush;

import com.norvavan.hoursekeeper.library.jpush.bean.DeleteDeviceNotice;
import com.google.gson.reflect.TypeToken;

class DeleteDeviceNoticeType extends TypeToken<DeleteDeviceNotice> {
    final AntsJpushReceiver receiver;

    DeleteDeviceNoticeType(AntsJpushReceiver receiver) {
        this.receiver = receiver;
    }
}
