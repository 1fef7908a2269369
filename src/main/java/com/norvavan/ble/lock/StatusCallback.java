/*
 * Second step of LockDevice.bindKey: once the secret-key request succeeds, its data hex is XORed
 * with lock.command through xorLongHex and sent with the stored key in a SetAlarmPasswordRequest,
 * whose result goes straight to the caller's callback. Failures and Bluetooth-off are passed on
 * unchanged, and onNotFound keeps the base default of true.
 */
package com.norvavan.ble.lock;

import com.norvavan.ble.command.SetAlarmPasswordRequest;
import com.norvavan.ble.core.ParsedPacket;
import com.norvavan.ble.util.TextUtils2;

class StatusCallback extends OperationCallback {

    final LockDevice lock;
    final String key;
    final OperationCallback callback;

    StatusCallback(LockDevice lock, String key, OperationCallback callback) {
        this.lock = lock;
        this.key = key;
        this.callback = callback;
    }

    @Override
    public void onSuccess(ParsedPacket resp) {
        new SetAlarmPasswordRequest(lock.address, key,
                TextUtils2.xorLongHex(resp.getDataHex(), lock.command), callback).execute();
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
