/*
 * Resends the wrapper's pending command from segment 0 after GattStateCallback.onServicesReady.
 * With nothing pending, for example after a timeout cleared it, it does nothing.
 */
package com.norvavan.ble.connect;

class RetryCommandTask
        implements Runnable {
    final GattStateCallback callback;

    RetryCommandTask(GattStateCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (this.callback.wrapper.pendingCommand != null)
            BleWrapper.sendSegments(this.callback.wrapper, this.callback.wrapper.pendingCommand.getHexSegments(), 0);
    }
}
