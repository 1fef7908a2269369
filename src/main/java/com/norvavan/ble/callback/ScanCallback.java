/*
 * Scan listener: subclasses must handle scan start and each found device, which also comes with
 * the full device list, and the update and finish hooks do nothing by default.
 */
package com.norvavan.ble.callback;

import com.norvavan.ble.core.ScannedDevice;

import java.util.List;

/**
 * 蓝牙扫描回调
 */
public abstract class ScanCallback {

  public abstract void onScanStart();

  public abstract void onDeviceFound(ScannedDevice device, List<ScannedDevice> totalDevices);

  public void onScanUpdate(List<ScannedDevice> totalDevices) {
  }

  public void onScanFinished(List<ScannedDevice> totalDevices) {
  }
}
