/*
 * Checks a lock's firmware against the server's latest version and downloads the firmware package
 * if needed. It then flashes the package over Bluetooth DFU and reports each stage in dialogs.
 * checkDeviceUpgrade is the entry point: it stores the server's version info, then either reuses a
 * package recorded in the local database, whose file must still exist, or offers a download. A
 * finished download is recorded through saveDownloadInfo and leads to upgradeDevice. Progress from
 * the DFU run comes back through bleUpdateCallback, which updates the firmware dialog and, on
 * completion, reports the new version to the server. The shared fields hold the dialogs, the DFU
 * controller and the version info between these asynchronous steps.
 */
package com.norvavan.hoursekeeper.type1.main.lock.detail.update;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;

import com.norvavan.base.framework.global.GlobalInfo;
import com.norvavan.base.framework.util.CollectionUtil;
import com.norvavan.base.framework.util.FileUtil;
import com.norvavan.base.framework.util.Logger;
import com.norvavan.base.framework.util.PreferenceUtils;
import com.norvavan.base.framework.util.StringUtil;
import com.norvavan.base.framework.util.ToastUtil;
import com.norvavan.base.net.common.FileCallback;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.ble.core.ParsedPacket;
import com.norvavan.ble.request.RequestRegistry;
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
import com.norvavan.hoursekeeper.type1.R;
import com.norvavan.hoursekeeper.type1.databinding.Type1LockVersionUpdateActivityBinding;

import java.io.File;
import java.util.List;

import no.nordicsemi.android.dfu.DfuServiceController;
import okhttp3.Request;

public class LockVersionUpdateModel  {
    /**
     * Confirmation dialog reused for both upgrade prompts; its checkbox carries the
     * compatibility-mode choice into upgradeDevice.
     */
    FirmwareUpdateDialog mUpdateAlertDialog;
    LockVersionUpdateActivity mActivity;
    Device mDevice;
    VersionDeviceInfoDao mVersionDeviceInfoDao;
    /**
     * Progress dialog for the package download, kept separate from the non-cancelable firmware
     * dialog below.
     */
    ProgressBarDialog mProgressBarDialog;
    ProgressBarDialog mUpdateFirmwareDialog;
    /**
     * Set only when the DFU run reports onStart; the cancel button does nothing until then.
     */
    DfuServiceController mDfuServiceController;
    /**
     * Set in checkDeviceUpgrade before either prompt can appear, and read in onDfuCompleted to
     * report and display the flashed version.
     */
    DeviceVersionInfo mDeviceVersionInfo;

    LoadingDialogHelper mProgressDialogUtil;
    LockDevice mBleLockDevice;

