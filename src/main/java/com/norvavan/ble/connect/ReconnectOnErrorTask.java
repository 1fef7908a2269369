/*
 * Calls reconnect() on the wrapper. GattStateCallback.onConnectFailed posts it 100 ms after a
 * failed connection.
 */
package com.norvavan.ble.connect;

class ReconnectOnErrorTask
        implements Runnable {
    final GattStateCallback callback;

    ReconnectOnErrorTask(GattStateCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        this.callback.wrapper.reconnect();
    }
}
