/*
 * Turns the result of the user-count query for the current page into a remote-open event. The
 * event is stored on MainHomeFragment2, so later rebuilds re-post it, and it is posted on
 * EventBus.
 */
package com.norvavan.hoursekeeper.business.main;

import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.hoursekeeper.library.model.ValueHolder;

import org.greenrobot.eventbus.EventBus;

class RemoteStatusCallback extends ResultCallback<Integer> {

    final MainHomeFragment2 fragment;

    RemoteStatusCallback(MainHomeFragment2 mainHomeFragment2) {
        this.fragment = mainHomeFragment2;
    }

    @Override
    public void onSuccess(Integer result, int statusCode, String message) {
        handleRemoteStatus(result, statusCode, message);
    }

    public void handleRemoteStatus(Integer result, int statusCode, String message) {
        try {
            ValueHolder event = new ValueHolder();
            // The label is the device on the page that is current when the response arrives. On
            // the indicator page the index has no entry, and a null result fails the comparison
            // below; both throw and are caught, so no event is posted.
            event.setLabel(fragment.deviceEntries.get(fragment.currentPage).getDevice().getDeviceId());
            // A result of 1 marks the device online, and any other value marks it offline.
            if (result == 1) {
                //在线
                event.setEnabled(true);
            } else {
                //不在线
                event.setEnabled(false);
            }
            fragment.remoteOpenEvent = event;
            EventBus.getDefault().post(fragment.remoteOpenEvent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int statusCode, String msg) {

    }
}
