/*
 * Drives a lock's firmware update from the version-detail screen. It asks the server for the
 * newest firmware and compares it with the version stored on the selected device. It then reuses a
 * package already downloaded for that device, or downloads a new one, and flashes it over
 * Bluetooth with DFU. checkDeviceUpgrade is the entry point, and both the saved-package path and
 * download end in upgradeDevice, which passes the file to the lock device along with
 * bleUpdateCallback. That callback drives the progress dialog; on completion it records the new
 * version locally, reports it through uploadVersion and updates the activity's version text.
 */
package com.norvavan.hoursekeeper.type3.main.lock.detail.update;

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
import com.norvavan.ble.core.ParsedPacket;
import com.norvavan.ble.lock.DfuCallback;
import com.norvavan.ble.lock.LockDevice;
import com.norvavan.ble.request.RequestRegistry;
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
import com.norvavan.hoursekeeper.type3.R;

import java.io.File;
import java.util.List;

import no.nordicsemi.android.dfu.DfuServiceController;
import okhttp3.Request;

/**
 * Holds the dialogs and device handles for one update screen; the compatibility-mode choice is
 * kept in the SPECIAL_BLE_PHONE preference, read when the dialog is built and again when an error
 * is reported.
 */
public class LockVersionUpdateModel {

    /**
     * Blocking spinner shown only while the server version query is in flight.
     */
    LoadingDialogHelper mProgressDialogUtil;
    /**
     * Download progress dialog; its bar runs from 0 to 1000.
     */
    ProgressBarDialog mProgressBarDialog;
    /**
     * Flashing progress dialog, made non-cancellable by back or outside touches, so its cancel
     * button is the only way to stop a run.
     */
    ProgressBarDialog mUpdateFirmwareDialog;
    /**
     * Confirm dialog reused by both upgrade prompts; its checkbox chooses compatibility mode.
     */
    FirmwareUpdateDialog mUpdateAlertDialog;
    /**
     * Bluetooth handle looked up once for the selected device's address and channel code.
     */
    LockDevice mBleLockDevice;
    LockVersionUpdateActivity mActivity;
    Device mDevice;
    /**
     * Latest server version, set by checkDeviceUpgrade and read again in onDfuCompleted to record
     * the flashed version.
     */
    DeviceVersionInfo mDeviceVersionInfo;
    /**
     * Null until the DFU onStart callback supplies it; while it is null the cancel button does
     * nothing.
     */
    DfuServiceController mDfuServiceController;
    /**
     * Local table of downloaded packages, queried by version name and device id.
     */
    VersionDeviceInfoDao mVersionDeviceInfoDao;

