/*
 * Calls the owner's reconnect(). DeviceScanCallback posts it 200 ms after seeing the target in
 * bootloader mode.
 */
package com.norvavan.ble.connect;

class ReconnectAfterBootloaderTask
        implements Runnable {
    final DeviceScanCallback callback;

    ReconnectAfterBootloaderTask(DeviceScanCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        this.callback.owner.reconnect();
    }
}
