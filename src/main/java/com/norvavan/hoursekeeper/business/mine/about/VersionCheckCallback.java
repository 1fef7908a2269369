/*
 * Handles the server's version reply for one update check, and manual sets how much it shows.
 * Manual checks get a loading dialog around the request, plus toasts for "already latest" and for
 * errors. Automatic checks stay silent unless an update is offered, and they honour the
 * per-version "do not show again" flag. For a version that is not ignored, a stored APK whose file
 * still exists is offered for install; otherwise stale records are purged and the download offer
 * appears on AppUpdater's shared confirm dialog.
 */
package com.norvavan.hoursekeeper.business.mine.about;

import com.norvavan.base.framework.util.CollectionUtil;
import com.norvavan.base.framework.util.DeviceUtils;
import com.norvavan.base.framework.util.PreferenceUtils;
import com.norvavan.base.framework.util.ToastUtil;
import com.norvavan.base.framework.global.GlobalInfo;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.hoursekeeper.R;
import com.norvavan.hoursekeeper.library.dao.VersionApkInfo;
import com.norvavan.hoursekeeper.library.dialog.MessageDialog;
import com.norvavan.hoursekeeper.library.protocol.bean.AppVersionInfo;

import java.io.File;
import java.util.List;

import okhttp3.Request;

class VersionCheckCallback extends ResultCallback<AppVersionInfo> {

    final AppUpdater updater;
    final boolean manual;

    VersionCheckCallback(AppUpdater updater, boolean manual) {
        this.updater = updater;
        this.manual = manual;
    }

    @Override
    public void onSuccess(AppVersionInfo response, int errorCode, String msg) {
        handleVersion(response, errorCode, msg);
    }

    @Override
    public void onStart(Request request, int id) {
        // onStart and onAfter pair up, so the loading dialog opened for a manual check is closed
        // however the request ends.
        if (manual) {
            updater.loadingDialog.showLoading();
        }
    }

    @Override
    public void onAfter(int id) {
        if (manual) {
            updater.loadingDialog.dismissAll();
        }
    }

    /**
     * The flag key has the form do_not_show_again_<versionCode> and is written by the two dialog
     * listeners on dismissal.
     */
    public void handleVersion(AppVersionInfo response, int errorCode, String msg) {
        // 自动检查时，用户已选择不再提醒该版本则不处理
        if (!manual && PreferenceUtils.getBoolean(
                updater.activity,
                "do_not_show_again_" + (response).getVersionCode(),
                false)) {
            return;
        }

        // When DeviceUtils judges this version ignored for the secondary token, the flow ends
        // here, with a toast only for manual checks.
        if (!DeviceUtils.isVersionIgnored(updater.activity, GlobalInfo.getSecondaryToken(), (response).getVersionCode())) {
            // Only records for this version code are returned, newest CREATE_TIME first, because
            // the VERSION_CODE sort key is the same for every row; the newest stored file is
            // therefore tried first.
            List<VersionApkInfo> infos = updater.versionApkInfoDao
                    .queryRaw("WHERE VERSION_CODE = ? ORDER BY VERSION_CODE,CREATE_TIME DESC",
                            String.valueOf(response.getVersionCode()));
            if (CollectionUtil.isNotEmpty(infos)) {
                // 已下载过该版本的安装包时直接提示安装，失效的记录删除
                for (VersionApkInfo info : infos) {
                    // Records whose file has vanished are deleted as the loop passes them. The
                    // first record with an existing file wins and returns, so records after it are
                    // left untouched.
                    if (new File(info.getPath()).exists()) {
                        MessageDialog dialog = new MessageDialog(updater.activity).setTitle(updater.activity.getString(R.string.about_version_newversion))
                                .setMessage(updater.activity.getString(R.string.about_has_download_install_confirm))
                                .setConfirmText(updater.activity.getString(R.string.common_install))
                                .setRemarks(response.getVersionName())
                                .setRemarksVisible(true)
                                .setCheckBoxVisible(manual ? false : true);
                        // The listener receives the dialog itself so that dismissal can read this
                        // dialog's checkbox.
                        dialog.setDismissListener(new InstalledApkDialogListener(this, info, dialog, response));

                        dialog.show();
                        return;
                    } else {
                        updater.versionApkInfoDao.delete(info);
                    }
                }
            }

            // Reached when no record exists or when every record's file was missing and has been
            // purged.
            updater.confirmDialog.setTitle(updater.activity.getString(R.string.about_version_newversion))
                    .setRemarksVisible(true)
                    .setRemarks(response.getVersionName())
                    .setMessage(updater.activity.getString(R.string.about_version_newversion_declare) + "\n" + response.getDeclaration())
                    .setConfirmText(updater.activity.getString(R.string.common_download_now))
                    .setDismissListener(new UpdateDialogListener(this, response))
                    .setCheckBoxVisible(manual ? false : true).show();

        } else {
            // 否则弹出提示，不需要更新
            if (manual) {
                ToastUtil.show(R.string.about_version_latest);
            }
        }
    }

    @Override
    public void onFailure(int errorCode, String msg) {
        // Automatic checks fail silently; only a manual check reports the server message.
        if (manual) {
            ToastUtil.show(msg);
        }
    }
}
