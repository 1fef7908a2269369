/*
 * Passes a loading dialog's cancel event back to its LoadingDialogHelper: it tells the helper's
 * callback first, if one is set, and then closes every dialog that helper has shown.
 */
package com.norvavan.hoursekeeper.library.dialog;

import android.content.DialogInterface;

class LoadingCancelListener implements DialogInterface.OnCancelListener {
    final LoadingDialogHelper helper;

    LoadingCancelListener(LoadingDialogHelper loadingDialogHelper) {
        this.helper = loadingDialogHelper;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (helper.callback != null) {
            helper.callback.onCancel();
        }
        helper.dismissAll();

    }
}
