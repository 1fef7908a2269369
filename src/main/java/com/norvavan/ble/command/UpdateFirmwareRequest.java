/*
 * Drives a two-stage firmware update. The constructor wraps the caller's DfuCallback in
 * UpdateFirmwareCallback and sends the upgrade command (type 23, i.e. 0x17). Once that stage
 * succeeds, startDfuUpdate registers a progress listener, derives the DFU address from the device
 * address and scans for up to 8 seconds. The package-private fields are state shared with
 * DfuModeEntryCallback, DfuStartRunnable and DfuProgressListener2.
 */
package com.norvavan.ble.command;

import android.content.Context;

import com.norvavan.ble.api.BleApi;
import com.norvavan.ble.base.BaseRequest;
import com.norvavan.ble.dfu.MacAddressIncrementer;
import com.norvavan.ble.lock.DfuCallback;
import com.norvavan.ble.util.HexUtils;
import com.norvavan.ble.util.TextUtils2;

import no.nordicsemi.android.dfu.DfuServiceController;
import no.nordicsemi.android.dfu.DfuServiceListenerHelper;

public class UpdateFirmwareRequest extends BaseRequest {
    private static final String REQUEST_NAME = "UpdateFirmwareRequest";

    /**
     * 升级请求 | 命令：17（0xAA 0x12 0x17 ...）
     */
    public static final String PREFIX = HexUtils.bytesToHex(new byte[]{(byte) 0xaa, (byte) 0x12});
    public static String COMMAND = PREFIX + "170000";


    /**
     * Set by DfuStartRunnable once the service starts; null until then.
     */
    DfuServiceController dfuController;
    String firmwarePath;
    boolean compatibilityMode;
    /**
     * The currently registered listener; DfuProgressListener2 clears it on completion, abort or
     * error.
     */
    DfuCallback progressListener;
    Context context;


    public UpdateFirmwareRequest(Context context, String firmwarePath, boolean compatibilityMode, String address, DfuCallback callback) {

        this.firmwarePath = firmwarePath;
        this.context = context;
        this.compatibilityMode = compatibilityMode;
        // Address and callback go through setters rather than super(address, callback).
        setAddress(address);
        setCallback(new UpdateFirmwareCallback(this,callback));
        setCommand(TextUtils2.appendChecksum(COMMAND));
    }

    @Override
    public byte getCommandType() {
        return 23;
    }


    void startDfuUpdate(DfuCallback callback) {
        // Unregistering any previous listener first keeps two listeners from relaying the same
        // events when an update is started again.
        if (null != progressListener) {

            DfuServiceListenerHelper.unregisterProgressListener(context, progressListener);
        }
        progressListener = new DfuProgressListener2(this, callback);

        DfuServiceListenerHelper.registerProgressListener(context, progressListener);
        // The scan callback looks only for this address, the result of
        // MacAddressIncrementer.increment on the device's address.
        String dfuAddress = MacAddressIncrementer.increment(getAddress());
        BleApi.startScanWithTimeout(8000L, new DfuModeEntryCallback(this, dfuAddress,callback));
    }


}
