/*
 * Runs whenever the download progress dialog closes, whether the user closes it or
 * DownloadCallback does. It treats a bar below its maximum as an unfinished download: the request
 * is cancelled, the temp file is deleted by its generated name under the fixed /sdcard/ folder,
 * and a cancel toast is shown.
 */
package com.norvavan.hoursekeeper.business.mine.about;

import com.norvavan.base.framework.util.FileUtil;
import com.norvavan.base.framework.util.ToastUtil;
import com.norvavan.hoursekeeper.R;
import com.norvavan.hoursekeeper.library.listener.DialogListener;
import com.zhy.http.okhttp.request.RequestCall;

class DownloadCancelListener extends DialogListener {

    final AppUpdater updater;
    final RequestCall call;
    final String fileName;

    DownloadCancelListener(AppUpdater updater, RequestCall call, String fileName) {
        this.updater = updater;
        this.call = call;
        this.fileName = fileName;
    }

    @Override
    public void onDismiss() {
        // 下载未完成时关闭对话框则取消下载并删除临时文件
        if (updater.downloadDialog.progressBar.getProgress() != updater.downloadDialog.progressBar.getMax()) {
            call.cancel();
            FileUtil.deleteFile("/sdcard/" + fileName);
            ToastUtil.show(R.string.about_download_cancel);
        }
    }
}
