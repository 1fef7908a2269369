// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh:SmartRefreshLayout 1.1.x), which no registry serves.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/** Called when the user pulls the bottom of the content up past the footer and lets go. */
public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
