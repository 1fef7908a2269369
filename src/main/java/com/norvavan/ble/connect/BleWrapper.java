package com.norvavan.ble.connect;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.norvavan.ble.R;
import com.norvavan.ble.callback.ConnectionCallback;
import com.norvavan.ble.callback.ScanCallback;
import com.norvavan.ble.core.BasePacket;
import com.norvavan.ble.core.CommandPacket;
import com.norvavan.ble.core.ScannedDevice;
import com.norvavan.ble.model.CommandResponse;
import com.norvavan.ble.model.ErrorResult;
import com.norvavan.ble.model.base.StatusCodes;
import com.norvavan.ble.util.ArrayUtils;
import com.norvavan.ble.util.BleLog;
import com.norvavan.ble.util.ByteUtils;
import com.norvavan.ble.util.HexUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * The GATT engine: scans for the lock, connects, writes a command in 20-byte segments and turns
 * the lock's notifications back into frames. One link at a time. Every Bluetooth event is moved to
 * the main thread, so all fields are touched there only.
 */
public class BleWrapper {
    private static final String TAG = "BleWrapper";

    /**
     * Nordic UART service of the lock: commands are written to RX, answers arrive as TX
     * notifications.
     */
    static final UUID SERVICE_UUID = UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e");
    static final UUID WRITE_UUID = UUID.fromString("6e400002-b5a3-f393-e0a9-e50e24dcca9e");
    static final UUID NOTIFY_UUID = UUID.fromString("6e400003-b5a3-f393-e0a9-e50e24dcca9e");
    static final UUID CCCD_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    static final int STATE_IDLE = 0;
    static final int STATE_CONNECTING = 1;
    static final int STATE_READY = 2;

    /**
     * Time one segment write may take, and how long a link stays open after an exchange.
     */
    static final long SEND_TIMEOUT = 3000L;
    static final long IDLE_TIMEOUT = 3000L;

    /**
     * What the client hears: answers of the lock, and errors (status 0 = command fully written).
     */
    public interface Listener {
        boolean isConnected();

        void onResponse(CommandResponse response);

        void onError(ErrorResult result);
    }

    final Context context;
    final Handler handler;
    Listener listener;

    BluetoothGatt gatt;
    BluetoothGattCallback gattCallback = new GattCallback();
    final ConnectionCallback stateCallback = new GattStateCallback(this);
    BluetoothDevice bluetoothDevice;
    BluetoothGattCharacteristic writeCharacteristic;
    String targetAddress;
    final List<String> connectedAddresses = new ArrayList<>();
    int connectionState = STATE_IDLE;

    /**
     * sentCommand is the command being handled, kept for error reports; pendingCommand is the same
     * command until it is answered, fails or times out.
     */
    CommandPacket pendingCommand;
    CommandPacket sentCommand;
    CommandCallback commandCallback;
    IdleCleanupTask cleanupTask;
    long connectTimeout;
    long replyTimeout;

    final Runnable scanTimeoutTask = new ConnectionCheckTask(this);
    final Runnable connectTimeoutTask = new ConnectTimeoutTask(this);
    final Runnable sendTimeoutTask = new CommandSendTimeoutTask(this);
    final Runnable notifyTimeoutTask = new CommandNotifyTimeoutTask(this);

