/*
 * Second step of LockDevice.addCard: once the secret-key request succeeds, its data hex is XORed
 * with lock.command through xorLongHex and sent with the stored key and index in an
 * AddPhoneTypedRequest, whose result goes straight to the caller's callback. Failures and
 * Bluetooth-off are passed on unchanged, and onNotFound keeps the base default of true.
 */
package com.norvavan.ble.lock;

import com.norvavan.ble.command.AddPhoneTypedRequest;
import com.norvavan.ble.core.ParsedPacket;
import com.norvavan.ble.util.TextUtils2;

class IndexCallback extends OperationCallback {

    final LockDevice lock;
    final String key;
    final int index;
    final OperationCallback callback;

    IndexCallback(LockDevice lock, String key, int index, OperationCallback callback) {
        this.lock = lock;
        this.key = key;
        this.index = index;
        this.callback = callback;
    }

    @Override
    public void onSuccess(ParsedPacket resp) {
        new AddPhoneTypedRequest(lock.address, key, index,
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
