/*
 * Opens the GATT connection to the device that DeviceScanCallback found, using the owner's
 * gattCallback. DeviceScanCallback posts it 500 ms after it has stopped scanning.
 */
package com.norvavan.ble.connect;

import com.norvavan.ble.util.BleLog;

class ConnectGattTask
        implements Runnable {
    final DeviceScanCallback callback;

    ConnectGattTask(DeviceScanCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        BleLog.error("BleWrapper", "Trying to create a new connection.");
        com.orhanobut.logger.Logger.d("Trying to create a new connection.");
        // autoConnect is false, so Android makes one direct connection attempt instead of waiting
        // for the device to appear.
        this.callback.owner.gatt = this.callback.owner.bluetoothDevice.connectGatt(this.callback.owner.context, false, this.callback.owner.gattCallback);
        // GattStateCallback.onServicesReady reads targetAddress to record it in
        // connectedAddresses.
        this.callback.owner.targetAddress = this.callback.address;
        this.callback.owner.connectionState = 1;
    }
}
