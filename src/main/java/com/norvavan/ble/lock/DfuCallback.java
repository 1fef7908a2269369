/*
 * Base class for firmware-update callers. It adds the Nordic DFU progress-listener events to
 * OperationCallback, gives empty handlers for two of those events, and leaves onStart, which
 * receives a DfuServiceController, abstract.
 */
package com.norvavan.ble.lock;

import no.nordicsemi.android.dfu.DfuProgressListener;
import no.nordicsemi.android.dfu.DfuServiceController;

public abstract class DfuCallback extends OperationCallback implements DfuProgressListener {

    @Override
    public void onEnablingDfuMode(String address) {
    }

    @Override
    public void onFirmwareValidating(String address) {
    }

    public abstract void onStart(DfuServiceController controller);
}
