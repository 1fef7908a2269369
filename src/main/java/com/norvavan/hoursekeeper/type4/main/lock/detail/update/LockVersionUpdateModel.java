/*
 * Drives a firmware update for the lock chosen in settings, from a version check to a completed
 * reflash over Bluetooth. checkDeviceUpgrade asks the server for the latest package and compares
 * it with the device's version through isLastestVersion. If the device is behind, it reuses a zip
 * already recorded in the local VersionDeviceInfo table, or it calls download, which stores a new
 * record through saveDownloadInfo. Both routes end in upgradeDevice, which starts DFU and lets
 * bleUpdateCallback drive one non-cancelable progress dialog. mDeviceVersionInfo must be set by
 * checkDeviceUpgrade before DFU completes, because completion reports that version through
 * uploadVersion and shows it on screen.
 */
package com.norvavan.hoursekeeper.type4.main.lock.detail.update;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;

import com.norvavan.base.framework.util.StringUtil;
import com.norvavan.base.framework.util.ToastUtil;
import com.norvavan.base.framework.util.CollectionUtil;
import com.norvavan.base.framework.util.PreferenceUtils;
import com.norvavan.base.framework.util.Logger;
import com.norvavan.base.framework.util.FileUtil;
import com.norvavan.base.framework.global.GlobalInfo;
import com.norvavan.base.net.common.FileCallback;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.ble.request.RequestRegistry;
import com.norvavan.ble.core.ParsedPacket;
import com.norvavan.ble.lock.DfuCallback;
import com.norvavan.ble.lock.LockDevice;
import com.norvavan.hoursekeeper.library.app.AntsApplication;
import com.norvavan.hoursekeeper.library.common.DeviceStorage;
import com.norvavan.hoursekeeper.library.dao.VersionDeviceInfo;
import com.norvavan.hoursekeeper.library.dao.VersionDeviceInfoDao;
import com.norvavan.hoursekeeper.library.dialog.LoadingDialogHelper;
import com.norvavan.hoursekeeper.library.dialog.MessageDialog;
import com.norvavan.hoursekeeper.library.dialog.ProgressBarDialog;
import com.norvavan.hoursekeeper.library.dialog.TipDialog;
import com.norvavan.hoursekeeper.library.listener.DialogListener;
import com.norvavan.hoursekeeper.library.protocol.bean.Device;
import com.norvavan.hoursekeeper.library.protocol.bean.DeviceVersionInfo;
import com.norvavan.hoursekeeper.library.protocol.request.ProtocolApi;
import com.norvavan.hoursekeeper.library.protocol.request.RequestFactory;
import com.norvavan.hoursekeeper.type4.R;
import com.norvavan.hoursekeeper.type4.databinding.Type4LockVersionUpdateActivityBinding;

import java.io.File;
import java.util.List;

import no.nordicsemi.android.dfu.DfuServiceController;
import okhttp3.Request;

public class LockVersionUpdateModel {

    /**
     * Owning screen. Its mDataBinding is cast to Type4LockVersionUpdateActivityBinding to update
     * the version texts.
     */
    LockVersionUpdateActivity mActivity;

    /**
     * One confirm dialog serves both the stored-package path and the fresh-download path. Its
     * compatibility-mode checkbox supplies the compatibleMode argument of upgradeDevice.
     */
    MessageDialog mUpdateAlertDialog;
    /**
     * Shows download progress only. download scales its bar to 1000 steps.
     */
    ProgressBarDialog mProgressBarDialog;
    /**
     * Shows DFU progress. The constructor makes it non-cancelable, so it stays up until a DFU
     * callback dismisses it.
     */
    ProgressBarDialog mUpdateFirmwareDialog;
    LoadingDialogHelper mProgressDialogUtil;

    Device mDevice;
    LockDevice mBleLockDevice;
    /**
     * Holds one row per downloaded package. Queries look rows up by version name and device id.
     */
    VersionDeviceInfoDao mVersionDeviceInfoDao;

    /**
     * Set in DfuCallback.onStart. It stays null until the DFU service starts, so the cancel button
     * does nothing before then.
     */
    DfuServiceController mDfuServiceController;
    /**
     * Latest server version from the last successful checkDeviceUpgrade. onDfuCompleted reads its
     * version code.
     */
    DeviceVersionInfo mDeviceVersionInfo;

