/*
 * Second step of LockDevice.setNotify: once the secret-key request succeeds, its data hex is XORed
 * with lock.command through xorLongHex. It is then sent with the enabled flag and the old and new
 * values in a SetPasswordExtRequest, whose result goes straight to the caller's callback. Failures
 * and Bluetooth-off are passed on unchanged, and onNotFound keeps the base default of true.
 */
package com.norvavan.ble.lock;

import com.norvavan.ble.command.SetPasswordExtRequest;
import com.norvavan.ble.core.ParsedPacket;
import com.norvavan.ble.util.TextUtils2;

class UpdateCallback extends OperationCallback {

    final LockDevice lock;
    final boolean enabled;
    final String password;
    final String newPassword;
    final OperationCallback callback;

    UpdateCallback(LockDevice lock, boolean enabled, String password, String newPassword,
                   OperationCallback callback) {
        this.lock = lock;
        this.enabled = enabled;
        this.password = password;
        this.newPassword = newPassword;
        this.callback = callback;
    }

    @Override
    public void onSuccess(ParsedPacket resp) {
        new SetPasswordExtRequest(lock.address, enabled, password, newPassword,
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
