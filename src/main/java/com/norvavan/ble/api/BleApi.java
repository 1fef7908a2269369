/*
 * Static facade over a single shared BleClient: initialize creates the client on its first call
 * and runs init on every call, and each other method forwards to that client. Commands given as
 * hex strings are built into CommandPacket objects before sending. The enabled flag is stored and
 * returned here, but no method in this class checks it.
 */
package com.norvavan.ble.api;

import android.content.Context;
import android.util.Log;

import com.norvavan.ble.callback.DataCallback;
import com.norvavan.ble.callback.ScanCallback;
import com.norvavan.ble.api.connect.BleClient;
import com.norvavan.ble.core.CommandPacket;

public class BleApi {

  private static final String TAG = "BleAPI";
  private static boolean enabled = true;
  private static BleClient client = null;

  public static boolean isEnabled() {
    return enabled;
  }

  public static void setEnabled(boolean enabled) {
    BleApi.enabled = enabled;
  }

  protected BleApi() {
  }

  public static void initialize(Context context) {
    // Repeated calls keep the first client and the Context it was given, but init still runs on
    // every call.
    if (client == null) {
      client = new BleClient(context);
    }
    client.init();
  }

  /**
   * Every forwarding method needs initialize to have run first, because client starts as null.
   */
  public static void sendCommand(String packetName) {
    client.sendCommand(packetName);
  }

  public static void sendCommandWithCallback(String packetName, final DataCallback dataCallback) {
    // The two -1 values go to BleClient unchanged as timeout and retry delay; how they are read is
    // up to the client.
    sendCommandWithTimeout(packetName, dataCallback, -1, -1);
  }

  public static void sendCommandWithTimeout(String packetName, final DataCallback dataCallback,
      long timeoutInMill, long delayBetweenRetries) {
    CommandPacket requestPacket;
    try {
      requestPacket = new CommandPacket(packetName);
      client.sendCommand(requestPacket, dataCallback, timeoutInMill, delayBetweenRetries);
    } catch (Exception e) {
      Log.e(TAG, e.getMessage());
      client.sendCommand(null, dataCallback);
    }
  }

  public static void connect() {
    client.connect();
  }

  public static void startScan(ScanCallback scanCallback) {
    // Passes -1 as the timeout, the same way sendCommandWithCallback does for commands.
    client.startScan(-1, scanCallback);
  }

  public static void startScanWithTimeout(long timeoutInMills, ScanCallback scanCallback) {
    client.startScan(timeoutInMills, scanCallback);
  }

  public static void stopScan() {
    client.stopScan();
  }

  public static void disconnect() {
    client.disconnect();
  }

  public static BleClient getClient() {
    return client;
  }
}
