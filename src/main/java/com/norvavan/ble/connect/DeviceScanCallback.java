package com.norvavan.ble.connect;

import com.norvavan.ble.R;
import com.norvavan.ble.core.ScannedDevice;
import com.norvavan.ble.dfu.MacAddressIncrementer;
import com.norvavan.ble.model.ErrorResult;
import com.norvavan.ble.util.BleLog;

import java.util.List;

/**
 * Scans for one target address and acts only on that address or its incremented form under the
 * bootloader's name. Every other device is only logged.
 */
class DeviceScanCallback extends com.norvavan.ble.callback.ScanCallback {
    final BleWrapper owner;
    final String address;

    DeviceScanCallback(BleWrapper owner, String address) {
        this.owner = owner;
        this.address = address;
    }

    @Override
    public void onDeviceFound(ScannedDevice device, List<ScannedDevice> list) {
        BleLog.info("BleWrapper", "扫描到设备:" + device.getAddress());
        com.orhanobut.logger.Logger.d("扫描到设备:" + device.getAddress());
        // On an exact match, keep the device, stop scanning and connect after 500 ms.
        if (device.getAddress().equals(this.address)) {
            this.owner.handler.removeCallbacks(this.owner.scanTimeoutTask);
            this.owner.bluetoothDevice = device.getDevice();
            this.owner.stopScan();
            this.owner.handler.postDelayed(new ConnectGattTask(this), 500L);
        } else if (device.getAddress().equals(MacAddressIncrementer.increment(this.address))
                && "DfuTarg".equals(device.getName())) {
            // The target answers under its bootloader address and name (Nordic's "DfuTarg"); a
            // second lock that merely has the next address (locks of one batch) is not the target.
            this.owner.handler.removeCallbacks(this.owner.scanTimeoutTask);
            this.owner.stopScan();
            // The command is dropped because this path reconnects rather than sending it.
            this.owner.pendingCommand = null;
            // The -71 error is only reported when a command had been sent.
            if (this.owner.sentCommand != null) {
                BleWrapper.notifyError(this.owner, new ErrorResult(this.owner.sentCommand, -71, this.owner.context.getString(R.string.ble_state_bootloader)));
            }
            // The connect timeout is cancelled because this path schedules its own reconnect after
            // 200 ms.
            this.owner.handler.removeCallbacks(this.owner.connectTimeoutTask);
            this.owner.handler.postDelayed(new ReconnectAfterBootloaderTask(this), 200L);
        }
    }

    @Override
    public void onScanStart() {
        BleLog.error("BleWrapper", "蓝牙被关闭");
        com.orhanobut.logger.Logger.d("蓝牙被关闭");
    }

    @Override
    public void onScanFinished(List<ScannedDevice> devices) {
        // Cancels the scan timeout whether or not the target was found.
        this.owner.handler.removeCallbacks(this.owner.scanTimeoutTask);
    }
}
