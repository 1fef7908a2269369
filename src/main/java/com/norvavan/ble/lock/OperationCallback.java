/*
 * Result handler for lock requests: subclasses must implement onSuccess and bluetoothNoOpen,
 * failures are ignored unless overridden, and onNotFound returns true by default.
 */
package com.norvavan.ble.lock;

import com.norvavan.ble.core.ParsedPacket;

public abstract class OperationCallback<T extends ParsedPacket> {

    public abstract void onSuccess(T r);

    public void onFailed(int failureCode, String message) {
    }

    public boolean onNotFound() {
        return true;
    }

    public abstract void bluetoothNoOpen();
}
