/*
 * Scan callback for the second stage of a firmware update. It watches for the device at dfuAddress
 * and, once it is seen, disconnects all links and stops the scan. When the scan ends it either
 * starts the Nordic DFU service one second later with the request's zip file and compatibility
 * setting, or reports failure with code -1.
 */
package com.norvavan.ble.command;

import android.os.Handler;
import android.text.TextUtils;

import com.norvavan.ble.callback.ScanCallback;
import com.norvavan.ble.api.BleApi;
import com.norvavan.ble.core.ScannedDevice;
import com.norvavan.ble.lock.DfuCallback;

import java.io.File;
import java.util.List;

import no.nordicsemi.android.dfu.DfuServiceInitiator;

class DfuModeEntryCallback extends ScanCallback {

    final UpdateFirmwareRequest firmwareRequest;

    final String dfuAddress;
    final DfuCallback callback;
    /**
     * Set only in onDeviceFound; read when the scan finishes to choose between starting DFU and
     * failing.
     */
    boolean dfuModeEntered = false;

    DfuModeEntryCallback(UpdateFirmwareRequest firmwareRequest, String dfuAddress, DfuCallback callback) {
        this.firmwareRequest = firmwareRequest;
        this.dfuAddress = dfuAddress;
        this.callback = callback;
    }

    @Override
    public void onScanStart() {

    }

    @Override
    public void onDeviceFound(ScannedDevice device, List<ScannedDevice> deviceList) {
        if (device.getAddress().equals(dfuAddress)) {
            dfuModeEntered = true;
            // Stopping the scan here ends it before the timeout its caller set.
            BleApi.getClient().disconnectAll();
            BleApi.stopScan();
        }
    }

    @Override
    public void onScanFinished(List<ScannedDevice> scanResultList) {
        if (dfuModeEntered) {
            final DfuServiceInitiator starter = new DfuServiceInitiator(dfuAddress);
            starter.setDisableNotification(true);
            // Compatibility mode: packet receipt notifications, slower but safe on phones that drop packets.
            starter.setPacketsReceiptNotificationsEnabled(firmwareRequest.compatibilityMode);

            // A null or empty path and a path that doesn't exist both fail with the same message.
            if (TextUtils.isEmpty(firmwareRequest.firmwarePath)) {
                callback.onFailed(-1, "更新文件不存在");
            } else {
                File file = new File(firmwareRequest.firmwarePath);
                if (file.exists()) {
                    starter.setZip(firmwareRequest.firmwarePath);
                    // new Handler() binds to the calling thread's Looper; DfuStartRunnable starts
                    // the service after the 1000 ms delay.
                    new Handler().postDelayed(new DfuStartRunnable(this, starter), 1000);
                }else {
                    callback.onFailed(-1, "更新文件不存在");
                }
            }
        } else {
            // Reached when no scanned device matched dfuAddress.
            callback.onFailed(-1, "进入DFU模式失败");
        }
    }
}
