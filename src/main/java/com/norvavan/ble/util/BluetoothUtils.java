/*
 * Answers two device checks from the system Bluetooth service. Both return false when there is no
 * BluetoothManager or no adapter, so callers need no null checks.
 */
package com.norvavan.ble.util;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;

public class BluetoothUtils {
    public static boolean isBleSupported(Context context) {
        BluetoothAdapter adapter;
        // "bluetooth" is the value of Context.BLUETOOTH_SERVICE.
        BluetoothManager manager = (BluetoothManager) context.getSystemService("bluetooth");
        boolean bleSupported;

        if (manager == null) {
            bleSupported = false;
        } else {
            adapter = manager.getAdapter();
            if (adapter == null) {
                bleSupported = false;
            } else {
                // Having an adapter is not enough; the package manager must also list the
                // Bluetooth LE feature.
                bleSupported = context.getPackageManager().hasSystemFeature(android.content.pm.PackageManager.FEATURE_BLUETOOTH_LE);
            }
        }
        return bleSupported;
    }

    public static boolean isBluetoothEnabled(Context context) {
        BluetoothAdapter adapter;
        BluetoothManager manager = (BluetoothManager) context.getSystemService("bluetooth");
        boolean isEnabled;

        if (manager == null) {
            isEnabled = false;
        } else {
            adapter = manager.getAdapter();
            if (adapter == null) {
                isEnabled = false;
            } else {
                // Reflects the adapter's current power state, so the result can change when
                // Bluetooth is switched on or off.
                isEnabled = adapter.isEnabled();
            }
        }

        return isEnabled;
    }
}
