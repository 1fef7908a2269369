package com.norvavan.ble.api.connect;

import android.content.Context;
import android.text.TextUtils;

import com.norvavan.ble.R;
import com.norvavan.ble.callback.DataCallback;
import com.norvavan.ble.callback.ScanCallback;
import com.norvavan.ble.connect.BleWrapper;
import com.norvavan.ble.core.CommandPacket;
import com.norvavan.ble.model.ErrorResult;
import com.norvavan.ble.model.base.StatusCodes;
import com.norvavan.ble.util.BluetoothUtils;

/**
 * The shared client behind BleApi: one command at a time, to the lock at the address set last.
 * Results reach the command's DataCallback: errors through onDataReceived (status 0 = written),
 * the lock's answers through onPacketReceived.
 */
public class BleClient {

    /**
     * Used for the -1 that BleApi passes: time to find and connect to the lock, and time the lock
     * may stay silent before its (next) answer.
     */
    static final long CONNECT_TIMEOUT = 10000L;
    static final long REPLY_TIMEOUT = 5000L;

    private final Context context;
    BleWrapper wrapper;
    DataCallback dataCallback;
    private String deviceAddress;

    public BleClient(Context context) {
        Context application = context.getApplicationContext();
        this.context = application != null ? application : context;
    }

    /**
     * Creates the engine once; later calls keep it.
     */
    public void init() {
        if (wrapper == null) {
            wrapper = new BleWrapper(context, new ClientListener(this));
        }
    }

    public void setDeviceAddress(String deviceAddress) {
        this.deviceAddress = deviceAddress;
    }

    public boolean isBluetoothEnabled() {
        return BluetoothUtils.isBluetoothEnabled(context);
    }

    public void sendCommand(String hexCommand) {
        sendCommand(new CommandPacket(hexCommand), null);
    }

    public void sendCommand(CommandPacket packet, DataCallback callback) {
        sendCommand(packet, callback, -1, -1);
    }

    /**
     * timeoutInMill bounds finding and connecting to the lock (-41); delayBetweenRetries bounds
     * the wait for each answer of the lock (-43), so enrolment passes a long one. A new command
     * takes over from the previous one.
     */
    public void sendCommand(CommandPacket packet, DataCallback callback, long timeoutInMill, long delayBetweenRetries) {
        if (packet == null) {
            if (callback != null) {
                callback.onDataReceived(new ErrorResult(StatusCodes.ERROR_SEND, context.getString(R.string.device_cmd_null)));
            }
            return;
        }
        if (TextUtils.isEmpty(deviceAddress)) {
            // Same code as BaseRequest's missing-address check.
            if (callback != null) {
                callback.onDataReceived(new ErrorResult(packet, -7, context.getString(R.string.device_address_null)));
            }
            return;
        }
        dataCallback = callback;
        wrapper.send(deviceAddress, packet,
                timeoutInMill > 0 ? timeoutInMill : CONNECT_TIMEOUT,
                delayBetweenRetries > 0 ? delayBetweenRetries : REPLY_TIMEOUT);
    }

    /**
     * Called when an exchange ends: the link stays open briefly for a follow-up command, such as
     * the second step after a key request, and is then dropped.
     */
    public void connect() {
        wrapper.releaseWhenIdle();
    }

    public void startScan(long timeoutInMills, ScanCallback scanCallback) {
        wrapper.startScan(timeoutInMills, scanCallback);
    }

    public void stopScan() {
        wrapper.stopScan();
    }

    /**
     * Drops the current command without a report and closes the link.
     */
    public void disconnect() {
        dataCallback = null;
        wrapper.disconnect();
    }

    public void disconnectAll() {
        dataCallback = null;
        wrapper.disconnectAll();
    }
}
