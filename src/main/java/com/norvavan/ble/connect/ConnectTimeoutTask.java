/*
 * Handles a connection that took too long. It stops scanning and drops the pending command,
 * reports -41 (StatusCodes.CONNECT_TIMEOUT) only when a command had been sent, then retries.
 */
package com.norvavan.ble.connect;

import com.norvavan.ble.R;
import com.norvavan.ble.model.ErrorResult;

class ConnectTimeoutTask
        implements Runnable {
    final BleWrapper wrapper;

    ConnectTimeoutTask(BleWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void run() {
        this.wrapper.stopScan();
        this.wrapper.pendingCommand = null;
        if (this.wrapper.sentCommand != null) {
            BleWrapper.notifyError(this.wrapper, new ErrorResult(this.wrapper.sentCommand, -41, this.wrapper.context.getString(R.string.ble_connect_timeout)));
        }
        // ReconnectAfterTimeoutTask reaches the wrapper through this task and calls reconnect()
        // 200 ms later.
        this.wrapper.handler.postDelayed(new ReconnectAfterTimeoutTask(this), 200L);
    }
}
