/*
 * Relays DFU progress events to the caller's DfuCallback, forwarding most of them unchanged. The
 * three terminal events (completed, aborted, error) first unregister this listener from the
 * request's context and clear the request's progressListener. On error the running DFU controller
 * is also aborted. onStart forwards the controller stored on the request, not its argument.
 */
package com.norvavan.ble.command;

import com.norvavan.ble.core.ParsedPacket;
import com.norvavan.ble.lock.DfuCallback;

import no.nordicsemi.android.dfu.DfuServiceController;
import no.nordicsemi.android.dfu.DfuServiceListenerHelper;

class DfuProgressListener2 extends DfuCallback {

    final UpdateFirmwareRequest firmwareRequest;
    final DfuCallback callback;

    DfuProgressListener2(UpdateFirmwareRequest firmwareRequest, DfuCallback callback) {

        this.firmwareRequest = firmwareRequest;
        this.callback = callback;

    }

    @Override
    public void onSuccess(ParsedPacket parsedPacket) {
        callback.onSuccess(parsedPacket);
    }

    @Override
    public void bluetoothNoOpen() {

        // Bluetooth being off is reported as an error with no address, codes -1 and -1 and a null
        // message.
        callback.onError(null, -1, -1, null);
    }

    @Override
    public void onStart(DfuServiceController controller) {
        // Passes firmwareRequest.dfuController, which DfuStartRunnable sets, instead of the
        // controller argument.
        callback.onStart(firmwareRequest.dfuController);
    }

    @Override
    public void onDeviceConnecting(String deviceAddress) {
        callback.onDeviceConnecting(deviceAddress);
    }

    @Override
    public void onDeviceConnected(String deviceAddress) {
        callback.onDeviceConnected(deviceAddress);
    }

    @Override
    public void onDfuProcessStarting(String deviceAddress) {
        callback.onDfuProcessStarting(deviceAddress);
    }

    @Override
    public void onDfuProcessStarted(String deviceAddress) {
        callback.onDfuProcessStarted(deviceAddress);
    }

    @Override
    public void onEnablingDfuMode(String deviceAddress) {
        callback.onEnablingDfuMode(deviceAddress);
    }

    @Override
    public void onProgressChanged(String deviceAddress, int percent,
                                  float speed, float avgSpeed,
                                  int currentPart, int partsTotal) {
        // All six progress values, percent included, are passed through unchanged.
        callback.onProgressChanged(deviceAddress, percent, speed, avgSpeed, currentPart, partsTotal);

    }

    @Override
    public void onFirmwareValidating(String deviceAddress) {
        callback.onFirmwareValidating(deviceAddress );
    }

    @Override
    public void onDeviceDisconnecting(String deviceAddress) {
        callback.onDeviceDisconnecting(deviceAddress);
    }

    @Override
    public void onDeviceDisconnected(String deviceAddress) {
        callback.onDeviceDisconnected(deviceAddress);
    }

    @Override
    public void onDfuCompleted(String deviceAddress) {

        // firmwareRequest.progressListener is this object when startDfuUpdate registered it, so
        // this removes it before reporting completion.
        DfuServiceListenerHelper.unregisterProgressListener(firmwareRequest.context, firmwareRequest.progressListener);
        firmwareRequest.progressListener = null;
        callback.onDfuCompleted(deviceAddress);
    }

    @Override
    public void onDfuAborted(String deviceAddress) {
        DfuServiceListenerHelper.unregisterProgressListener(firmwareRequest.context, firmwareRequest.progressListener);
        firmwareRequest.progressListener = null;
        callback.onDfuAborted(deviceAddress);
    }

    @Override
    public void onError(String deviceAddress, int error, int errorType, String message) {

        // Same cleanup as completion and abort, followed by stopping the transfer through the
        // controller created in DfuStartRunnable.
        DfuServiceListenerHelper.unregisterProgressListener(firmwareRequest.context, firmwareRequest.progressListener);
        firmwareRequest.progressListener = null;

        // 停止更新
        firmwareRequest.dfuController.abort();
        callback.onError(deviceAddress, error, errorType, message);
    }

}
