/*
 * Final stage of the open-by-phone flow; it reaches the lock and the caller's callback through its
 * AuthCallback. On success it stops scanning, reports to the caller, marks the lock busy and
 * schedules FlagResetTask. On failure it reports to the caller and then stops scanning.
 */
package com.norvavan.ble.lock;

import android.os.Handler;

import com.norvavan.ble.api.BleApi;
import com.norvavan.ble.core.ParsedPacket;

class TimedFlagCallback extends OperationCallback {

    final AuthCallback parent;

    TimedFlagCallback(AuthCallback parent) {
        this.parent = parent;
    }

    @Override
    public boolean onNotFound() {
        return parent.callback.onNotFound();
    }

    @Override
    public void onSuccess(ParsedPacket resp) {
        BleApi.getClient().stopScan();
        parent.callback.onSuccess(resp);
        // The device stays marked busy for ten seconds after a successful open.
        parent.lock.busy = true;
        // new Handler() binds to the calling thread's Looper, so onSuccess must run on a thread
        // that has one.
        new Handler().postDelayed(new FlagResetTask(this), 10000L);
    }
    @Override
    public void onFailed(int failureCode, String message) {
        parent.callback.onFailed(failureCode, message);
        BleApi.getClient().stopScan();
    }

    @Override
    public void bluetoothNoOpen() {
        parent.callback.bluetoothNoOpen();
    }
}
