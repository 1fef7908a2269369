/*
 * Stops scanning when the wrapper's listener reports that it is not connected; with no listener
 * set it does nothing.
 */
package com.norvavan.ble.connect;

class ConnectionCheckTask
        implements Runnable {
    final BleWrapper wrapper;

    ConnectionCheckTask(BleWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void run() {
        if (this.wrapper.listener != null)
            if (!this.wrapper.listener.isConnected())
                this.wrapper.stopScan();
    }
}
