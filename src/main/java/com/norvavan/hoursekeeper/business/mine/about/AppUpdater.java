/*
 * Coordinates the in-app update. checkForUpdate asks the server through VersionCheckCallback,
 * which offers either an install of a stored APK or a download. downloadApk starts the file
 * transfer, DownloadCallback drives the progress dialog, and saveApkInfo records the finished file
 * so a later check can skip downloading. The activity, dialogs and DAO are package-private state
 * shared by those callbacks and listeners, and the single confirmDialog serves both the download
 * offer and the install prompt.
 */
package com.norvavan.hoursekeeper.business.mine.about;

import android.app.Activity;

import com.norvavan.hoursekeeper.library.app.AntsApplication;
import com.norvavan.hoursekeeper.library.dao.VersionApkInfo;
import com.norvavan.hoursekeeper.library.dao.VersionApkInfoDao;
import com.norvavan.hoursekeeper.library.dialog.LoadingDialogHelper;
import com.norvavan.hoursekeeper.library.dialog.MessageDialog;
import com.norvavan.hoursekeeper.library.dialog.ProgressBarDialog;
import com.norvavan.hoursekeeper.library.protocol.bean.AppVersionInfo;
import com.norvavan.hoursekeeper.library.protocol.request.RequestFactory;
import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;

/**
 * <br> 检查是否需要更新的帮助类
 */
public class AppUpdater {

    Activity activity;
    LoadingDialogHelper loadingDialog;
    ProgressBarDialog downloadDialog;
    MessageDialog confirmDialog;
    VersionApkInfoDao versionApkInfoDao;

    public AppUpdater(Activity activity) {
        this.activity = activity;
        loadingDialog = new LoadingDialogHelper(activity);
        downloadDialog = new ProgressBarDialog(activity);
        confirmDialog = new MessageDialog(activity);
        // Records saved here are read back by version code in VersionCheckCallback.
        versionApkInfoDao = AntsApplication.getInstance2().getDaoSession().getVersionApkInfoDao();
    }

    /**
     * 手动检查更新
     */
    public void checkForUpdate() {
        checkForUpdate(true);
    }

    /**
     * 检查更新
     *
     * @param manual true：手动检查，显示加载框和结果提示。false：自动检查，仅在有新版本时弹出对话框
     */
    public void checkForUpdate(boolean manual) {
        RequestFactory.checkAppVersion(new VersionCheckCallback(this, manual));
    }

    /**
     * 下载最新版的apk
     *
     * @param versionInfo 版本信息
     * @param url         下载链接
     */
    void downloadApk(AppVersionInfo versionInfo, String url) {
        // The timestamp makes each temp name distinct; DownloadCallback later swaps the trailing
        // "temp" for "apk", turning update_123.temp into update_123.apk.
        String fileName = "update_" + System.currentTimeMillis() + ".temp";
        RequestCall call = RequestFactory.downloadFile(url, fileName, new DownloadCallback(this, versionInfo));
        // The cancel listener gets the call and the file name, so closing the progress dialog
        // early can stop this download and remove its temp file.
        downloadDialog.setDismissListener(new DownloadCancelListener(this, call, fileName));
    }

    /**
     * 将新版本apk的信息保存至本地数据中心
     */
    void saveApkInfo(AppVersionInfo versionInfo, File apkFile) {
        VersionApkInfo info = new VersionApkInfo();
        info.setCreateTime(System.currentTimeMillis());
        info.setDeclare(versionInfo.getDeclaration());
        info.setVersionCode(versionInfo.getVersionCode());
        info.setVersionName(versionInfo.getVersionName());
        info.setVersionUrl(versionInfo.getVersionUrl());
        // The size comes from the file on disk, not from the server's version data.
        info.setVersionSize(apkFile.length());
        // VersionCheckCallback checks this absolute path for existence before offering an install
        // from it.
        info.setPath(apkFile.getAbsolutePath());

        // 存储行文件信息
        versionApkInfoDao.save(info);
    }
}
