/*
 * Answers pull-to-refresh with a fresh load: any mode other than 2 makes loadPage reset the
 * counter to page 0 and the callback replace the list.
 */
package com.norvavan.hoursekeeper.business.mine.feedback.feedback.fragment;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

class MineRefreshListener implements OnRefreshListener {
    final MineProblemFragment fragment;

    MineRefreshListener(MineProblemFragment mineProblemFragment) {
        this.fragment = mineProblemFragment;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        fragment.loadPage(1);
    }
}
