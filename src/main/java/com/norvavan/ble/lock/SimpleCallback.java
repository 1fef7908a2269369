/*
 * Second step of LockDevice.pairDevice: once the secret-key request succeeds, its data hex is
 * XORed with lock.command and sent alone in a DeviceValidateRequest, whose result goes straight to
 * the caller's callback. Failures and Bluetooth-off are passed on unchanged.
 */
package com.norvavan.ble.lock;

import com.norvavan.ble.command.DeviceValidateRequest;
import com.norvavan.ble.core.ParsedPacket;
import com.norvavan.ble.util.TextUtils2;

class SimpleCallback extends OperationCallback {

    final LockDevice lock;
    final OperationCallback callback;

    SimpleCallback(LockDevice lock, OperationCallback callback) {
        this.lock = lock;
        this.callback = callback;
    }

    @Override
    public void onSuccess(ParsedPacket resp) {
        new DeviceValidateRequest(lock.address,
                TextUtils2.xorLongHex(resp.getDataHex(), lock.command),
                callback).execute();
    }

    @Override
    public void onFailed(int failureCode, String message) {
        callback.onFailed(failureCode, message);
    }

    @Override
    public void bluetoothNoOpen() {
        callback.bluetoothNoOpen();
    }
}
