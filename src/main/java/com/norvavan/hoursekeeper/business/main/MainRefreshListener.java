/*
 * Pull-to-refresh handler that reloads the home device list.
 */
package com.norvavan.hoursekeeper.business.main;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

class MainRefreshListener implements OnRefreshListener {

    final MainHomeFragment2 fragment;

    MainRefreshListener(MainHomeFragment2 mainHomeFragment2) {
        this.fragment = mainHomeFragment2;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // true stops DeviceListCallback from also showing the loading dialog, since the refresh
        // header is already showing.
        fragment.requestDevices(true);
    }
}
