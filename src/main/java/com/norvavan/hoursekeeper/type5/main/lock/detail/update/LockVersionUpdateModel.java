/*
 * Drives a firmware update for the lock chosen in DeviceStorage, from the version check through
 * download to the Bluetooth DFU transfer. checkDeviceUpgrade asks the server for the latest
 * version and compares it with the device's version. It then either reuses a package already
 * recorded in the local database or offers a download. download saves the package and records it
 * through saveDownloadInfo, and upgradeDevice passes the file to the LockDevice together with
 * bleUpdateCallback, which moves the shared mUpdateFirmwareDialog through each DFU stage and, on
 * completion, reports the new version and updates mDevice and the screen. The compatibility-mode
 * checkbox is kept in the SPECIAL_BLE_PHONE preference, which onError reads again.
 */
package com.norvavan.hoursekeeper.type5.main.lock.detail.update;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;

import com.norvavan.base.framework.util.CollectionUtil;
import com.norvavan.base.framework.util.FileUtil;
import com.norvavan.base.framework.util.Logger;
import com.norvavan.base.framework.util.PreferenceUtils;
import com.norvavan.base.framework.util.StringUtil;
import com.norvavan.base.framework.util.ToastUtil;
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
import com.norvavan.hoursekeeper.library.dialog.FirmwareUpdateDialog;
import com.norvavan.hoursekeeper.library.dialog.LoadingDialogHelper;
import com.norvavan.hoursekeeper.library.dialog.MessageDialog;
import com.norvavan.hoursekeeper.library.dialog.ProgressBarDialog;
import com.norvavan.hoursekeeper.library.dialog.TipDialog;
import com.norvavan.hoursekeeper.library.listener.DialogListener;
import com.norvavan.hoursekeeper.library.protocol.bean.Device;
import com.norvavan.hoursekeeper.library.protocol.bean.DeviceVersionInfo;
import com.norvavan.hoursekeeper.library.protocol.request.ProtocolApi;
import com.norvavan.hoursekeeper.library.protocol.request.RequestFactory;
import com.norvavan.hoursekeeper.type5.R;

import java.io.File;
import java.util.List;

import no.nordicsemi.android.dfu.DfuServiceController;
import okhttp3.Request;

/**
 * Every field is set in the constructor except mDeviceVersionInfo, which checkDeviceUpgrade fills,
 * and mDfuServiceController, which is filled when a DFU run starts.
 */
public class LockVersionUpdateModel {
    LockVersionUpdateActivity   mActivity;
    LoadingDialogHelper                 mProgressDialogUtil;
    ProgressBarDialog           mProgressBarDialog;
    ProgressBarDialog           mUpdateFirmwareDialog;
    FirmwareUpdateDialog                mUpdateAlertDialog;
    VersionDeviceInfoDao                mVersionDeviceInfoDao;
    LockDevice                  mBleLockDevice;
    /**
     * Holds the result of the latest server check; onDfuCompleted reads its version code, so a
     * check must have succeeded before a DFU run completes.
     */
    DeviceVersionInfo                   mDeviceVersionInfo;
    Device                              mDevice;

    /**
     * Set by the DFU callback's onStart and used only by the cancel button; it stays null until
     * the first run starts, so cancel does nothing before then.
     */
    DfuServiceController                mDfuServiceController;

