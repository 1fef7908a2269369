/*
 * Listener for the download offer shown on AppUpdater's shared confirm dialog. Confirming calls
 * downloadApk with the version's URL. Dismissing the dialog of an automatic check stores its
 * checkbox as the per-version "do not show again" flag that VersionCheckCallback reads.
 */
package com.norvavan.hoursekeeper.business.mine.about;

import android.view.View;

import com.norvavan.base.framework.util.PreferenceUtils;
import com.norvavan.hoursekeeper.library.listener.DialogListener;
import com.norvavan.hoursekeeper.library.protocol.bean.AppVersionInfo;

class UpdateDialogListener extends DialogListener {

    final VersionCheckCallback callback;
    final AppVersionInfo versionInfo;

    UpdateDialogListener(VersionCheckCallback callback, AppVersionInfo versionInfo) {
        this.callback = callback;
        this.versionInfo = versionInfo;
    }

    @Override
    public boolean onConfirm(View view) {
        callback.updater.downloadApk(versionInfo, versionInfo.getVersionUrl());
        return super.onConfirm(view);
    }

    @Override
    public void onDismiss() {
        // Reads the shared confirmDialog, so the checkbox visibility is whatever the last
        // setCheckBoxVisible call on it set.
        if (!callback.manual && callback.updater.confirmDialog.getCheckBox().getVisibility() == View.VISIBLE) {
            PreferenceUtils.putBoolean(callback.updater.activity,
                    "do_not_show_again_" + (versionInfo).getVersionCode(),
                    Boolean.valueOf(callback.updater.confirmDialog.getCheckBox().isChecked()));
        }
    }
}
