/*
 * Attached to the empty-state layout. Pulling it down calls loadPage(1), which resets to page 0
 * and replaces the list with fresh results.
 */
package com.norvavan.hoursekeeper.business.mine.message;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

class MessageRefreshListener implements OnRefreshListener {
    final MessageCenterActivity activity;

    MessageRefreshListener(MessageCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        activity.loadPage(1);
    }
}
