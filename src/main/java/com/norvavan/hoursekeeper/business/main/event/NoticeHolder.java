/*
 * Wraps one RootTransferNotice so it travels as a single object; only the constructor sets it.
 */
package com.norvavan.hoursekeeper.business.main.event;

import com.norvavan.hoursekeeper.library.jpush.bean.RootTransferNotice;

public class NoticeHolder {

    private RootTransferNotice notice;

    public NoticeHolder(RootTransferNotice notice) {
        this.notice = notice;
    }

    public RootTransferNotice getNotice() {
        return notice;
    }
}
