/*
 * Runs the second step of an open-by-phone. When the secret-key request sent by
 * LockDevice.dispatch succeeds, it XORs the returned data hex with lock.command and sends
 * OpenLockByPhoneRequest with the password. The answer goes through a TimedFlagCallback, which
 * reports to the caller's callback kept here.
 */
package com.norvavan.ble.lock;

import com.norvavan.ble.api.BleApi;
import com.norvavan.ble.command.OpenLockByPhoneRequest;
import com.norvavan.ble.core.ParsedPacket;
import com.norvavan.ble.util.TextUtils2;

class AuthCallback extends OperationCallback {

    final LockDevice lock;
    final String password;
    final OperationCallback callback;

    AuthCallback(LockDevice lock, OperationCallback callback, String password) {
        this.lock = lock;
        this.callback = callback;
        this.password = password;
    }

    @Override
    public boolean onNotFound() {
        return callback.onNotFound();
    }

    @Override
    public void onSuccess(ParsedPacket resp) {
        new OpenLockByPhoneRequest(lock.address, lock.command, password,
                TextUtils2.xorLongHex(resp.getDataHex(), lock.command), new TimedFlagCallback(this)).execute();
    }
    /**
     * Scanning is stopped before the caller hears of the failure.
     */
    @Override
    public void onFailed(int failureCode, String message) {
        BleApi.getClient().stopScan();
        callback.onFailed(failureCode, message);
    }

    @Override
    public void bluetoothNoOpen() {
        callback.bluetoothNoOpen();
    }
}
