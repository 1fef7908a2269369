/*
 * Calls reconnect() on the wrapper. GattStateCallback.onDisconnected posts it 100 ms after the
 * link drops.
 */
package com.norvavan.ble.connect;

class ReconnectOnDisconnectTask
        implements Runnable {
    final GattStateCallback callback;

    ReconnectOnDisconnectTask(GattStateCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        this.callback.wrapper.reconnect();
    }
}
