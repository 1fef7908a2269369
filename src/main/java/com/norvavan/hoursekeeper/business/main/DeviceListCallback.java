/*
 * Handles the server's device-list response for MainHomeFragment2. On success it replaces the
 * fragment's devices, rebuilds the pager through updateFragments, stores the list, and sends the
 * devices to the push tag parameters. onStart and onAfter open and close the loading indicator and
 * the pull-to-refresh around each request.
 */
package com.norvavan.hoursekeeper.business.main;

import com.norvavan.base.framework.util.ToastUtil;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.hoursekeeper.library.common.DeviceStorage;
import com.norvavan.hoursekeeper.library.jpush.PushTagBuilder;
import com.norvavan.hoursekeeper.library.protocol.bean.Device;
import com.norvavan.jpush.core.JpushHelper;

import java.util.List;

import okhttp3.Request;

class DeviceListCallback extends ResultCallback<List<Device>> {

    final MainHomeFragment2 fragment;

    /**
     * False for the initial load and for event reloads, true for pull-to-refresh.
     */
    private final boolean showLoading;

    DeviceListCallback(MainHomeFragment2 mainHomeFragment2, boolean showLoading) {
        this.fragment = mainHomeFragment2;
        this.showLoading = showLoading;
    }

    @Override
    public void onSuccess(List<Device> result, int statusCode, String message) {
        handleDevices(result, statusCode, message);
    }

    @Override
    public void onStart(Request request, int statusCode) {
        // The dialog is shown only when showLoading is false, so a pull-to-refresh shows the
        // refresh header alone.
        if (!showLoading) {
            fragment.loadingHelper.showLoading();
        }
    }

    @Override
    public void onAfter(int statusCode) {
        fragment.loadingHelper.dismissAll();
        // Ends the pull-to-refresh animation, whichever way the request started.
        fragment.mDataBinding.rootLayout.finishRefresh();
    }

    public void handleDevices(List<Device> result, int statusCode, String message) {
        // The fragment's list object is refilled in place, and a null result leaves it empty, so
        // the pager is rebuilt with only the indicator page.
        fragment.devices.clear();
        if (result != null) {
            fragment.devices.addAll(result);
        }
        fragment.updateFragments();
        // The account's locks, which the firmware push and its update list read.
        DeviceStorage.saveDeviceList(fragment.devices);

        ((PushTagBuilder)JpushHelper.getParams()).setDevices(fragment.devices)
                .sendParams();
    }

    @Override
    public void onFailure(int statusCode, String msg) {
        ToastUtil.show(msg);
    }
}
