package com.norvavan.ble.dfu;

import android.app.Activity;

import no.nordicsemi.android.dfu.DfuBaseService;

/**
 * The service UpdateFirmwareRequest starts for a firmware update; the Nordic library does the
 * transfer. It must be declared in the manifest.
 */
public class DfuService extends DfuBaseService {

    /**
     * The update is started with notifications disabled, so no screen is opened from one.
     */
    @Override
    protected Class<? extends Activity> getNotificationTarget() {
        return null;
    }
}
