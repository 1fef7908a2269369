/*
 * Pulling up at the end of the list calls loadPage(2), which advances pageNum and appends the next
 * page of up to pageSize messages.
 */
package com.norvavan.hoursekeeper.business.mine.message;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

class MessageLoadMoreListener implements OnLoadMoreListener {
    final MessageCenterActivity activity;

    MessageLoadMoreListener(MessageCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        activity.loadPage(2);
    }
}
