/*
 * Delivers one CommandResponse to the owner's listener when run. The listener is read at run time,
 * and if it is null then the result is dropped.
 */
package com.norvavan.ble.connect;

import com.norvavan.ble.model.CommandResponse;

class ResultNotifier implements Runnable {
    final BleWrapper owner;
    final CommandResponse result;

    ResultNotifier(BleWrapper owner, CommandResponse result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public void run() {
        if (this.owner.listener != null)
            this.owner.listener.onResponse(this.result);
    }
}
