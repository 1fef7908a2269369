/*
 * Receives the server reply to PersonalDataActivity.setRemoteOpenEnabled; the callers have already
 * changed the local remote-open status before the request goes out.
 */
package com.norvavan.hoursekeeper.business.mine.personal;

import com.norvavan.base.net.common.ResultCallback;

class RemoteOpenCallback extends ResultCallback<Object> {
    final PersonalDataActivity activity;

    RemoteOpenCallback(PersonalDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object response, int id, String requestName) {

    }

    @Override
    public void onFailure(int code, String msg) {

    }
}
