// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh:SmartRefreshLayout 1.1.x), which no registry serves:
// only the members this app calls on the layout handed to its listeners.
package com.scwang.smartrefresh.layout.api;

/** The refresh layout as the refresh and load-more listeners see it. */
public interface RefreshLayout {

    /** Marks whether the list has reached its last page; while true, pulling up loads nothing more. */
    RefreshLayout setNoMoreData(boolean noMoreData);
}