    public LockVersionUpdateModel(LockVersionUpdateActivity activity) {
        this.mActivity = activity;
        mProgressDialogUtil = new LoadingDialogHelper(activity);
        mProgressBarDialog = new ProgressBarDialog(activity);
        mUpdateFirmwareDialog = new ProgressBarDialog(activity);
        mUpdateFirmwareDialog.setCancelable(false);
        mUpdateFirmwareDialog.setCanceledOnTouchOutside(false);
        mUpdateAlertDialog = new MessageDialog(activity);
        // The constructor needs DeviceStorage to already hold the settings device. Its address and
        // channel code select the BLE handle on the next line.
        mDevice = DeviceStorage.getSettingDevice();
        mBleLockDevice = RequestRegistry.getRequest(mActivity, mDevice.getAddress(), mDevice.getChannelCode());
        mVersionDeviceInfoDao = AntsApplication.getInstance2().getDaoSession().getVersionDeviceInfoDao();

        // Compatibility mode is remembered under the "SPECIAL_BLE_PHONE" preference. The checkbox
        // starts from it, each toggle writes it back, and onError reads it again to pick its
        // failure hint.
        boolean specialBle = PreferenceUtils.getBoolean(activity, "SPECIAL_BLE_PHONE", false);
        mUpdateAlertDialog.setCheckBoxVisible(true)
                .setCheckBoxText(mActivity.getString(R.string.public_lock_detail_device_update_compatibility_mode));
        mUpdateAlertDialog.getCheckBox().setChecked(specialBle);
        mUpdateAlertDialog.getCheckBox().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PreferenceUtils.put(mActivity, "SPECIAL_BLE_PHONE", isChecked);
            }
        });

        mUpdateFirmwareDialog.dfuCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //更新时取消更新
                if (mDfuServiceController != null) {
                    // Aborts through the controller and leaves the dialog open with a cancelling
                    // message. onDfuAborted closes it once the service reports the abort.
                    mDfuServiceController.abort();
                    mUpdateFirmwareDialog.dfuBottomLayout.setVisibility(View.GONE);
                    mUpdateFirmwareDialog.messageView.setText(R.string.public_lock_detail_cancel_upgrade_progress);
                }
            }
        });
    }

    /**
     * 检测是否为最新固件版本
     */
    public static boolean isLastestVersion(String deviceVersion, String serviceVersion) {
        // Starts as true, so an empty server version or a parse failure both report the device as
        // current, and no update is offered.
        boolean isLastestVersion = true;//默认设备版本号为最新
        long longServerVersion = 0;
        try {
            if (StringUtil.isNotEmpty(serviceVersion)) {
                // Drops the first character, removes every dot and underscore, and reads the
                // remaining digits as one number. For example, "V1.3.0_2" becomes 1302. An empty
                // server version leaves the value at 0, which a non-negative device version is
                // never below.
                longServerVersion = Long.parseLong(serviceVersion.substring(1)
                        .replaceAll("\\.", "").replace("_", ""));
            }

            // Applies the same conversion to the device's version: "V1.2.9" gives 129, which is
            // below 1302, so the device counts as outdated. A null or non-numeric value throws and
            // lands in the catch.
            long longDeviceVersion = Long.parseLong(deviceVersion.substring(1)
                    .replaceAll("\\.", "").replace("_", ""));
            if (longDeviceVersion < longServerVersion) {
                isLastestVersion = false;
            }
        } catch (Exception e) {
            // The toast reuses the up-to-date message, which matches the default true result.
            ToastUtil.show(R.string.public_lock_detail_update_has_been);
        }
        return isLastestVersion;
    }

    /**
     * Fetches the newest package for this device and chooses one of three outcomes: already
     * current, reuse a stored download, or offer a new download. The loading spinner covers the
     * request from onStart to onAfter.
     */
    public void checkDeviceUpgrade() {
        ProtocolApi.DeviceApi.getVersionInfo(mDevice.getDeviceId(), new ResultCallback<DeviceVersionInfo>() {
            @Override
            public void onStart(Request request, int id) {
                mProgressDialogUtil.showLoading();
            }

            @Override
            public void onAfter(int id) {
                mProgressDialogUtil.dismissAll();
            }

            @Override
            public void onSuccess(DeviceVersionInfo version, int id, String msg) {
                // A null body is handled the same way as an up-to-date device.
                if (version == null) {
                    ToastUtil.show(R.string.public_lock_detail_update_has_been);
                    return;
                }

                // Stored before any branch so that a later DFU completion can report this version.
                mDeviceVersionInfo = version;
                // Compares the device's current string with the server's version code. A true
                // result only updates the status text and stops.
                boolean isLastest = isLastestVersion(mDevice.getVersion(), version.getVersionCode());
                if (isLastest) {
                    ToastUtil.show(R.string.public_lock_detail_update_has_been);
                    ((Type4LockVersionUpdateActivityBinding) mActivity.mDataBinding).checkVersionText
                            .setText(R.string.public_lock_detail_update_has_been_hit);
                    return;
                }

                //查询数据库中是否已有下载的固件包
                List<VersionDeviceInfo> list = mVersionDeviceInfoDao.queryRaw("WHERE VERSION_NAME = ? AND DEVICE_ID = ? ORDER BY VERSION_NAME,CREATE_TIME DESC",
                        version.getVersionCode(), mDevice.getDeviceId());
                // Every row has the same VERSION_NAME, so the ordering is newest CREATE_TIME
                // first. The loop offers the first row whose file still exists. It deletes each
                // row it passes whose file is gone and leaves any later rows untouched.
                if (CollectionUtil.isNotEmpty(list)) {
                    for (final VersionDeviceInfo item : list) {
                        if (new File(item.getPath()).exists()) {
                            mUpdateAlertDialog.setMessage(mActivity.getString(R.string.public_lock_detail_download_upgrade_confirm))
                                    .setConfirmText(mActivity.getString(R.string.common_upgrade))
                                    .setDismissListener(new DialogListener() {
                                        @Override
                                        public boolean onConfirm(View v) {
                                            // The upgrade is posted 200 ms later on the global
                                            // handler, so it runs after onConfirm has returned
                                            // rather than inside it.
                                            final Handler handler = GlobalInfo.getHandler();
                                            handler.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // Reads the checkbox when the posted task runs, so
                                                    // the mode follows the box's state at that moment.
                                                    upgradeDevice(item.getPath(), mUpdateAlertDialog.getCheckBox().isChecked());
                                                }
                                            }, 200);
                                            return super.onConfirm(v);
                                        }
                                    })
                                    .show();
                            // Returning here skips the new-download prompt whenever a stored
                            // package has been offered.
                            return;
                        } else {
                            mVersionDeviceInfoDao.delete(item);
                        }
                    }
                }

                // Reached when no stored file exists. The prompt lists the version code and its
                // declaration, and confirming starts download.
                MessageDialog.create(mActivity)
                        .setTitle(mActivity.getString(R.string.public_lock_detail_find_new_version))
                        .setMessage(mActivity.getString(R.string.public_lock_detail_new_version) + version.getVersionCode() + "\n\n" + version.getDeclaration() + "\n\n" + mActivity.getString(R.string.public_lock_detail_update_or_not))
                        .setConfirmText(mActivity.getString(R.string.common_download_now))
                        .setDialogCancelable(true)
                        .setDismissListener(new DialogListener() {
                            @Override
                            public boolean onConfirm(View v) {
                                download(mActivity, version);
                                return super.onConfirm(v);
                            }
                        }).show();
            }

            @Override
            public void onFailure(int errCode, String msg) {
                ToastUtil.show(msg);
            }
        });
    }

    /**
     * 下载更新包
     *
     * @param version  服务器上固件包相关信息
     */
    final void download(final Activity activity, final DeviceVersionInfo version) {
        // Downloads into a ".temp" file named with the current milliseconds. onSuccess relies on
        // that four-letter suffix when it renames the file.
        final String baseFilename = "ants_app_" + System.currentTimeMillis() + ".temp";
        RequestFactory.downloadFile(version.getUrl(), baseFilename, new FileCallback() {

            @Override
            public void onStart(Request request, int id) {
                mProgressBarDialog.show();
                mProgressBarDialog.progressBar.setProgress(0);
                mProgressBarDialog.speedView.setText("");
                mProgressBarDialog.percentView.setText("");
                mProgressBarDialog.titleView.setText(R.string.common_download);
                mProgressBarDialog.messageView.setText(R.string.public_lock_detail_download_package);
                // A maximum of 1000 gives tenth-of-a-percent steps. For example, progress 0.4567
                // sets the bar to 456 and shows "45.7%".
                mProgressBarDialog.progressBar.setMax(1000);
            }

            @Override
            public void inProgress(float progress, long total, int id) {
                Logger.info(String.format("progeress:%.1f%%", progress * 100));
                mProgressBarDialog.progressBar.setProgress((int) (progress * 1000));
                mProgressBarDialog.percentView.setText(String.format("%.1f%%", progress * 100));
            }

            @Override
            public void onSuccess(File response, int id, String msg) {
                String zipPath = response.getAbsolutePath();
                // Cuts the last four characters and appends "zip", so "ants_app_123.temp" becomes
                // "ants_app_123.zip".
                zipPath = zipPath.substring(0, zipPath.length() - 4) + "zip";

                //把下载的临时文件转为 zip 文件
                FileUtil.rename(response.getAbsolutePath(), zipPath);
                ToastUtil.show(activity.getString(R.string.public_lock_detail_download_complete) + zipPath);
                Logger.info(zipPath);
                final File zipFile = new File(zipPath);
                // Records the package under its zip path so that a later check can offer it again
                // without downloading.
                saveDownloadInfo(version, zipFile);

                mProgressBarDialog.dismiss();
                final String filePath =  zipPath;
                // Uses the same shared dialog as the stored-package path. The checkbox is shown
                // again, and its state, kept in step with the preference, selects compatibility
                // mode.
                mUpdateAlertDialog.setMessage(activity.getString(R.string.public_lock_detail_upgrade_confirm))
                        .setConfirmText(activity.getString(R.string.common_upgrade))
                        .setCheckBoxVisible(true)
                        .setCheckBoxText(mActivity.getString(R.string.public_lock_detail_device_update_compatibility_mode))
                        .setDismissListener(new DialogListener() {
                            @Override
                            public boolean onConfirm(View v) {
                                upgradeDevice(filePath, mUpdateAlertDialog.getCheckBox().isChecked());

                                return super.onConfirm(v);
                            }
                        }).show();
            }

            @Override
            public void onFailure(int errCode, String msg) {
                ToastUtil.show(msg);
            }
        });
    }

    /**
     * Resets the DFU dialog's progress and texts and titles it by mode. It then hands the file to
     * the lock's startDfu, and every later step arrives through bleUpdateCallback.
     */
    final void upgradeDevice(final String filePath, boolean compatibleMode) {
        mUpdateFirmwareDialog.show();
        mUpdateFirmwareDialog.progressBar.setProgress(0);
        mUpdateFirmwareDialog.speedView.setText("");
        mUpdateFirmwareDialog.percentView.setText("");
        mUpdateFirmwareDialog.messageView.setText(R.string.public_lock_detail_being_executed);
        if (compatibleMode) {
            mUpdateFirmwareDialog.titleView.setText(R.string.public_lock_detail_device_upgrade_compatibility_mode);
        } else {
            mUpdateFirmwareDialog.titleView.setText(R.string.common_upgrade);
        }

        mBleLockDevice.startDfu(GlobalInfo.getContext(), filePath, compatibleMode, bleUpdateCallback);
    }

    /**
     * Maps DFU lifecycle events onto mUpdateFirmwareDialog. dfuBottomLayout is made visible only
     * in onDfuProcessStarted. Every other event hides it except onDeviceConnecting and
     * onProgressChanged, which leave it as it is.
     */
    private final DfuCallback bleUpdateCallback = new DfuCallback() {
        @Override
        public void onStart(DfuServiceController controller) {
            mUpdateFirmwareDialog.dfuBottomLayout.setVisibility(View.GONE);
            // Kept so the cancel button can abort the running transfer.
            mDfuServiceController = controller;
        }

        @Override
        public void onSuccess(ParsedPacket packet) {
            mUpdateFirmwareDialog.dfuBottomLayout.setVisibility(View.GONE);
            mUpdateFirmwareDialog.messageView.setText(R.string.public_lock_detail_instruction_sent_successfully);
        }

        @Override
        public void onFailed(int errorCode, String errorMsg) {
            mUpdateFirmwareDialog.dfuBottomLayout.setVisibility(View.GONE);
            // A failed start and Bluetooth being off both close the dialog. Only the failure case
            // shows a message with the reason.
            mUpdateFirmwareDialog.dismiss();
            MessageDialog.create(mActivity).setSingleButton(true)
                    .setMessage(mActivity.getString(R.string.public_lock_detail_instruction_sent_fail) + "\n错误原因：" + errorMsg).show();
        }

        @Override
        public void bluetoothNoOpen() {
            mUpdateFirmwareDialog.dfuBottomLayout.setVisibility(View.GONE);
            mUpdateFirmwareDialog.dismiss();
        }

        @Override
        public void onDeviceConnecting(String address) {
            Logger.error("dfu", "onDeviceConnecting");
            mUpdateFirmwareDialog.messageView.setText(R.string.public_lock_detail_instruction_verification_equipment_success);
        }

        @Override
        public void onDeviceConnected(String address) {
            mUpdateFirmwareDialog.dfuBottomLayout.setVisibility(View.GONE);
            Logger.error("dfu", "onDeviceConnected");
        }

        @Override
        public void onDfuProcessStarting(String address) {
            mUpdateFirmwareDialog.dfuBottomLayout.setVisibility(View.GONE);
            Logger.error("dfu", "onDfuProcessStarting");
            mUpdateFirmwareDialog.messageView.setText(R.string.public_lock_detail_connected);
        }

        @Override
        public void onDfuProcessStarted(String address) {
            mUpdateFirmwareDialog.dfuBottomLayout.setVisibility(View.VISIBLE);
            Logger.error("dfu", "onDfuProcessStarted");
        }

        @Override
        public void onEnablingDfuMode(String address) {
            mUpdateFirmwareDialog.dfuBottomLayout.setVisibility(View.GONE);
            Logger.error("dfu", "onEnablingDfuMode");
        }

        @Override
        public void onProgressChanged(String address, int percent, float speed, float avgSpeed, int currentPart, int partsTotal) {
            Log.e("dfu", "onProgressChanged：" + percent + "%");
            mUpdateFirmwareDialog.messageView.setText(R.string.public_lock_detail_upgrade_equipment);
            // percent is applied to the bar as it is, unlike the download dialog, which scales its
            // bar to 1000.
            mUpdateFirmwareDialog.progressBar.setProgress(percent);
            // Speed is printed with two decimals and a "k/s" suffix.
            mUpdateFirmwareDialog.speedView.setText(String.format("%.2fk/s", speed));
            mUpdateFirmwareDialog.percentView.setText(percent + "%");
        }

        @Override
        public void onFirmwareValidating(String address) {
            mUpdateFirmwareDialog.dfuBottomLayout.setVisibility(View.GONE);
            Logger.error("dfu", "onFirmwareValidating");
        }

        @Override
        public void onDeviceDisconnecting(String address) {
            mUpdateFirmwareDialog.dfuBottomLayout.setVisibility(View.GONE);
            mUpdateFirmwareDialog.messageView.setText(R.string.public_lock_detail_disconnect_device);
            Logger.error("dfu", "onDeviceDisconnecting");
        }

        @Override
        public void onDeviceDisconnected(String address) {
            mUpdateFirmwareDialog.dfuBottomLayout.setVisibility(View.GONE);
            mUpdateFirmwareDialog.messageView.setText(R.string.public_lock_detail_disconnect_device_hasbeen);
            Logger.error("dfu", "onDeviceDisconnected");
        }

        @Override
        public void onDfuCompleted(String address) {
            mUpdateFirmwareDialog.dfuBottomLayout.setVisibility(View.GONE);
            Logger.error("dfu", "onDfuCompleted");
            mUpdateFirmwareDialog.messageView.setText(R.string.public_lock_detail_pgrade_result_check);
            // The bar stays indeterminate while the result is reported and the screen is updated.
            mUpdateFirmwareDialog.progressBar.setIndeterminate(true);//等待进度条
            // Reads mDeviceVersionInfo, so completion depends on checkDeviceUpgrade having stored
            // the version. The server and the in-memory device both take the new version code at
            // once.
            uploadVersion(mDeviceVersionInfo.getVersionCode());
            mDevice.setVersion(mDeviceVersionInfo.getVersionCode());
            ((Type4LockVersionUpdateActivityBinding) mActivity.mDataBinding).versionText
                    .setText(mActivity.getString(R.string.public_device_current_version, mDeviceVersionInfo.getVersionCode()));
            //3 秒后断开设备连接并提示升级成功
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mBleLockDevice.disconnect();
                    mUpdateFirmwareDialog.progressBar.setIndeterminate(false);
                    mUpdateFirmwareDialog.dismiss();
                    TipDialog.create(mActivity).showSuccess(R.string.public_lock_detail_device_update_success);
                }
            }, 3000);
        }

        @Override
        public void onDfuAborted(String address) {
            mUpdateFirmwareDialog.dfuBottomLayout.setVisibility(View.GONE);
            Logger.error("dfu", "onDfuAborted");
            mUpdateFirmwareDialog.messageView.setText(R.string.public_lock_detail_device_update_stop);
            mUpdateFirmwareDialog.dismiss();
        }

        @Override
        public void onError(String address, int error, int errorType, String message) {
            mUpdateFirmwareDialog.dfuBottomLayout.setVisibility(View.GONE);
            Logger.error("dfu", "onError");
            // Read here rather than cached, so it reflects the latest checkbox toggle.
            boolean specialBle = PreferenceUtils.getBoolean(mActivity, "SPECIAL_BLE_PHONE", false);
            // Error code 4111 gets a hint that depends on whether compatibility mode was on, and
            // any other code gets a generic retry message. Both paths dismiss the progress dialog
            // before showing their message.
            if (4111 == error) {
                mUpdateFirmwareDialog.messageView.setText(R.string.public_lock_detail_device_update_fail);
                mUpdateFirmwareDialog.dismiss();
                if (specialBle) {
                    MessageDialog.create(mActivity)
                            .setTitle(mActivity.getString(R.string.public_lock_detail_device_update_fail))
                            .setMessage(mActivity.getString(R.string.public_lock_detail_device_update_fail_is_special_ble_checked))
                            .show();
                } else {
                    MessageDialog.create(mActivity)
                            .setTitle(mActivity.getString(R.string.public_lock_detail_device_update_fail))
                            .setMessage(mActivity.getString(R.string.public_lock_detail_device_update_fail_is_special_ble_not_checked))
                            .show();
                }
            } else {
                mUpdateFirmwareDialog.messageView.setText(R.string.public_lock_detail_device_update_fail);
                mUpdateFirmwareDialog.dismiss();
                MessageDialog.create(mActivity)
                        .setTitle(mActivity.getString(R.string.public_lock_detail_device_update_fail))
                        .setMessage(mActivity.getString(R.string.public_lock_detail_device_update_fail_again))
                        .show();
            }
        }

    };


    /**
     * 保存固件包升级记录,以防止重复下载
     *
     * @param deviceVersionInfo 服务器上固件包相关信息
     * @param file              下载固件包文件
     */
    final void saveDownloadInfo(DeviceVersionInfo deviceVersionInfo, File file) {
        // Builds one row per finished download. checkDeviceUpgrade later finds it by VERSION_NAME
        // and DEVICE_ID and checks whether the path still exists.
        VersionDeviceInfo info = new VersionDeviceInfo();
        info.setCreateTime(System.currentTimeMillis());
        info.setDeclaration(deviceVersionInfo.getDeclaration());
        // The numeric code keeps only the part before the first underscore, then drops the first
        // character and the dots, so "V1.3.0_2" gives 130. An empty code stores 0. A non-numeric
        // code throws, and nothing here catches it.
        info.setVersionCode(StringUtil.isNotEmpty(deviceVersionInfo.getVersionCode()) ? Integer.parseInt(deviceVersionInfo.getVersionCode().split("_")[0].substring(1).replaceAll("\\.", "")) : 0);
        // The full string is stored here, and checkDeviceUpgrade matches it against the server's
        // version code.
        info.setVersionName(deviceVersionInfo.getVersionCode());
        info.setVersionUrl(deviceVersionInfo.getUrl());
        // Size and path are read from the renamed zip, so this must run after the rename in
        // download.
        info.setVersionSize(file.length());
        info.setPath(file.getAbsolutePath());
        info.setDeviceId(mDevice.getDeviceId());
        mVersionDeviceInfoDao.save(info);
    }

    /**
     * Sends the new version name to the server through ManageApi.setNote for this device. Both
     * outcomes are only logged, and the success flow in onDfuCompleted goes on whatever the
     * result.
     */
    final void uploadVersion(String versionName) {
        ProtocolApi.ManageApi.setNote(mDevice.getDeviceId(), versionName, new ResultCallback<Object>() {
            @Override
            public void onSuccess(Object presentData, int id, String msg) {
                Logger.info("版本更新已上传");
            }

            @Override
            public void onFailure(int errCode, String msg) {
                Logger.error(msg);
            }
        });
    }

}
