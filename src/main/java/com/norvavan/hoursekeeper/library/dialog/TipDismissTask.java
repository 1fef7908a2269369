/*
 * Timed task posted by TipDialog; it dismisses the dialog only if the dialog is still showing when
 * the delay ends.
 */
package com.norvavan.hoursekeeper.library.dialog;

class TipDismissTask implements Runnable {

    final TipDialog tipDialog;

    TipDismissTask(TipDialog tipDialog) {
        this.tipDialog = tipDialog;
    }

    @Override
    public void run() {
        if(tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
    }

}
