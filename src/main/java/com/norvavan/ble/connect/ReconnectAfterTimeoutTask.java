/*
 * Calls reconnect() on the wrapper of the ConnectTimeoutTask that posted it 200 ms earlier.
 */
package com.norvavan.ble.connect;

class ReconnectAfterTimeoutTask
        implements Runnable {
    final ConnectTimeoutTask callback;

    ReconnectAfterTimeoutTask(ConnectTimeoutTask callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        this.callback.wrapper.reconnect();
    }
}