    /**
     * 升级状态回调
     */
    private final DfuCallback bleUpdateCallback = new DfuCallback() {

        @Override
        public void onStart(DfuServiceController controller) {
            // Keeps the controller so the cancel button can abort this run.
            mUpdateFirmwareDialog.dfuBottomLayout.setVisibility(View.GONE);
            mDfuServiceController = controller;
        }

        @Override
        public void onSuccess(ParsedPacket response) {
            // 下发升级指令成功
            mUpdateFirmwareDialog.dfuBottomLayout.setVisibility(View.GONE);
            mUpdateFirmwareDialog.messageView.setText(R.string.public_lock_detail_instruction_sent_successfully);
        }

        // Sending the upgrade command failed, so the progress dialog closes and the library's
        // message is appended to the error text.
        @Override
        public void onFailed(int error, String msg) {
            // 下发升级指令失败
            mUpdateFirmwareDialog.dfuBottomLayout.setVisibility(View.GONE);
            mUpdateFirmwareDialog.dismiss();
            MessageDialog.create(mActivity).setSingleButton(true)
                    .setMessage(mActivity.getString(R.string.public_lock_detail_instruction_sent_fail) + "\n错误原因：" + msg)
                    .show();
        }

        @Override
        public void bluetoothNoOpen() {
            mUpdateFirmwareDialog.dfuBottomLayout.setVisibility(View.GONE);
            mUpdateFirmwareDialog.dismiss();
        }

        @Override
        public void onDeviceConnecting(String s) {
            Logger.error("dfu", "onDeviceConnecting");
            mUpdateFirmwareDialog.messageView.setText(R.string.public_lock_detail_instruction_verification_equipment_success);
        }

        @Override
        public void onDeviceConnected(String s) {
            mUpdateFirmwareDialog.dfuBottomLayout.setVisibility(View.GONE);
            Logger.error("dfu", "onDeviceConnected");
        }

        @Override
        public void onDfuProcessStarting(String s) {
            mUpdateFirmwareDialog.dfuBottomLayout.setVisibility(View.GONE);
            Logger.error("dfu", "onDfuProcessStarting");
            mUpdateFirmwareDialog.messageView.setText(R.string.public_lock_detail_connected);
        }

        @Override
        public void onDfuProcessStarted(String s) {
            // The only callback that shows the cancel area; progress updates leave it visible
            // until a later stage hides it again.
            mUpdateFirmwareDialog.dfuBottomLayout.setVisibility(View.VISIBLE);
            Logger.error("dfu", "onDfuProcessStarted");
        }

        @Override
        public void onEnablingDfuMode(String s) {
            mUpdateFirmwareDialog.dfuBottomLayout.setVisibility(View.GONE);
            Logger.error("dfu", "onEnablingDfuMode");
        }

        @Override
        public void onProgressChanged(String s, int progress, float v, float v1, int i1, int i2) {
            // 进度
            Log.e("dfu", "onProgressChanged："+progress+"%");
            mUpdateFirmwareDialog.messageView.setText(R.string.public_lock_detail_upgrade_equipment);
            mUpdateFirmwareDialog.progressBar.setProgress(progress);
            mUpdateFirmwareDialog.speedView.setText(String.format("%.2fk/s", v));
            mUpdateFirmwareDialog.percentView.setText(progress + "%");
        }

        @Override
        public void onFirmwareValidating(String s) {
            mUpdateFirmwareDialog.dfuBottomLayout.setVisibility(View.GONE);
            Logger.error("dfu", "onFirmwareValidating");
        }

        @Override
        public void onDeviceDisconnecting(String s) {
            // 断开设备连接
            mUpdateFirmwareDialog.dfuBottomLayout.setVisibility(View.GONE);
            mUpdateFirmwareDialog.messageView.setText(R.string.public_lock_detail_disconnect_device);
            Logger.error("dfu", "onDeviceDisconnecting");
        }

        @Override
        public void onDeviceDisconnected(String s) {
            // 设备已断开连接。
            mUpdateFirmwareDialog.dfuBottomLayout.setVisibility(View.GONE);
            mUpdateFirmwareDialog.messageView.setText(R.string.public_lock_detail_disconnect_device_hasbeen);
            Logger.error("dfu", "onDeviceDisconnected");
        }

        @Override
        public void onDfuCompleted(String s) {
            // 升级完成，3s后关闭升级弹窗
            mUpdateFirmwareDialog.dfuBottomLayout.setVisibility(View.GONE);
            Logger.error("dfu", "onDfuCompleted");
            mUpdateFirmwareDialog.messageView.setText(R.string.public_lock_detail_pgrade_result_check);
            mUpdateFirmwareDialog.progressBar.setIndeterminate(true);
            // The flashed version is taken to be the server version fetched earlier; it is
            // reported to the server, stored on the in-memory device and shown on screen.
            uploadVersion(mDeviceVersionInfo.getVersionCode());
            mDevice.setVersion(mDeviceVersionInfo.getVersionCode());
            mActivity.mDataBinding.versionText.setText(mActivity.getString(R.string.public_device_current_version, mDeviceVersionInfo.getVersionCode()));

            // After 3000 ms the lock is disconnected and the dialog closes, so the result-check
            // message and spinning bar stay visible for that time.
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

        // Reached after the cancel button calls abort; the dialog is dismissed with no follow-up
        // message dialog.
        @Override
        public void onDfuAborted(String s) {
            // 升级取消
            mUpdateFirmwareDialog.dfuBottomLayout.setVisibility(View.GONE);
            Logger.error("dfu", "onDfuAborted");
            mUpdateFirmwareDialog.messageView.setText(R.string.public_lock_detail_device_update_stop);
            mUpdateFirmwareDialog.dismiss();
        }

        @Override
        public void onError(String s, int i, int i1, String s1) {
            // 升级失败，提示升级失败。
            mUpdateFirmwareDialog.dfuBottomLayout.setVisibility(View.GONE);
            Logger.error("dfu", "onError");
            // Read again here, so a checkbox change made earlier in this session decides which
            // message is shown.
            boolean specialBlePhone = PreferenceUtils.getBoolean(mActivity, "SPECIAL_BLE_PHONE", false);
            // Error code 4111 gets a message chosen by whether compatibility mode is stored on;
            // every other code gets a generic retry message.
            if(4111 == i){

                mUpdateFirmwareDialog.messageView.setText(R.string.public_lock_detail_device_update_fail);
                mUpdateFirmwareDialog.dismiss();
                if(specialBlePhone){
                    MessageDialog.create(mActivity)
                            .setTitle(mActivity.getString(R.string.public_lock_detail_device_update_fail))
                            .setMessage(mActivity.getString(R.string.public_lock_detail_device_update_fail_is_special_ble_checked))
                            .show();
                }else{
                    MessageDialog.create(mActivity)
                            .setTitle(mActivity.getString(R.string.public_lock_detail_device_update_fail))
                            .setMessage(mActivity.getString(R.string.public_lock_detail_device_update_fail_is_special_ble_not_checked))
                            .show();
                }
            }
            else{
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
     * Builds all dialogs up front and binds the lock handle; DeviceStorage must already hold a
     * selected device, since its address and channel code are read at once.
     */
    public LockVersionUpdateModel(LockVersionUpdateActivity activity) {

        this.mActivity = activity;
        mProgressDialogUtil = new LoadingDialogHelper(mActivity);
        mProgressBarDialog = new ProgressBarDialog(mActivity);

        mUpdateFirmwareDialog = new ProgressBarDialog(mActivity);
        mUpdateFirmwareDialog.setCancelable(false);
        mUpdateFirmwareDialog.setCanceledOnTouchOutside(false);

        mUpdateAlertDialog = new FirmwareUpdateDialog(mActivity);
        mDevice = DeviceStorage.getSettingDevice();
        mBleLockDevice = RequestRegistry.getRequest(mActivity, mDevice.getAddress(), mDevice.getChannelCode());

        mVersionDeviceInfoDao = AntsApplication.getInstance2().getDaoSession().getVersionDeviceInfoDao();

        // 兼容开关
        boolean specialBlePhone = PreferenceUtils.getBoolean(mActivity, "SPECIAL_BLE_PHONE", false);
        // The checkbox starts from the stored preference and each toggle writes it back, so the
        // choice persists beyond this screen.
        mUpdateAlertDialog.setCheckBoxVisible(true)
                .setCheckBoxText(mActivity.getString(R.string.public_lock_detail_device_update_compatibility_mode));
        mUpdateAlertDialog.getCheckBox().setChecked(specialBlePhone);
        mUpdateAlertDialog.getCheckBox().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                PreferenceUtils.putBoolean(mActivity, "SPECIAL_BLE_PHONE", isChecked);
            }
        });

        // Abort works only after DFU has reported its controller; before that a click is ignored.
        // The dialog stays open and waits for onDfuAborted to close it.
        mUpdateFirmwareDialog.dfuCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDfuServiceController != null) {
                    mDfuServiceController.abort();
                    mUpdateFirmwareDialog.dfuBottomLayout.setVisibility(View.GONE);
                    mUpdateFirmwareDialog.messageView.setText(R.string.public_lock_detail_cancel_upgrade_progress);
                }
            }
        });
    }

    // 是否为最新的版本
    public static boolean isLastestVersion(String hv, String sv) {
        // Both strings drop their first character, dots and underscores, and the remaining digits
        // are compared as one number: hv "V1.2.3" gives 123 and sv "V1.2.10" gives 1210, so the
        // result is false. An empty sv leaves sLength at 0, so any parsable hv counts as latest.
        boolean isLastest = true;
        long sLength = 0L;
        try {
            if (StringUtil.isNotEmpty(sv)) {
                sLength = Long.parseLong(sv.substring(1).replaceAll("\\.", "").replace("_", ""));
            }
            long hLength = Long.parseLong(hv.substring(1).replaceAll("\\.", "").replace("_", ""));
            isLastest = (hLength >= sLength);
        } catch (Exception e) {
            ToastUtil.show(R.string.public_lock_detail_update_has_been);
        }
        return isLastest;
    }

    // 检查设备是否升级
    public void checkDeviceUpgrade() {
        // Asks the server for the newest firmware of this device; the loading spinner covers the
        // request from onStart to onAfter.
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
            public void onSuccess(final DeviceVersionInfo versionInfo, int id, String message) {
                // A null result is treated as no update available.
                if (versionInfo == null) {
                    ToastUtil.show(R.string.public_lock_detail_update_has_been);
                } else {
                    mDeviceVersionInfo = versionInfo;
                    if (isLastestVersion(mDevice.getVersion(), versionInfo.getVersionCode())) {
                        ToastUtil.show(R.string.public_lock_detail_update_has_been);
                        mActivity.mDataBinding.checkVersionText.setText(R.string.public_lock_detail_update_has_been_hit);
                    }
                    else {
                        // Looks for packages already downloaded for exactly this version name and
                        // device, ordered newest first by create time.
                        List<VersionDeviceInfo> versionDeviceInfos = mVersionDeviceInfoDao.queryRaw("WHERE VERSION_NAME = ? AND DEVICE_ID = ? ORDER BY VERSION_NAME,CREATE_TIME DESC",
                                versionInfo.getVersionCode(), mDevice.getDeviceId());
                        if (CollectionUtil.isNotEmpty(versionDeviceInfos)) {
                            //有新版本
                            for (final VersionDeviceInfo versionDeviceInfo : versionDeviceInfos) {
                                // The first record whose file still exists is offered for flashing
                                // and the method returns; records whose file is gone are deleted,
                                // so they are not tried again.
                                if (new File(versionDeviceInfo.getPath()).exists()) {
                                    mUpdateAlertDialog.setMessage(mActivity.getString(R.string.public_lock_detail_download_upgrade_confirm))
                                            .setConfirmText(mActivity.getString(R.string.common_upgrade))
                                            .setListener(new DialogListener() {
                                                @Override
                                                public boolean onConfirm(View view) {
                                                    // The upgrade starts 200 ms after onConfirm returns
                                                    // rather than inside it, and the checkbox is read at
                                                    // that moment.
                                                    GlobalInfo.getHandler().postDelayed(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            // 是否是兼容模式 => 升级
                                                            upgradeDevice(versionDeviceInfo.getPath(), mUpdateAlertDialog.getCheckBox().isChecked());
                                                        }
                                                    }, 200L);
                                                    return super.onConfirm(view);
                                                }
                                            })
                                            .show();
                                    return;
                                } else {
                                    mVersionDeviceInfoDao.delete(versionDeviceInfo);
                                }
                            }
                        }

                        //服务器有新版本,还没下载
                        MessageDialog.create(mActivity)
                                .setTitle(mActivity.getString(R.string.public_lock_detail_find_new_version))
                                .setMessage(mActivity.getString(R.string.public_lock_detail_new_version) + versionInfo.getVersionCode() + "\n\n" +
                                        versionInfo.getDeclaration() + "\n\n" + mActivity.getString(R.string.public_lock_detail_update_or_not))
                                .setConfirmText(mActivity.getString(R.string.common_download_now))
                                .setDialogCancelable(true)
                                .setDismissListener(new DialogListener() {
                                    // The download starts from this dialog's confirm action.
                                    @Override
                                    public boolean onConfirm(View view) {
                                        download(mActivity, versionInfo);
                                        return super.onConfirm(view);
                                    }
                                })
                                .show();
                    }
                }
            }

            @Override
            public void onFailure(int id, String message) {
                ToastUtil.show(message);
            }
        });
    }

    // 下载升级包
    final void download(final Activity activity, final DeviceVersionInfo versionInfo) {
        // The timestamp keeps each download's temp name distinct, e.g. ants_app_123.temp.
        String tempFileName = "ants_app_" + System.currentTimeMillis() + ".temp";
        String downloadUrl = versionInfo.getUrl();
        RequestFactory.downloadFile(downloadUrl, tempFileName, new FileCallback() {
            @Override
            public void onStart(Request request, int id) {
                mProgressBarDialog.show();
                mProgressBarDialog.progressBar.setProgress(0);
                mProgressBarDialog.speedView.setText("");
                mProgressBarDialog.percentView.setText("");
                mProgressBarDialog.titleView.setText(R.string.common_download);
                mProgressBarDialog.messageView.setText(R.string.public_lock_detail_download_package);
                // A max of 1000 lets the bar move in tenths of a percent; inProgress scales the 0
                // to 1 fraction to it.
                mProgressBarDialog.progressBar.setMax(1000);
            }

            @Override
            public void inProgress(float progress, long total, int id) {
                Logger.debug(String.format("progeress:%.1f%%", progress * 100));
                // A fraction of 0.4567 sets the bar to 456 and the label to 45.7%.
                mProgressBarDialog.progressBar.setProgress((int) (progress * 1000));
                mProgressBarDialog.percentView.setText(String.format("%.1f%%", progress * 100));
            }

            @Override
            public void onSuccess(File response, int id, String message) {
                String filePath = response.getAbsolutePath();
                // Drops the last four characters, "temp", and appends "zip", so ants_app_123.temp
                // becomes ants_app_123.zip, the path the package is copied to and recorded under.
                String renamePath = filePath.substring(0, filePath.length() - 4) + "zip";
                FileUtil.copy(filePath, renamePath);
                ToastUtil.show(activity.getString(R.string.public_lock_detail_download_complete) + renamePath);
                Logger.debug(renamePath);
                final File saveFile = new File(renamePath);
                // Recorded before the prompt, so a later checkDeviceUpgrade finds this package
                // instead of downloading it again.
                saveDownloadInfo(versionInfo, saveFile);
                mProgressBarDialog.dismiss();

                // Here the upgrade runs straight from onConfirm, without the 200 ms delay used on
                // the saved-package path.
                mUpdateAlertDialog
                        .setMessage(activity.getString(R.string.public_lock_detail_upgrade_confirm))
                        .setConfirmText(activity.getString(R.string.common_upgrade))
                        .setCheckBoxVisible(true)
                        .setCheckBoxText(mActivity.getString(R.string.public_lock_detail_device_update_compatibility_mode))
                        .setListener(new DialogListener() {
                            @Override
                            public boolean onConfirm(View view) {
                                upgradeDevice(renamePath, mUpdateAlertDialog.getCheckBox().isChecked()); // 是否是兼容模式 => 升级
                                return super.onConfirm(view);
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

    // 升级设备
    final void upgradeDevice(String filePath, boolean enableDfuMode) {
        // The dialog is a single reused instance, so its progress and texts are reset before each
        // run.
        mUpdateFirmwareDialog.show();
        mUpdateFirmwareDialog.progressBar.setProgress(0);
        mUpdateFirmwareDialog.speedView.setText("");
        mUpdateFirmwareDialog.percentView.setText("");
        mUpdateFirmwareDialog.messageView.setText(R.string.public_lock_detail_being_executed);
        // enableDfuMode comes from the compatibility checkbox; it picks the title and is passed on
        // to startDfu.
        if (enableDfuMode) {
            mUpdateFirmwareDialog.titleView.setText(R.string.public_lock_detail_device_upgrade_compatibility_mode);
        } else {
            mUpdateFirmwareDialog.titleView.setText(R.string.common_upgrade);
        }
        // All events of this run come back through bleUpdateCallback.
        mBleLockDevice.startDfu(GlobalInfo.getContext(), filePath, enableDfuMode, bleUpdateCallback);
    }

    final void saveDownloadInfo(DeviceVersionInfo versionInfo, File saveFile) {
        VersionDeviceInfo versionDeviceInfo = new VersionDeviceInfo();
        versionDeviceInfo.setCreateTime(System.currentTimeMillis());
        versionDeviceInfo.setDeclaration(versionInfo.getDeclaration());
        // The integer code keeps only the part before the first underscore, minus its first
        // character and dots: "V1.2.3_4" yields 123, and an empty code yields 0.
        versionDeviceInfo.setVersionCode(StringUtil.isNotEmpty(versionInfo.getVersionCode()) ? Integer.parseInt(versionInfo.getVersionCode().split("_")[0].substring(1).replaceAll("\\.", "")) : 0);
        // The full string is kept as the version name, which is what checkDeviceUpgrade matches
        // against.
        versionDeviceInfo.setVersionName(versionInfo.getVersionCode());
        versionDeviceInfo.setVersionUrl(versionInfo.getUrl());
        versionDeviceInfo.setVersionSize(saveFile.length());
        versionDeviceInfo.setPath(saveFile.getAbsolutePath());
        versionDeviceInfo.setDeviceId(mDevice.getDeviceId());
        mVersionDeviceInfoDao.save(versionDeviceInfo);
    }

    final void uploadVersion(String versionCode) {
        // Sends the new version for this device through setNote; the outcome is only logged, and a
        // failure does not undo the local update.
        ProtocolApi.ManageApi.setNote(mDevice.getDeviceId(), versionCode, new ResultCallback<Object>() {
            @Override
            public void onSuccess(Object response, int id, String message) {
                Logger.debug("版本更新已上传");
            }

            @Override
            public void onFailure(int id, String message) {
                Logger.error(message);
            }
        });
    }

}
