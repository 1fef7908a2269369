/*
 * Answers the load-more gesture by asking the fragment for the next page; mode 2 makes loadPage
 * advance the page counter and makes the callback append instead of replace.
 */
package com.norvavan.hoursekeeper.business.mine.feedback.feedback.fragment;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

class MineLoadMoreListener implements OnLoadMoreListener {
    final MineProblemFragment fragment;

    MineLoadMoreListener(MineProblemFragment mineProblemFragment) {
        this.fragment = mineProblemFragment;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        fragment.loadPage(2);
    }
}
