/*
 * Captures the OfflineNotice type as a Gson TypeToken so AntsJpushReceiver can deserialize
 * remote-logout payloads.
 */
package com.norvavan.hoursekeeper.business.jpush;

import com.norvavan.hoursekeeper.library.jpush.bean.OfflineNotice;
import com.google.gson.reflect.TypeToken;

class OfflineNoticeType extends TypeToken<OfflineNotice> {
    final AntsJpushReceiver receiver;

    OfflineNoticeType(AntsJpushReceiver receiver) {
        this.receiver = receiver;
    }
}
