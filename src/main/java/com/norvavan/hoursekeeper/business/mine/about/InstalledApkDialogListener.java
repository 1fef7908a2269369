/*
 * Listener for the dialog VersionCheckCallback shows when an APK for the offered version is
 * already on disk. Confirming installs that stored file. Dismissing the dialog of an automatic
 * check saves its checkbox state as the per-version "do not show again" flag, which handleVersion
 * reads to skip that version next time.
 */
package com.norvavan.hoursekeeper.business.mine.about;

import android.view.View;

import com.norvavan.base.framework.util.DeviceUtils;
import com.norvavan.base.framework.util.PreferenceUtils;
import com.norvavan.hoursekeeper.library.dao.VersionApkInfo;
import com.norvavan.hoursekeeper.library.dialog.MessageDialog;
import com.norvavan.hoursekeeper.library.listener.DialogListener;
import com.norvavan.hoursekeeper.library.protocol.bean.AppVersionInfo;

class InstalledApkDialogListener extends DialogListener {

    final VersionCheckCallback callback;
    final VersionApkInfo apkInfo;
    final MessageDialog dialog;
    final AppVersionInfo versionInfo;

    InstalledApkDialogListener(VersionCheckCallback callback, VersionApkInfo apkInfo, MessageDialog dialog, AppVersionInfo versionInfo) {
        this.callback = callback;
        this.apkInfo = apkInfo;
        this.dialog = dialog;
        this.versionInfo = versionInfo;
    }

    @Override
    public boolean onConfirm(View view) {
        DeviceUtils.installApk(callback.updater.activity, apkInfo.getPath());
        return super.onConfirm(view);
    }

    @Override
    public void onDismiss() {
        // The dialog shows the checkbox only for automatic checks, so manual checks never write
        // the flag. Version code 42 uses the key "do_not_show_again_42".
        if (!callback.manual && dialog.getCheckBox().getVisibility() == View.VISIBLE) {
            PreferenceUtils.putBoolean(callback.updater.activity,
                    "do_not_show_again_" + (versionInfo).getVersionCode(),
                    Boolean.valueOf(dialog.getCheckBox().isChecked()));
        }
    }
}
