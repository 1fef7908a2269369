/*
 * Adapts a BleConnectDialog.BleConnectListener into a DialogListener: confirm is forwarded to
 * doSomething and cancel to doCancle.
 */
package com.norvavan.hoursekeeper.library.dialog;

import android.view.View;

import com.norvavan.hoursekeeper.library.listener.DialogListener;

/**
 * Runs the matching BleConnectListener method first, then the DialogListener default.
 */
final class DialogCallbackAdapter extends DialogListener {
    final BleConnectDialog.BleConnectListener actions;

    DialogCallbackAdapter(BleConnectDialog.BleConnectListener actions) {
        this.actions = actions;
    }

    @Override
    public boolean onConfirm(View view) {
        actions.doSomething();

        // The result still comes from the DialogListener default, so doSomething has no say in
        // what onConfirm returns.
        return super.onConfirm(view);
    }

    @Override
    public void onCancel(View view) {
        actions.doCancle();

        super.onCancel(view);
    }
}
