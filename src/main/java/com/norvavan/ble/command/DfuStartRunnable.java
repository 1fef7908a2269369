/*
 * Delayed task that starts the DFU service with the prepared initiator. It stores the returned
 * controller on the firmware request and hands that controller to the caller's onStart.
 */
package com.norvavan.ble.command;

import com.norvavan.ble.dfu.DfuService;
import com.norvavan.ble.util.BleLog;

import no.nordicsemi.android.dfu.DfuServiceInitiator;

class DfuStartRunnable implements Runnable {

    final DfuModeEntryCallback entryCallback;
    final DfuServiceInitiator initiator;

    DfuStartRunnable(DfuModeEntryCallback entryCallback, DfuServiceInitiator initiator) {
        this.entryCallback = entryCallback;
        this.initiator = initiator;
    }

    @Override
    public void run() {

        BleLog.error("dfu", "bootloader模式开始更新");
        // Storing the controller before onStart lets DfuProgressListener2 forward it and later
        // abort it.
        entryCallback.firmwareRequest.dfuController = initiator.start(entryCallback.firmwareRequest.context, DfuService.class);
        entryCallback.callback.onStart(entryCallback.firmwareRequest.dfuController);
    }
}
