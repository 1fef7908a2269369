/*
 * Attached to the list's refresh layout. Pulling down calls loadPage(1), which resets to page 0 so
 * the fetched page replaces the current messages.
 */
package com.norvavan.hoursekeeper.business.mine.message;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

class MessageReloadListener implements OnRefreshListener {
    final MessageCenterActivity activity;

    MessageReloadListener(MessageCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        activity.loadPage(1);
    }
}
