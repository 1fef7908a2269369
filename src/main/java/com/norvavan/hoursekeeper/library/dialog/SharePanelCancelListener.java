/*
 * Closes the share panel from its cancel button, logging any exception thrown by dismiss() instead
 * of letting it propagate.
 */
package com.norvavan.hoursekeeper.library.dialog;

import android.view.View;

import com.norvavan.base.framework.util.Logger;

class SharePanelCancelListener implements View.OnClickListener {
    final SharePanelDialog dialog;

    SharePanelCancelListener(SharePanelDialog sharePanelDialog) {
        this.dialog = sharePanelDialog;
    }

    @Override
    public void onClick(View v) {
        try {
            dialog.dismiss();
        } catch (Exception e) {
            Logger.e("SharePannelDialog", e.getMessage());
        }
    }
}
