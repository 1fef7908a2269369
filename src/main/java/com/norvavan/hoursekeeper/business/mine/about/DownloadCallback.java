/*
 * Drives the progress dialog for one APK download and finishes the flow. onStart resets the dialog
 * to a 0 to 1000 scale, and inProgress maps the 0 to 1 fraction onto it. onSuccess makes an .apk
 * copy of the temp file, records it through AppUpdater.saveApkInfo and reuses the shared confirm
 * dialog to offer installation through InstallConfirmListener.
 */
package com.norvavan.hoursekeeper.business.mine.about;

import com.norvavan.base.framework.util.FileUtil;
import com.norvavan.base.framework.util.Logger;
import com.norvavan.base.framework.util.ToastUtil;
import com.norvavan.base.net.common.FileCallback;
import com.norvavan.hoursekeeper.R;
import com.norvavan.hoursekeeper.library.protocol.bean.AppVersionInfo;

import java.io.File;

import okhttp3.Request;

class DownloadCallback extends FileCallback {

    final AppUpdater updater;
    final AppVersionInfo versionInfo;

    DownloadCallback(AppUpdater updater, AppVersionInfo versionInfo) {
        this.updater = updater;
        this.versionInfo = versionInfo;
    }

    @Override
    public void onStart(Request request, int i) {
        updater.downloadDialog.show();
        // 重置进度条状态
        updater.downloadDialog.progressBar.setProgress(0);
        updater.downloadDialog.speedView.setText("");
        updater.downloadDialog.percentView.setText("");
        updater.downloadDialog.titleView.setText(R.string.common_download);
        updater.downloadDialog.messageView.setText(R.string.about_download_update_apk);
        // A maximum of 1000 gives one step per 0.1%, matching the one-decimal percent label.
        updater.downloadDialog.progressBar.setMax(1000);
    }

    @Override
    public void inProgress(final float progress, long total, int id) {
        Logger.log(String.format("progress:%.1f%%", progress * 100));
        // Progress 0.4567 gives bar value 456 and label "45.7%". DownloadCancelListener compares
        // the bar with its maximum, so only a reported 1.0, which maps to 1000, counts as
        // complete.
        updater.downloadDialog.progressBar.setProgress((int) (1000 * progress));
        updater.downloadDialog.percentView.setText(String.format("%.1f%%", progress * 100));
    }

    @Override
    public void onSuccess(File file, int id, String msg) {
        String path = file.getAbsolutePath();

        // Drops the last four characters, "temp", and keeps the dot, so ".../update_123.temp"
        // becomes ".../update_123.apk"; the data is copied, so the temp file stays in place.
        String newPath = path.substring(0, path.length() - 4) + "apk";
        FileUtil.copyFile(path, newPath);
        Logger.log(newPath);

        File afterRenameFile = new File(newPath);
        // Recorded before the prompt, so a later check finds the file even if the user declines to
        // install now.
        updater.saveApkInfo(versionInfo, afterRenameFile);
        // 关闭下载进度提示
        updater.downloadDialog.dismiss();
        updater.confirmDialog.setMessage(updater.activity.getString(R.string.about_has_download_install_confirm))
                .setConfirmText(updater.activity.getString(R.string.common_install))
                .setDismissListener(new InstallConfirmListener(this, newPath)).show();
    }

    @Override
    public void onFailure(int id, String msg) {
        // Dismissing here also triggers DownloadCancelListener, which cancels and deletes the temp
        // file because progress is below the maximum.
        updater.downloadDialog.dismiss();
        ToastUtil.show(msg);
    }
}
