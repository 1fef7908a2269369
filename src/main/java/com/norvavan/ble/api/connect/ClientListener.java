package com.norvavan.ble.api.connect;

import com.norvavan.ble.callback.DataCallback;
import com.norvavan.ble.model.CommandResponse;
import com.norvavan.ble.model.ErrorResult;
import com.norvavan.ble.model.base.StatusCodes;

/**
 * Passes the engine's events to the current command's DataCallback.
 */
class ClientListener implements com.norvavan.ble.connect.BleWrapper.Listener {
    final BleClient client;

    ClientListener(BleClient client) {
        this.client = client;
    }

    @Override
    public boolean isConnected() {
        return client.wrapper.isConnected();
    }

    /**
     * An answer the request calls intermediate (shouldIgnore: enrolment steps, card waiting) is
     * delivered as not valid and keeps the command open; any other one ends it.
     */
    @Override
    public void onResponse(CommandResponse response) {
        DataCallback callback = client.dataCallback;
        if (callback == null) {
            return;
        }
        if (response.getStatus() == StatusCodes.SUCCESS && response.getPayload() != null) {
            boolean more = callback.shouldIgnore(response);
            response.getPayload().setValid(!more);
            client.wrapper.onAnswer(response.getType(), more);
        }
        callback.onPacketReceived(response);
    }

    /**
     * A lock not found in time is searched for again while the request wants it (onNotFound).
     */
    @Override
    public void onError(ErrorResult result) {
        DataCallback callback = client.dataCallback;
        if (callback == null) {
            return;
        }
        if (result.getStatus() == StatusCodes.CONNECT_TIMEOUT && callback.shouldRetry()) {
            client.wrapper.retry();
            return;
        }
        callback.onDataReceived(result);
    }
}