    private ScanCallback scanCallback;
    private List<ScannedDevice> scannedDevices = new ArrayList<>();
    private final BluetoothAdapter.LeScanCallback leScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(final BluetoothDevice device, final int rssi, final byte[] scanRecord) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    onDeviceScanned(new ScannedDevice(device, rssi, scanRecord));
                }
            });
        }
    };
    private byte[] received = new byte[0];

    public BleWrapper(Context context, Listener listener) {
        this.context = context;
        this.listener = listener;
        this.handler = new Handler(Looper.getMainLooper());
    }

    public boolean isConnected() {
        return connectionState == STATE_READY;
    }

    /**
     * Sends over the open link to address, or finds and connects to the lock first. A lock not
     * found within connectTimeout gives -41; an answer not coming within replyTimeout gives -43.
     */
    public void send(String address, CommandPacket packet, long connectTimeout, long replyTimeout) {
        if (cleanupTask != null) {
            cleanupTask.cancel();
            cleanupTask = null;
        }
        handler.removeCallbacks(notifyTimeoutTask);
        this.connectTimeout = connectTimeout;
        this.replyTimeout = replyTimeout;
        this.sentCommand = packet;
        this.pendingCommand = packet;
        if (isConnected() && gatt != null && address.equals(targetAddress)) {
            sendSegments(this, packet.getHexSegments(), 0);
            return;
        }
        if (gatt != null) {
            gatt.disconnect();
        }
        targetAddress = address;
        reconnect();
    }

    /**
     * Keeps the command of the last connect timeout for another search (the request wants one).
     */
    public void retry() {
        pendingCommand = sentCommand;
    }

    /**
     * The client's verdict on an answer to the pending command: more answers follow (enrolment
     * steps, the reply timer restarts) or the exchange is over.
     */
    public void onAnswer(byte commandId, boolean more) {
        if (pendingCommand == null || pendingCommand.getCommandId() != commandId) {
            return;
        }
        handler.removeCallbacks(notifyTimeoutTask);
        if (more) {
            handler.postDelayed(notifyTimeoutTask, replyTimeout);
        } else {
            pendingCommand = null;
        }
    }

    /**
     * The exchange is over: the link stays for a follow-up command and is dropped after
     * IDLE_TIMEOUT.
     */
    public void releaseWhenIdle() {
        if (cleanupTask != null) {
            cleanupTask.cancel();
        }
        cleanupTask = new IdleCleanupTask(this);
        handler.postDelayed(cleanupTask, IDLE_TIMEOUT);
    }

    /**
     * Starts a search for the lock at targetAddress when a command waits for it; DeviceScanCallback
     * connects once it is seen.
     */
    void reconnect() {
        if (pendingCommand == null || targetAddress == null) {
            return;
        }
        release();
        connectionState = STATE_CONNECTING;
        handler.postDelayed(connectTimeoutTask, connectTimeout);
        startScan(connectTimeout, new DeviceScanCallback(this, targetAddress));
    }

    /**
     * Closes the link and stops every timer of the current command.
     */
    void release() {
        handler.removeCallbacks(connectTimeoutTask);
        handler.removeCallbacks(sendTimeoutTask);
        handler.removeCallbacks(notifyTimeoutTask);
        if (cleanupTask != null) {
            cleanupTask.cancel();
            cleanupTask = null;
        }
        if (gatt != null) {
            gatt.close();
            gatt = null;
        }
        writeCharacteristic = null;
        received = new byte[0];
        connectionState = STATE_IDLE;
    }

    /**
     * Drops the current command without a report and closes the link; a search for the lock
     * stops too.
     */
    public void disconnect() {
        pendingCommand = null;
        if (scanCallback instanceof DeviceScanCallback) {
            stopScan();
        }
        if (gatt != null) {
            gatt.disconnect();
        }
        release();
    }

    public void disconnectAll() {
        disconnect();
        connectedAddresses.clear();
    }

    /**
     * One scan at a time: a running one finishes first. A timeout of 0 or less scans until
     * stopScan.
     */
    public void startScan(long timeout, ScanCallback callback) {
        stopScan();
        scanCallback = callback;
        scannedDevices = new ArrayList<>();
        callback.onScanStart();
        BluetoothAdapter adapter = getAdapter();
        if (adapter == null || !adapter.startLeScan(leScanCallback)) {
            BleLog.error(TAG, "scan not started");
            stopScan();
            return;
        }
        if (timeout > 0) {
            handler.postDelayed(scanTimeoutTask, timeout);
        }
    }

    public void stopScan() {
        handler.removeCallbacks(scanTimeoutTask);
        ScanCallback callback = scanCallback;
        if (callback == null) {
            return;
        }
        scanCallback = null;
        BluetoothAdapter adapter = getAdapter();
        if (adapter != null) {
            adapter.stopLeScan(leScanCallback);
        }
        callback.onScanFinished(scannedDevices);
    }

    private void onDeviceScanned(ScannedDevice device) {
        ScanCallback callback = scanCallback;
        if (callback == null || device.getAddress() == null) {
            return;
        }
        for (ScannedDevice known : scannedDevices) {
            if (device.getAddress().equals(known.getAddress())) {
                callback.onScanUpdate(scannedDevices);
                return;
            }
        }
        scannedDevices.add(device);
        callback.onDeviceFound(device, scannedDevices);
    }

    private BluetoothAdapter getAdapter() {
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        return manager == null ? null : manager.getAdapter();
    }

    /**
     * Writes segment index; its write result (or SEND_TIMEOUT) moves on to the next one.
     */
    static void sendSegments(BleWrapper w, String[] segments, int index) {
        w.commandCallback = new SequenceCommandCallback(w, index, segments);
        w.handler.removeCallbacks(w.sendTimeoutTask);
        if (segments == null || !w.write(HexUtils.hexToBytes(segments[index]))) {
            // A write the stack refuses counts as not sent.
            w.commandCallback.onFailure(StatusCodes.COMMAND_TIMEOUT, w.context.getString(R.string.ble_command_send_timeout));
            return;
        }
        w.handler.postDelayed(w.sendTimeoutTask, SEND_TIMEOUT);
    }

    /**
     * Status 0 means the whole command is written: a command that expects an answer now waits up
     * to replyTimeout, one that does not (type 0x12) is done.
     */
    static void notifyError(BleWrapper w, ErrorResult result) {
        if (result.getStatus() == StatusCodes.SUCCESS && w.pendingCommand != null) {
            if (w.pendingCommand.getType() == BasePacket.TYPE_RESPONSE) {
                w.handler.postDelayed(w.notifyTimeoutTask, w.replyTimeout);
            } else {
                w.pendingCommand = null;
            }
        }
        if (w.listener != null) {
            w.listener.onError(result);
        }
    }

    /**
     * Delivered at once on the main thread, so an answer reaches the listener before a later
     * disconnect does.
     */
    static void notifyResponse(BleWrapper w, CommandResponse response) {
        ResultNotifier notifier = new ResultNotifier(w, response);
        if (Looper.myLooper() == w.handler.getLooper()) {
            notifier.run();
        } else {
            w.handler.post(notifier);
        }
    }

    private boolean write(byte[] value) {
        if (gatt == null || writeCharacteristic == null) {
            return false;
        }
        writeCharacteristic.setValue(value);
        writeCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
        return gatt.writeCharacteristic(writeCharacteristic);
    }

    /**
     * Joins notifications into frames: AA, type, command, 2-byte length, length bytes (status and
     * data), 2-byte CRC. Bytes before an AA are dropped.
     */
    private void onNotified(byte[] value) {
        received = ArrayUtils.concatBytes(received, value);
        while (true) {
            int start = 0;
            while (start < received.length && received[start] != BasePacket.HEADER_MAGIC) {
                start++;
            }
            received = Arrays.copyOfRange(received, start, received.length);
            if (received.length < 5) {
                return;
            }
            int size = 5 + (ByteUtils.readShort(received, 3) & 0xFFFF) + 2;
            if (received.length < size) {
                return;
            }
            byte[] frame = Arrays.copyOf(received, size);
            received = Arrays.copyOfRange(received, size, received.length);
            BleLog.info(TAG, "notify:" + HexUtils.bytesToHex(frame));
            if (pendingCommand != null && pendingCommand.getCommandId() == frame[2]) {
                handler.removeCallbacks(notifyTimeoutTask);
            }
            notifyResponse(this, new CommandResponse(frame));
        }
    }

    private void onConnectionChanged(BluetoothGatt g, int status, int newState) {
        if (g != gatt) {
            g.close();
            return;
        }
        if (newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
            stateCallback.onServicesDiscovering();
            if (!g.discoverServices()) {
                fail(g);
            }
            return;
        }
        boolean wasReady = isConnected();
        release();
        if (wasReady) {
            stateCallback.onDisconnected();
        } else {
            stateCallback.onConnectFailed();
        }
    }

    private void onServicesFound(BluetoothGatt g, int status) {
        if (g != gatt) {
            return;
        }
        BluetoothGattService service = status == BluetoothGatt.GATT_SUCCESS ? g.getService(SERVICE_UUID) : null;
        BluetoothGattCharacteristic notify = service == null ? null : service.getCharacteristic(NOTIFY_UUID);
        writeCharacteristic = service == null ? null : service.getCharacteristic(WRITE_UUID);
        if (notify == null || writeCharacteristic == null || !g.setCharacteristicNotification(notify, true)) {
            fail(g);
            return;
        }
        BluetoothGattDescriptor cccd = notify.getDescriptor(CCCD_UUID);
        if (cccd == null) {
            ready();
            return;
        }
        cccd.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        if (!g.writeDescriptor(cccd)) {
            fail(g);
        }
    }

    private void ready() {
        connectionState = STATE_READY;
        stateCallback.onServicesReady();
        // A link that came up after its command was dropped is not kept.
        if (pendingCommand == null) {
            releaseWhenIdle();
        }
    }

    private void fail(BluetoothGatt g) {
        g.disconnect();
        release();
        stateCallback.onConnectFailed();
    }

    private void onWritten(BluetoothGatt g, int status) {
        if (g != gatt) {
            return;
        }
        handler.removeCallbacks(sendTimeoutTask);
        CommandCallback callback = commandCallback;
        if (callback == null || pendingCommand == null) {
            return;
        }
        if (status == BluetoothGatt.GATT_SUCCESS) {
            callback.onSuccess();
        } else {
            callback.onFailure(StatusCodes.COMMAND_TIMEOUT, context.getString(R.string.ble_command_send_timeout));
        }
    }

    /**
     * Moves every event of the stack to the main thread.
     */
    private class GattCallback extends BluetoothGattCallback {
        @Override
        public void onConnectionStateChange(final BluetoothGatt g, final int status, final int newState) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    onConnectionChanged(g, status, newState);
                }
            });
        }

        @Override
        public void onServicesDiscovered(final BluetoothGatt g, final int status) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    onServicesFound(g, status);
                }
            });
        }

        @Override
        public void onDescriptorWrite(final BluetoothGatt g, BluetoothGattDescriptor descriptor, final int status) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (g != gatt) {
                        return;
                    }
                    if (status == BluetoothGatt.GATT_SUCCESS) {
                        ready();
                    } else {
                        fail(g);
                    }
                }
            });
        }

        @Override
        public void onCharacteristicWrite(final BluetoothGatt g, BluetoothGattCharacteristic characteristic, final int status) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    onWritten(g, status);
                }
            });
        }

        /**
         * Android 13 and later hand the value over; older versions leave it in the characteristic.
         */
        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic, byte[] value) {
            changed(g, value);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
            changed(g, characteristic.getValue());
        }

        private void changed(final BluetoothGatt g, byte[] value) {
            final byte[] copy = value == null ? new byte[0] : value.clone();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (g == gatt) {
                        onNotified(copy);
                    }
                }
            });
        }
    }
}
