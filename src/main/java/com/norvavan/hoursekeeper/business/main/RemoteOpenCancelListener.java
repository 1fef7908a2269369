/*
 * Listener for the "got it" notice shown after the user declines remote opening. When that notice
 * is dismissed, it switches the remote-open notification off on the server.
 */
package com.norvavan.hoursekeeper.business.main;

import android.view.View;

import com.norvavan.hoursekeeper.library.listener.DialogListener;

class RemoteOpenCancelListener extends DialogListener {

    final RemoteOpenConfirmListener parentListener;

    RemoteOpenCancelListener(RemoteOpenConfirmListener parentListener) {
        this.parentListener = parentListener;
    }

    @Override
    public boolean onConfirm(View view) {
        return super.onConfirm(view);
    }

    @Override
    public void onDismiss() {
        // Done on dismiss rather than on confirm, so closing the notice either way turns the
        // setting off.
        parentListener.fragment.setRemoteOpenState(false);
        super.onDismiss();
    }
}
