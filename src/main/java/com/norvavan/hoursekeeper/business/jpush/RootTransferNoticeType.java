/*
 * Captures the RootTransferNotice type as a Gson TypeToken so AntsJpushReceiver can deserialize
 * ownership-transfer payloads.
 */
package com.norvavan.hoursekeeper.business.jpush;

import com.norvavan.hoursekeeper.library.jpush.bean.RootTransferNotice;
import com.google.gson.reflect.TypeToken;

class RootTransferNoticeType extends TypeToken<RootTransferNotice> {
    final AntsJpushReceiver receiver;

    RootTransferNoticeType(AntsJpushReceiver receiver) {
        this.receiver = receiver;
    }
}
