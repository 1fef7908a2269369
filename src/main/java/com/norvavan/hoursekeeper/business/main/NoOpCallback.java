/*
 * Callback for the remote-open notification request that discards the response on both success and
 * failure.
 */
package com.norvavan.hoursekeeper.business.main;

import com.norvavan.base.net.common.ResultCallback;

class NoOpCallback extends ResultCallback<Object> {

    final MainHomeFragment2 fragment;

    NoOpCallback(MainHomeFragment2 mainHomeFragment2) {
        this.fragment = mainHomeFragment2;
    }

    @Override
    public void onSuccess(Object result, int statusCode, String message) {

    }

    @Override
    public void onFailure(int statusCode, String msg) {

    }
}