    /**
     * Builds the dialogs and resolves the lock device and database access for the device currently
     * held by DeviceStorage. That device must be non-null because its address and channel code are
     * read at once.
     */
    public LockVersionUpdateModel(LockVersionUpdateActivity activity) {
        mActivity=activity;
        mProgressDialogUtil =new LoadingDialogHelper(activity);
        mProgressBarDialog =new ProgressBarDialog(activity);
        mUpdateFirmwareDialog =new ProgressBarDialog(activity);
        mUpdateFirmwareDialog.setCancelable(false);
        mUpdateFirmwareDialog.setCanceledOnTouchOutside(false);
        mUpdateAlertDialog=new FirmwareUpdateDialog(activity);
        mDevice = DeviceStorage.getSettingDevice();
        // Looks up the BLE request object for this lock by its address and channel code; every DFU
        // run goes through it.
        mBleLockDevice= RequestRegistry.getRequest(mActivity,mDevice.getAddress(),mDevice.getChannelCode());
        mVersionDeviceInfoDao= AntsApplication.getInstance2().getDaoSession().getVersionDeviceInfoDao();
        // The compatibility-mode checkbox starts from the persisted SPECIAL_BLE_PHONE preference,
        // and every toggle writes back to it, so the choice survives across sessions and is read
        // again in onError.
        boolean isSpecialBlePhone = PreferenceUtils.getBoolean(mActivity, "SPECIAL_BLE_PHONE",false);
        mUpdateAlertDialog.setCheckBoxVisible(true).setCheckBoxText(mActivity.getString(R.string.public_lock_detail_device_update_compatibility_mode));
        mUpdateAlertDialog.getCheckBox().setChecked(isSpecialBlePhone);
        mUpdateAlertDialog.getCheckBox().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PreferenceUtils.put(mActivity, "SPECIAL_BLE_PHONE", isChecked);
            }
        });
        // Cancel aborts the running DFU through its controller, hides the cancel area and shows a
        // cancelling message. The dialog itself stays open until the callback reports the abort.
        mUpdateFirmwareDialog.dfuCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mDfuServiceController!=null){
                    mDfuServiceController.abort();
                    mUpdateFirmwareDialog.dfuBottomLayout.setVisibility(View.GONE);
                    mUpdateFirmwareDialog.messageView.setText(R.string.public_lock_detail_cancel_upgrade_progress);
                }
            }
        });

    }
    /**
     * Fetches the server's version info for this device, shows a loading dialog from onStart until
     * onAfter, and then picks one of three outcomes: already latest, reuse a cached package, or
     * offer a download.
     */
    public void checkDeviceUpgrade() {
        ProtocolApi.DeviceApi.getVersionInfo(mDevice.getDeviceId(), new ResultCallback<DeviceVersionInfo>() {
            @Override
            public void onStart(Request request, int requestCode) {
                mProgressDialogUtil.showLoading();
            }

            @Override
            public void onSuccess(final DeviceVersionInfo info, int requestCode, String requestMessage) {
                // A null response is treated the same as already being on the latest version.
                if (info == null) {
                    ToastUtil.show(R.string.public_lock_detail_update_has_been);
                } else {
                    mDeviceVersionInfo=info;
                    // Decides with isLastestVersion; only when the installed version parses lower
                    // than the server one does the update path continue.
                    if (isLastestVersion(mDevice.getVersion(), info.getVersionCode())) {
                        ToastUtil.show(R.string.public_lock_detail_update_has_been);
                        ((Type1LockVersionUpdateActivityBinding)mActivity.mDataBinding). checkVersionText.setText(R.string.public_lock_detail_update_has_been_hit);
                    } else {
                        // Looks for earlier downloads of this exact version name for this device,
                        // newest creation time first.
                        List<VersionDeviceInfo> versionDeviceInfos=mVersionDeviceInfoDao.queryRaw("WHERE VERSION_NAME = ? AND DEVICE_ID = ? ORDER BY VERSION_NAME,CREATE_TIME DESC",info.getVersionCode(),mDevice.getDeviceId());

                        if (CollectionUtil.isNotEmpty(versionDeviceInfos)){
                            // The first record whose file still exists wins and the method returns
                            // after showing the prompt. Records whose file is gone are deleted
                            // along the way, so stale entries are cleaned up as the loop goes.
                            for (final VersionDeviceInfo versionDeviceInfo : versionDeviceInfos) {
                                File file=new File(versionDeviceInfo.getPath());
                                if (file.exists()){
                                    mUpdateAlertDialog.setMessage(mActivity.getString(R.string.public_lock_detail_download_upgrade_confirm)).setConfirmText(mActivity.getString(R.string.common_upgrade)).setListener(new DialogListener(){
                                        @Override
                                        public boolean onConfirm(View v) {
                                            // The upgrade starts on the global handler 200 ms
                                            // after confirm instead of inside the click. The
                                            // checkbox is read at that moment, so the run uses its
                                            // final state.
                                            GlobalInfo.getHandler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    upgradeDevice(versionDeviceInfo.getPath(),mUpdateAlertDialog.getCheckBox().isChecked());
                                                }
                                            },200);
                                            return super.onConfirm(v);
                                        }
                                    }).show();
                                    return;
                                }else {
                                    mVersionDeviceInfoDao.delete(versionDeviceInfo);
                                }
                            }

                        }
                         // Reached when nothing usable is cached. The dialog shows the new version
                         // code and its release notes, and confirming starts the download.
                         MessageDialog.create(mActivity).setTitle( mActivity.getString( R.string.public_lock_detail_find_new_version)).setMessage(mActivity.getString(R.string.public_lock_detail_new_version) + info.getVersionCode()+"\n\n"+info.getDeclaration()+"\n\n"+mActivity.getString(R.string.public_lock_detail_update_or_not)).setConfirmText(mActivity.getString(R.string.common_download_now)).setDialogCancelable(true).setDismissListener(new DialogListener(){
                            @Override
                            public boolean onConfirm(View v) {
                                download(mActivity,info);
                                return super.onConfirm(v);
                            }
                        }).show();
                    }
                }

            }

            @Override
            public void onFailure(int requestCode, String requestMessage) {
                // On a failed lookup only the server message is shown; onAfter still dismisses the
                // loading dialog.
                ToastUtil.show(requestMessage);
            }

            @Override
            public void onAfter(int requestCode) {
                mProgressDialogUtil.dismissAll();
            }
        });

    }
    /**
     * Returns true when the installed version is not older than the new one. Each string drops its
     * first character and all dots and underscores, and the remaining digits are parsed as a long.
     * Example: old "V1.2.3" becomes 123 and new "V1.2.4" becomes 124; 123 < 124, so it returns
     * false. An empty new version counts as 0.
     */
    static public boolean isLastestVersion(String oldVersion, String newVersion) {
        boolean ishas = true;
        try {
            long newVersioncode = 0L;
            if (StringUtil.isNotEmpty(newVersion)) {
                newVersioncode = Long
                        .parseLong(newVersion.substring(1).replaceAll("\\.", "")
                                .replace("_", ""));
            }
            long oldVersioncode = Long.parseLong(oldVersion.substring(1)
                    .replaceAll("\\.", "").replace("_", ""));
            if (oldVersioncode < newVersioncode) {
                ishas = false;
            }
        } catch (Exception e) {
            ToastUtil.show(R.string.public_lock_detail_update_has_been);
        }
        return ishas;
    }
    /**
     * Downloads the package to a temporary name, renames it to a zip, records it in the database
     * and then asks to flash it.
     */
    final void download(final Activity activity, final DeviceVersionInfo deviceVersionInfo){

        // The millisecond timestamp keeps each download's temporary name distinct.
        String tempName = "ants_app_" + System.currentTimeMillis() + ".temp";
        final String url = deviceVersionInfo.getUrl();
        RequestFactory.downloadFile(url,tempName, new FileCallback() {
            @Override
            public void onStart(Request request, int requestCode) {
                mProgressBarDialog.show();
                mProgressBarDialog.progressBar.setProgress(0);
                mProgressBarDialog.speedView.setText("");
                mProgressBarDialog.percentView.setText("");
                mProgressBarDialog.titleView.setText(R.string.common_download);
                mProgressBarDialog.messageView.setText(R.string.public_lock_detail_download_package);
                // The maximum of 1000 gives the bar tenth-of-a-percent steps, matching the
                // one-decimal percentage text set in inProgress.
                mProgressBarDialog.progressBar.setMax(1000);
            }

            @Override
            public void onSuccess(File file, int requestCode, String requestMessage) {
                String filePath=file.getAbsolutePath();
                // swap the "temp" extension for "zip"
                final String destFileName = filePath.substring(0, filePath.length() - 4) + "zip";
                FileUtil.moveFile(filePath,destFileName);
                ToastUtil.show(activity.getString(R.string.public_lock_detail_download_complete)+destFileName);
                Logger.d(destFileName);
                File destFile=new File(destFileName);
                // Recording the zip lets a later checkDeviceUpgrade reuse it instead of
                // downloading again.
                saveDownloadInfo(deviceVersionInfo,destFile);
                mProgressBarDialog.dismiss();
                // Same confirmation dialog as the cached path, but the upgrade starts directly in
                // the click without the 200 ms delay.
                mUpdateAlertDialog.setMessage(activity.getString(R.string.public_lock_detail_upgrade_confirm)).setConfirmText(activity.getString(R.string.common_upgrade)).setCheckBoxVisible(true).setCheckBoxText(mActivity.getString(R.string.public_lock_detail_device_update_compatibility_mode)).setListener(new DialogListener(){
                    @Override
                    public boolean onConfirm(View v) {
                        upgradeDevice(destFileName,mUpdateAlertDialog.getCheckBox().isChecked());
                        return super.onConfirm(v);
                    }
                }).show();
            }

            @Override
            public void onFailure(int requestCode, String requestMessage) {
                ToastUtil.show(requestMessage);
            }



            @Override
            public void inProgress(float progress, long total, int requestCode) {
                Logger.d(String.format("progeress:%.1f%%",progress*100));
                // Progress is a fraction from 0 to 1; for example, 0.4567 becomes bar value 456 of
                // 1000 and the text "45.7%".
                mProgressBarDialog.progressBar.setProgress((int) (progress*1000));
                mProgressBarDialog.percentView.setText(String.format("%.1f%%",progress*100));
            }
        });
    }
    /**
     * Resets the firmware dialog, titles it according to compatibility mode, and hands the package
     * path to the lock device's DFU. All later UI changes arrive through bleUpdateCallback.
     */
    final void upgradeDevice(String filePath,boolean isCompatibilityMode){

        mUpdateFirmwareDialog.show();
        mUpdateFirmwareDialog.progressBar.setProgress(0);
        mUpdateFirmwareDialog.speedView.setText("");
        mUpdateFirmwareDialog.percentView.setText("");
        mUpdateFirmwareDialog.messageView.setText(R.string.public_lock_detail_being_executed);
        if (isCompatibilityMode) {
            mUpdateFirmwareDialog.titleView.setText(R.string.public_lock_detail_device_upgrade_compatibility_mode);
        }else {
            mUpdateFirmwareDialog.titleView.setText(R.string.common_upgrade);
        }
        mBleLockDevice.startDfu(GlobalInfo.getContext(),filePath,isCompatibilityMode,bleUpdateCallback);
    }
    /**
     * Sends the flashed version code to the server as this device's note. The result is only
     * logged, so a failure here does not affect the upgrade outcome shown to the user.
     */
    final void uploadVersion(String versionCode){
        ProtocolApi.ManageApi.setNote(mDevice.getDeviceId(), versionCode, new ResultCallback<Object>() {
            @Override
            public void onSuccess(Object result, int requestCode, String requestMessage) {
                Logger.d("版本更新已上传");
            }

            @Override
            public void onFailure(int requestCode, String requestMessage) {
                Logger.e(requestMessage);
            }
        });
    }
    /**
     * Stores one download record. The version name keeps the full server string, which is the
     * value checkDeviceUpgrade queries on.
     */
    final void saveDownloadInfo(DeviceVersionInfo deviceVersionInfo, File file){
        VersionDeviceInfo versionDeviceInfo=new VersionDeviceInfo();
        versionDeviceInfo.setCreateTime(System.currentTimeMillis());
        versionDeviceInfo.setDeclaration(deviceVersionInfo.getDeclaration());
        // The numeric code takes the part before the first underscore, drops the first character
        // and removes the dots. For example, "V1.2.3_4" becomes "V1.2.3", then "1.2.3", then 123.
        // An empty version stores 0.
        versionDeviceInfo.setVersionCode(StringUtil.isNotEmpty( deviceVersionInfo.getVersionCode()) ? Integer.parseInt( deviceVersionInfo.getVersionCode().split("_")[0].substring(1).replaceAll("\\.", "")):0);
        versionDeviceInfo.setVersionName(deviceVersionInfo.getVersionCode());
        versionDeviceInfo.setVersionUrl(deviceVersionInfo.getUrl());
        versionDeviceInfo.setVersionSize(file.length());
        versionDeviceInfo.setPath(file.getAbsolutePath());
        versionDeviceInfo.setDeviceId(mDevice.getDeviceId());
        mVersionDeviceInfoDao.save(versionDeviceInfo);
    }

    /**
     * Receives every DFU stage for runs started in upgradeDevice. The cancel area is made visible
     * only in onDfuProcessStarted and is hidden again in the other stage callbacks.
     */
    private final DfuCallback bleUpdateCallback = new DfuCallback() {
        @Override
        public void onStart(DfuServiceController controller) {
            mUpdateFirmwareDialog.dfuBottomLayout.setVisibility(View.GONE);
            // Storing the controller is what enables the cancel button set up in the constructor.
            mDfuServiceController=controller;
        }

        @Override
        public void onSuccess(ParsedPacket packet) {
            mUpdateFirmwareDialog.dfuBottomLayout.setVisibility(View.GONE);
            mUpdateFirmwareDialog.messageView.setText(R.string.public_lock_detail_instruction_sent_successfully);
        }

        // A failure to start the run closes the progress dialog and shows the reason in a
        // single-button message.
        @Override
        public void onFailed(int errCode, String errMessage) {
            mUpdateFirmwareDialog.dfuBottomLayout.setVisibility(View.GONE);

            mUpdateFirmwareDialog.dismiss();
            MessageDialog.create(mActivity).setSingleButton(true).setMessage(mActivity.getString(R.string.public_lock_detail_instruction_sent_fail)+"\n错误原因："+errMessage).show();
        }

        // With Bluetooth off, the dialog just closes without a message.
        @Override
        public void bluetoothNoOpen() {
            mUpdateFirmwareDialog.dfuBottomLayout.setVisibility(View.GONE);

            mUpdateFirmwareDialog.dismiss();

        }

        @Override
        public void onDeviceConnecting(String deviceAddress) {
            Logger.e("dfu","onDeviceConnecting");
            mUpdateFirmwareDialog.messageView.setText(R.string.public_lock_detail_instruction_verification_equipment_success);

        }

        @Override
        public void onDeviceConnected(String deviceAddress) {
            mUpdateFirmwareDialog.dfuBottomLayout.setVisibility(View.GONE);
            Logger.e("dfu","onDeviceConnected");
        }

        @Override
        public void onDfuProcessStarting(String deviceAddress) {
            mUpdateFirmwareDialog.dfuBottomLayout.setVisibility(View.GONE);
            Logger.e("dfu","onDfuProcessStarting");
            mUpdateFirmwareDialog.messageView.setText(R.string.public_lock_detail_connected);
        }

        @Override
        public void onDfuProcessStarted(String deviceAddress) {
            mUpdateFirmwareDialog.dfuBottomLayout.setVisibility(View.VISIBLE);
            Logger.e("dfu","onDfuProcessStarted");
        }

        @Override
        public void onEnablingDfuMode(String deviceAddress) {
            mUpdateFirmwareDialog.dfuBottomLayout.setVisibility(View.GONE);
            Logger.e("dfu","onEnablingDfuMode");
        }

        // The percent drives the bar directly; this dialog's maximum is never set to 1000, unlike
        // the download one. Speed is shown with two decimals.
        @Override
        public void onProgressChanged(String deviceAddress, int percent, float speed, float avgSpeed, int currentPart, int partsTotal) {
            Log.e("dfu","onProgressChanged："+percent+"%");
            mUpdateFirmwareDialog.messageView.setText(R.string.public_lock_detail_upgrade_equipment);
            mUpdateFirmwareDialog.progressBar.setProgress(percent);
            mUpdateFirmwareDialog.speedView.setText(String.format("%.2fk/s",speed));
            mUpdateFirmwareDialog.percentView.setText(percent+"%");
        }

        @Override
        public void onFirmwareValidating(String deviceAddress) {
            mUpdateFirmwareDialog.dfuBottomLayout.setVisibility(View.GONE);
            Logger.e("dfu","onFirmwareValidating");
        }

        @Override
        public void onDeviceDisconnecting(String deviceAddress) {
            mUpdateFirmwareDialog.dfuBottomLayout.setVisibility(View.GONE);
            mUpdateFirmwareDialog.messageView.setText(R.string.public_lock_detail_disconnect_device);

            Logger.e("dfu","onDeviceDisconnecting");
        }

        @Override
        public void onDeviceDisconnected(String deviceAddress) {
            mUpdateFirmwareDialog.dfuBottomLayout.setVisibility(View.GONE);
            mUpdateFirmwareDialog.messageView.setText(R.string.public_lock_detail_disconnect_device_hasbeen);
            Logger.e("dfu","onDeviceDisconnected");
        }

        // On completion the bar turns indeterminate while the new version is reported to the
        // server and written into the in-memory device and the on-screen version text.
        @Override
        public void onDfuCompleted(String deviceAddress) {
            mUpdateFirmwareDialog.dfuBottomLayout.setVisibility(View.GONE);
            Logger.e("dfu","onDfuCompleted");
            mUpdateFirmwareDialog.messageView.setText(R.string.public_lock_detail_pgrade_result_check);
            mUpdateFirmwareDialog.progressBar.setIndeterminate(true);
            uploadVersion(mDeviceVersionInfo.getVersionCode());
            mDevice.setVersion(mDeviceVersionInfo.getVersionCode());
            ((Type1LockVersionUpdateActivityBinding) mActivity. mDataBinding). versionText.setText(mActivity.getString(R.string. public_device_current_version, mDeviceVersionInfo.getVersionCode()));

            // After 3000 ms the lock is disconnected and the dialog closed, then the success tip
            // appears. The Handler is created without a looper argument, so it posts to the thread
            // running this callback.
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

        // An abort, including one started by the cancel button, ends the run and closes the
        // dialog.
        @Override
        public void onDfuAborted(String deviceAddress) {
            mUpdateFirmwareDialog.dfuBottomLayout.setVisibility(View.GONE);
            Logger.e("dfu","onDfuAborted");
            mUpdateFirmwareDialog.messageView.setText(R.string.public_lock_detail_device_update_stop);
            mUpdateFirmwareDialog.dismiss();
        }

        @Override
        public void onError(String deviceAddress, int error, int errorType, String message) {
            mUpdateFirmwareDialog.dfuBottomLayout.setVisibility(View.GONE);

            Logger.e("dfu","onError");
            // The compatibility-mode preference is read fresh here, so the message follows the
            // checkbox state saved at that moment.
            boolean isSpecialBlePhone = PreferenceUtils.getBoolean(mActivity, "SPECIAL_BLE_PHONE",false);
            // Error code 4111 gets one of two messages depending on that preference; every other
            // error gets a single message asking to try again.
            if (4111==error){
                mUpdateFirmwareDialog.messageView.setText(R.string.public_lock_detail_device_update_fail);
                mUpdateFirmwareDialog.dismiss();
                if (isSpecialBlePhone){
                    MessageDialog.create(mActivity).setTitle(mActivity.getString(R.string.public_lock_detail_device_update_fail)).setMessage(mActivity.getString(R.string.public_lock_detail_device_update_fail_is_special_ble_checked)).show();

                }else {
                    MessageDialog.create(mActivity).setTitle(mActivity.getString(R.string.public_lock_detail_device_update_fail)).setMessage(mActivity.getString(R.string.public_lock_detail_device_update_fail_is_special_ble_not_checked)).show();
                }

            }else {
                mUpdateFirmwareDialog.messageView.setText(R.string.public_lock_detail_device_update_fail);
                mUpdateFirmwareDialog.dismiss();
                MessageDialog.create(mActivity).setTitle(mActivity.getString(R.string.public_lock_detail_device_update_fail)).setMessage(mActivity.getString(R.string.public_lock_detail_device_update_fail_again)).show();

            }
        }
    };


}
