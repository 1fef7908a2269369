/*
 * Passes a loading dialog's dismissal to the owning LoadingDialogHelper's callback, when one is
 * set; unlike a cancel, it closes no other dialogs.
 */
package com.norvavan.hoursekeeper.library.dialog;

import android.content.DialogInterface;

class LoadingDismissListener implements DialogInterface.OnDismissListener {
    final LoadingDialogHelper helper;

    LoadingDismissListener(LoadingDialogHelper loadingDialogHelper) {
        this.helper = loadingDialogHelper;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (helper.callback != null) {
            helper.callback.onDismiss();
        }
    }
}
