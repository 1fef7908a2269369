/*
 * Bridges the upgrade command to the DFU stage. A successful reply, or failure code -71, is
 * reported to the DfuCallback as success and then triggers startDfuUpdate. Any other failure goes
 * straight to onFailed.
 */
package com.norvavan.ble.command;

import com.norvavan.ble.core.ParsedPacket;
import com.norvavan.ble.lock.DfuCallback;
import com.norvavan.ble.lock.OperationCallback;

class UpdateFirmwareCallback extends OperationCallback {

    final UpdateFirmwareRequest firmwareRequest;
    final DfuCallback callback;
    UpdateFirmwareCallback(UpdateFirmwareRequest firmwareRequest, DfuCallback callback){
        this.firmwareRequest = firmwareRequest;
        this.callback = callback;

    }

    @Override
    public void onSuccess(ParsedPacket parsedPacket) {
        callback.onSuccess(parsedPacket);
        firmwareRequest.startDfuUpdate(callback);

    }

    @Override
    public void onFailed(int failCode, String failReason) {
        if (failCode == -71){
            // Failure -71 is handled like success, but with a null packet.
            callback.onSuccess(null);
            firmwareRequest.startDfuUpdate(callback);
        }else {

            callback.onFailed(failCode, failReason);

        }
    }

    @Override
    public void bluetoothNoOpen() {
        // Bluetooth being off is reported as failure code 0 with a null reason.
        callback.onFailed(0, null);

    }
}
