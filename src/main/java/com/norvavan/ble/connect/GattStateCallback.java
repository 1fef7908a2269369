/*
 * Turns GATT connection outcomes into wrapper state and follow-up tasks on the wrapper's handler.
 * Each callback first runs the base behaviour, then cancels connectTimeoutTask and clears
 * cleanupTask. When services are ready, any pending command is resent. A disconnect or a failed
 * connection drops the pending command, reports an error for sentCommand and calls reconnect() 100
 * ms later.
 */
package com.norvavan.ble.connect;

import com.norvavan.ble.R;
import com.norvavan.ble.callback.ConnectionCallback;
import com.norvavan.ble.model.ErrorResult;

class GattStateCallback extends ConnectionCallback {
    final BleWrapper wrapper;

    GattStateCallback(BleWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void onServicesReady() {
        super.onServicesReady();
        this.wrapper.cleanupTask = null;
        this.wrapper.handler.removeCallbacks(this.wrapper.connectTimeoutTask);
        // 300 ms later RetryCommandTask resends the pending command from its first segment, if one
        // is still pending by then.
        this.wrapper.handler.postDelayed(new RetryCommandTask(this), 300L);
        // The contains check keeps each address in connectedAddresses only once across reconnects.
        if (!this.wrapper.connectedAddresses.contains(this.wrapper.targetAddress)) {
            this.wrapper.connectedAddresses.add(this.wrapper.targetAddress);
        }
    }

    @Override
    public void onDisconnected() {
        super.onDisconnected();
        this.wrapper.handler.removeCallbacks(this.wrapper.connectTimeoutTask);
        this.wrapper.cleanupTask = null;
        this.wrapper.pendingCommand = null;
        // -31 is StatusCodes.DISCONNECTED. sentCommand may be null here, and ErrorResult then
        // reports -1 for getType and getCategory.
        BleWrapper.notifyError(this.wrapper, new ErrorResult(this.wrapper.sentCommand, -31,
                this.wrapper.context.getString(R.string.ble_disconnect)));
        this.wrapper.handler.postDelayed(new ReconnectOnDisconnectTask(this), 100L);
    }

    @Override
    public void onConnectFailed() {
        super.onConnectFailed();
        this.wrapper.handler.removeCallbacks(this.wrapper.connectTimeoutTask);
        this.wrapper.cleanupTask = null;
        this.wrapper.pendingCommand = null;
        // -32 is StatusCodes.CONNECT_FAILED.
        BleWrapper.notifyError(this.wrapper, new ErrorResult(this.wrapper.sentCommand, -32,
                this.wrapper.context.getString(R.string.ble_connect_error)));
        this.wrapper.handler.postDelayed(new ReconnectOnErrorTask(this), 100L);
    }
}
