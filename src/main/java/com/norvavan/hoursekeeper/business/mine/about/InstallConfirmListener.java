/*
 * Confirm handler for the install prompt that DownloadCallback shows after a download: confirming
 * starts the installer on the saved APK path through the updater's activity, then returns the base
 * listener's confirm result.
 */
package com.norvavan.hoursekeeper.business.mine.about;

import android.view.View;

import com.norvavan.base.framework.util.DeviceUtils;
import com.norvavan.hoursekeeper.library.listener.DialogListener;

class InstallConfirmListener extends DialogListener {

    final DownloadCallback downloadCallback;
    final String apkPath;

    InstallConfirmListener(DownloadCallback downloadCallback, String apkPath) {
        this.downloadCallback = downloadCallback;
        this.apkPath = apkPath;
    }

    @Override
    public boolean onConfirm(View view) {
        // 点击安装
        DeviceUtils.installApk(downloadCallback.updater.activity, apkPath);
        return super.onConfirm(view);
    }
}