    /**
     * Maps each DFU stage to the state of mUpdateFirmwareDialog. The bottom layout is made visible
     * only in onDfuProcessStarted, and every other handler that touches it hides it, so it shows
     * only while the transfer itself runs.
     */
    private final DfuCallback bleUpdateCallback = new DfuCallback() {
        @Override
        public void onStart(DfuServiceController controller) {
            mUpdateFirmwareDialog.dfuBottomLayout.setVisibility(View.GONE);
            // Kept so the cancel button wired in the constructor can abort this run.
            mDfuServiceController = controller;
        }

        @Override
        public void onSuccess(ParsedPacket parsedPacket) {
            mUpdateFirmwareDialog.dfuBottomLayout.setVisibility(View.GONE);
            // Only the message changes here; the dialog stays open until a later stage handler
            // closes it.
            mUpdateFirmwareDialog.messageView.setText(R.string.public_lock_detail_instruction_sent_successfully);
        }

        @Override
        public void onFailed(int i, String s) {
            mUpdateFirmwareDialog.dfuBottomLayout.setVisibility(View.GONE);
            // The progress dialog is closed before the message dialog appears, so the failure text
            // with the reason s is what stays on screen.
            mUpdateFirmwareDialog.dismiss();
            MessageDialog.create(mActivity)
                    .setSingleButton(true)
                    .setMessage(mActivity.getString(R.string.public_lock_detail_instruction_sent_fail) + "\n错误原因：" + s)
                    .show();
        }

        @Override
        public void bluetoothNoOpen() {
            mUpdateFirmwareDialog.dfuBottomLayout.setVisibility(View.GONE);
            // Bluetooth being off only closes the dialog; no message is shown here.
            mUpdateFirmwareDialog.dismiss();
        }

        @Override
        public void onDeviceConnecting(String deviceAddress) {
            Logger.errorWithTag("dfu", "onDeviceConnecting");
            mUpdateFirmwareDialog.messageView.setText(R.string.public_lock_detail_instruction_verification_equipment_success);
        }

        @Override
        public void onDeviceConnected(String deviceAddress) {
            mUpdateFirmwareDialog.dfuBottomLayout.setVisibility(View.GONE);
            Logger.errorWithTag("dfu", "onDeviceConnected");
        }

        @Override
        public void onDfuProcessStarting(String deviceAddress) {
            mUpdateFirmwareDialog.dfuBottomLayout.setVisibility(View.GONE);
            Logger.errorWithTag("dfu", "onDfuProcessStarting");
            mUpdateFirmwareDialog.messageView.setText(R.string.public_lock_detail_connected);
        }

        @Override
        public void onDfuProcessStarted(String deviceAddress) {
            // The layout stays visible through onProgressChanged, which never hides it.
            mUpdateFirmwareDialog.dfuBottomLayout.setVisibility(View.VISIBLE);
            Logger.errorWithTag("dfu", "onDfuProcessStarted");
        }

        @Override
        public void onEnablingDfuMode(String deviceAddress) {
            mUpdateFirmwareDialog.dfuBottomLayout.setVisibility(View.GONE);
            Logger.errorWithTag("dfu", "onEnablingDfuMode");
        }

        @Override
        public void onProgressChanged(String deviceAddress, int percent, float speed, float avgSpeed, int currentPart, int partsTotal) {
            Log.e("dfu", "onProgressChanged：" + percent + "%");
            mUpdateFirmwareDialog.messageView.setText(R.string.public_lock_detail_upgrade_equipment);
            mUpdateFirmwareDialog.progressBar.setProgress(percent);
            // Speed is shown with two decimals, so 12.345 becomes "12.35k/s", while percent goes
            // straight to the bar and the text.
            mUpdateFirmwareDialog.speedView.setText(String.format("%.2fk/s", speed));
            mUpdateFirmwareDialog.percentView.setText(percent + "%");
        }

        @Override
        public void onFirmwareValidating(String deviceAddress) {
            mUpdateFirmwareDialog.dfuBottomLayout.setVisibility(View.GONE);
            Logger.errorWithTag("dfu", "onFirmwareValidating");
        }

        @Override
        public void onDeviceDisconnecting(String deviceAddress) {
            mUpdateFirmwareDialog.dfuBottomLayout.setVisibility(View.GONE);
            mUpdateFirmwareDialog.messageView.setText(R.string.public_lock_detail_disconnect_device);
            Logger.errorWithTag("dfu", "onDeviceDisconnecting");
        }

        @Override
        public void onDeviceDisconnected(String deviceAddress) {
            mUpdateFirmwareDialog.dfuBottomLayout.setVisibility(View.GONE);
            mUpdateFirmwareDialog.messageView.setText(R.string.public_lock_detail_disconnect_device_hasbeen);
            Logger.errorWithTag("dfu", "onDeviceDisconnected");
        }

        @Override
        public void onDfuCompleted(String deviceAddress) {
            mUpdateFirmwareDialog.dfuBottomLayout.setVisibility(View.GONE);
            Logger.errorWithTag("dfu", "onDfuCompleted");
            // The indeterminate bar covers the wait while the new version is reported and the
            // local device is updated.
            mUpdateFirmwareDialog.messageView.setText(R.string.public_lock_detail_pgrade_result_check);
            mUpdateFirmwareDialog.progressBar.setIndeterminate(true);
            // Both the server note and mDevice take the raw version string from the last check,
            // not the integer that saveDownloadInfo derives from it.
            uploadVersion(mDeviceVersionInfo.getVersionCode());
            mDevice.setVersion(mDeviceVersionInfo.getVersionCode());
            mActivity.mDataBinding.versionText.setText(mActivity.getString(R.string.public_device_current_version,mDeviceVersionInfo.getVersionCode()));
            // A Handler built with no arguments posts to the calling thread's Looper. After 3000
            // ms it disconnects the lock, resets the bar to determinate for the next use and shows
            // the success tip.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mBleLockDevice.disconnect();
                    mUpdateFirmwareDialog.progressBar.setIndeterminate(false);
                    mUpdateFirmwareDialog.dismiss();
                    TipDialog.create(mActivity).showSuccess(R.string.public_lock_detail_device_update_success);
                }
            },3000);
        }

        @Override
        public void onDfuAborted(String deviceAddress) {
            mUpdateFirmwareDialog.dfuBottomLayout.setVisibility(View.GONE);
            Logger.errorWithTag("dfu", "onDfuAborted");
            mUpdateFirmwareDialog.messageView.setText(R.string.public_lock_detail_device_update_stop);
            mUpdateFirmwareDialog.dismiss();
        }

        @Override
        public void onError(String deviceAddress, int error, int errorType, String message) {
            mUpdateFirmwareDialog.dfuBottomLayout.setVisibility(View.GONE);
            Logger.errorWithTag("dfu", "onError");

            // This is read at error time because the checkbox listener writes the preference on
            // each change, so it reflects the box's latest state.
            boolean is_special_ble_phone = PreferenceUtils.getBoolean(mActivity, "SPECIAL_BLE_PHONE",false);

            // Error 4111 gets a message that depends on whether compatibility mode was on, and any
            // other error gets a generic retry message. Both paths close the progress dialog
            // first.
            if (4111 == error) {
                mUpdateFirmwareDialog.messageView.setText(R.string.public_lock_detail_device_update_fail);
                mUpdateFirmwareDialog.dismiss();
                if (is_special_ble_phone) {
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
     * DeviceStorage.getSettingDevice must return the lock being upgraded, because its address and
     * channel code pick the LockDevice used for DFU.
     */
    public LockVersionUpdateModel(LockVersionUpdateActivity activity) {
        mActivity = activity;
        mProgressDialogUtil = new LoadingDialogHelper(mActivity);
        mProgressBarDialog = new ProgressBarDialog(activity);

        // The DFU dialog cannot be dismissed by back or an outside touch, so it closes only
        // through the callback handlers or the delayed success runnable.
        mUpdateFirmwareDialog = new ProgressBarDialog(activity);
        mUpdateFirmwareDialog.setCancelable(false);
        mUpdateFirmwareDialog.setCanceledOnTouchOutside(false);

        mUpdateAlertDialog = new FirmwareUpdateDialog(mActivity);
        mDevice = DeviceStorage.getSettingDevice();
        mBleLockDevice = RequestRegistry.getRequest(mActivity,mDevice.getAddress(),mDevice.getChannelCode());
        mVersionDeviceInfoDao = AntsApplication.getInstance2().getDaoSession().getVersionDeviceInfoDao();

        // The checkbox starts from the stored preference, false if it was never set, and each
        // change is written straight back, so the choice persists and onError can read it.
        boolean is_special_ble_phone = PreferenceUtils.getBoolean(mActivity, "SPECIAL_BLE_PHONE",false);
        mUpdateAlertDialog.setCheckBoxVisible(true).setCheckBoxText(mActivity.getString(R.string.public_lock_detail_device_update_compatibility_mode));

        mUpdateAlertDialog.getCheckBox().setChecked(is_special_ble_phone);
        mUpdateAlertDialog.getCheckBox().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PreferenceUtils.put(mActivity, "SPECIAL_BLE_PHONE",(Boolean) isChecked);
            }
        });


        mUpdateFirmwareDialog.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before onStart has supplied a controller the button does nothing. After abort,
                // the bottom layout is hidden and the dialog stays open until a stage handler
                // closes it.
                if (mDfuServiceController!=null){
                    mDfuServiceController.abort();
                    mUpdateFirmwareDialog.dfuBottomLayout.setVisibility(View.GONE);
                    mUpdateFirmwareDialog.messageView.setText(R.string.public_lock_detail_cancel_upgrade_progress);
                }
            }
        });

    }

    /**
     * 是否最新版本
     */
    public static boolean isLastestVersion(String currentVersionName, String newVersionName){
        // The result starts at true, so a parse failure or an empty new version counts as up to
        // date and no upgrade is offered.
        boolean result = true;
        long newVersionCode = 0;
        try {
            if (StringUtil.isNotEmpty(newVersionName)){
                // Drops the first character, then every dot and underscore, and reads the rest as
                // one number, so "V1.2.3_4" becomes 1234.
                newVersionCode = Long.parseLong(newVersionName.substring(1).replaceAll("\\.","").replace("_",""));
            }
            // A null or non-numeric current version throws here and is caught below. For example,
            // current "V1.2.3" gives 123 and new "V1.2.4" gives 124, so 123 < 124 makes the result
            // false.
            long currentVersionCode = Long.parseLong(currentVersionName.substring(1).replaceAll("\\.","").replace("_",""));
            if (currentVersionCode < newVersionCode) {
                result = false;
            }
        }catch (Exception e){
            // The failure is shown with the same up-to-date message used for a null server reply,
            // and the method still returns true.
            ToastUtil.showRes(R.string.public_lock_detail_update_has_been);
        }
        return result;
    }

    /**
     * 检查更新
     */
    public void checkDeviceUpgrade() {
        // onStart and onAfter wrap the request with the loading dialog, so the dialog is hidden
        // whether the call succeeds or fails.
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
            public void onSuccess(final DeviceVersionInfo info, int id, String message) {
                if (info == null) {
                    ToastUtil.showRes(R.string.public_lock_detail_update_has_been);
                    return;
                }

                // Stored before the comparison so onDfuCompleted can later read the target
                // version.
                mDeviceVersionInfo = info;

                //当前版本号
                String currentVersionName = mDevice.getVersion();

                //是最新版本
                if (isLastestVersion(currentVersionName,info.getVersionCode())) {
                    // Also sets the screen's check-version text, so the result stays visible after
                    // the toast.
                    ToastUtil.showRes(R.string.public_lock_detail_update_has_been);
                    mActivity.mDataBinding.checkVersionText.setText(R.string.public_lock_detail_update_has_been_hit);
                    return;
                }

                //找已经下载记录
                List<VersionDeviceInfo> versionDeviceInfoList = mVersionDeviceInfoDao.queryRaw("WHERE VERSION_NAME = ? AND DEVICE_ID = ? ORDER BY VERSION_NAME,CREATE_TIME DESC",info.getVersionCode(),mDevice.getDeviceId());
                // Records are matched by the raw version string and device id. The first one whose
                // file still exists is offered for install and ends the search.
                if (CollectionUtil.isNotEmpty(versionDeviceInfoList)) {
                    for (final VersionDeviceInfo item : versionDeviceInfoList) {
                        //文件存在
                        File packageFile = new File(item.getPath());
                        if (packageFile.exists()) {
                            //展示升级确认
                            mUpdateAlertDialog.setMessage(mActivity.getString(R.string.public_lock_detail_download_upgrade_confirm))
                                    .setConfirmText(mActivity.getString(R.string.common_upgrade))
                                    .setListener(new DialogListener() {
                                        @Override
                                        public boolean onConfirm(View v) {
                                            // The upgrade starts 200 ms after confirm, on the
                                            // global handler, and reads the checkbox at that
                                            // moment.
                                            GlobalInfo.getHandler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    upgradeDevice(item.getPath(), mUpdateAlertDialog.getCheckBox().isChecked());
                                                }
                                            },200);

                                            return super.onConfirm(v);
                                        }
                                    })
                                    .show();
                            // Returning here skips the download prompt, because a usable package
                            // is already on disk.
                            return;
                        } else {
                            // Records that point at missing files are deleted as the loop passes
                            // them, so they do not come up in later checks.
                            mVersionDeviceInfoDao.delete(item);
                        }
                    }
                }

                // Reached only when no stored package exists. The message shows the new version,
                // its declaration and a prompt, and the dismiss listener's confirm starts
                // download.
                MessageDialog.create(mActivity)
                        .setTitle(mActivity.getString(R.string.public_lock_detail_find_new_version))
                        .setMessage(mActivity.getString(R.string.public_lock_detail_new_version)+info.getVersionCode()+"\n\n"
                                +info.getDeclaration()+"\n\n" +mActivity.getString(R.string.public_lock_detail_update_or_not))
                        .setConfirmText(mActivity.getString(R.string.common_download_now))
                        .setSingleButton(false)
                        .setDismissListener(new DialogListener() {
                            @Override
                            public boolean onConfirm(View v) {
                                download(mActivity, info);
                                return super.onConfirm(v);
                            }
                        })
                        .show();
            }

            @Override
            public void onFailure(int id, String message) {
                ToastUtil.show(message);
            }
        });
    }

    /**
     * 下载固件
     */
    final void download(final Activity activity, final DeviceVersionInfo info) {

        // The current time in milliseconds keeps each download's name distinct, and the .temp
        // suffix marks the file as incomplete until onSuccess renames it.
        String destFileName = "ants_app_" + System.currentTimeMillis() + ".temp";

        RequestFactory.downloadFile(info.getUrl(), destFileName, new FileCallback() {
            @Override
            public void onStart(Request request, int id) {
                mProgressBarDialog.show();
                mProgressBarDialog.progressBar.setProgress(0);
                mProgressBarDialog.speedView.setText("");
                mProgressBarDialog.percentView.setText("");
                mProgressBarDialog.titleView.setText(R.string.common_download);
                mProgressBarDialog.messageView.setText(R.string.public_lock_detail_download_package);
                // The bar runs to 1000 rather than 100, so fractional progress keeps one more
                // digit.
                mProgressBarDialog.progressBar.setMax(1000);
            }

            @Override
            public void inProgress(float progress, long total, int id) {
                Logger.debug(String.format("progeress:%.1f%%", progress * 100));
                // progress arrives as a fraction, so 0.4567 gives a bar value of 456 and the text
                // "45.7%".
                mProgressBarDialog.progressBar.setProgress((int) (progress * 1000));
                mProgressBarDialog.percentView.setText(String.format("%.1f%%", progress * 100));
            }

            @Override
            public void onSuccess(File file, int id, String message) {

                //删除.temp后缀
                String absolutePath = file.getAbsolutePath();

                // Cuts the last four characters, "temp", and appends "zip", so ants_app_123.temp
                // becomes ants_app_123.zip. This relies on the name ending in .temp as set above.
                final String destAbsolutePath = absolutePath.substring(0, absolutePath.length() - 4) + "zip";
                FileUtil.rename(absolutePath, destAbsolutePath);

                ToastUtil.show(activity.getString(R.string.public_lock_detail_download_complete) + destAbsolutePath);
                Logger.debug(destAbsolutePath);

                File downFile = new File(destAbsolutePath);
                // Recording the renamed file lets a later checkDeviceUpgrade find it and skip the
                // download.
                saveDownloadInfo(info, downFile);

                mProgressBarDialog.dismiss();
                // Reuses the alert dialog from the stored-package path, but here the upgrade
                // starts at once on confirm, without the 200 ms delay used there.
                mUpdateAlertDialog.setMessage(activity.getString(R.string.public_lock_detail_upgrade_confirm))
                        .setConfirmText(activity.getString(R.string.common_upgrade))
                        .setCheckBoxVisible(true)
                        .setCheckBoxText(mActivity.getString(R.string.public_lock_detail_device_update_compatibility_mode))
                        .setListener(new DialogListener() {
                            @Override
                            public boolean onConfirm(View v) {
                                upgradeDevice(destAbsolutePath, mUpdateAlertDialog.getCheckBox().isChecked());
                                return super.onConfirm(v);
                            }
                        })
                          .show();
            }

            @Override
            public void onFailure(int id, String message) {
                ToastUtil.show(message);
            }

        });
    }

    /**
     * 升级设备
     */
    final void upgradeDevice(String filePath,boolean isSpecialBle) {
        // Resets the shared dialog first, because it keeps the bar, speed and percent values from
        // any earlier run.
        mUpdateFirmwareDialog.show();
        mUpdateFirmwareDialog.progressBar.setProgress(0);
        mUpdateFirmwareDialog.speedView.setText("");
        mUpdateFirmwareDialog.percentView.setText("");
        mUpdateFirmwareDialog.messageView.setText(R.string.public_lock_detail_being_executed);
        // The title shows which mode the run uses, and the same flag is passed on to startDfu.
        if (isSpecialBle){
            mUpdateFirmwareDialog.titleView.setText(R.string.public_lock_detail_device_upgrade_compatibility_mode);
        }else {
            mUpdateFirmwareDialog.titleView.setText(R.string.common_upgrade);
        }

        // The application context is passed instead of the activity, and every later stage arrives
        // through bleUpdateCallback.
        mBleLockDevice.startDfu(GlobalInfo.getContext(), filePath,isSpecialBle, bleUpdateCallback);
    }

    /**
     * 保存下载后的版本信息
     */
    final void saveDownloadInfo(DeviceVersionInfo info, File downFile) {
        //保存已下载的信息
        VersionDeviceInfo versionDeviceInfo = new VersionDeviceInfo();
        versionDeviceInfo.setCreateTime(System.currentTimeMillis());
        versionDeviceInfo.setDeclaration(info.getDeclaration());
        // The integer code keeps only the part before the first underscore: "V1.2.3_4" gives
        // "V1.2.3", then "1.2.3", then 123. An empty version stores 0.
        versionDeviceInfo.setVersionCode(StringUtil.isNotEmpty(info.getVersionCode())?Integer.parseInt(info.getVersionCode().split("_")[0].substring(1).replaceAll("\\.","")):0);
        // The raw string goes into VERSION_NAME, the column that checkDeviceUpgrade matches
        // against.
        versionDeviceInfo.setVersionName(info.getVersionCode());
        versionDeviceInfo.setVersionUrl(info.getUrl());
        versionDeviceInfo.setVersionSize(downFile.length());
        versionDeviceInfo.setPath(downFile.getAbsolutePath());
        versionDeviceInfo.setDeviceId(mDevice.getDeviceId());
        // The stored path and CREATE_TIME let checkDeviceUpgrade pick the newest usable package
        // for this device.
        mVersionDeviceInfoDao.save(versionDeviceInfo);
    }

    /**
     * 升级完成版本号上传
     */
    final void uploadVersion(String version){
        // Sends the new version through setNote. The result is only logged, so a failed upload
        // does not change the finished upgrade shown to the user.
        ProtocolApi.ManageApi.setNote(mDevice.getDeviceId(), version, new ResultCallback<Object>() {
            @Override
            public void onSuccess(Object obj, int id, String message) {
                Logger.debug("版本更新已上传");
            }

            @Override
            public void onFailure(int id, String message) {
                Logger.error(message);
            }
        });
    }

}
