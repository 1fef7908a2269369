/*
 * Wraps a scanned BluetoothDevice together with its signal strength and scan record, and copies
 * the device's address and name whenever a device is set so the getters return those stored
 * values.
 */
package com.norvavan.ble.core;

import android.bluetooth.BluetoothDevice;

/**
 * BluetoothDevice的封装类
 *
 */
public class ScannedDevice {
  private BluetoothDevice device;
  private int rssi;
  private byte[] scanRecord;
  private String address;
  private String name;

  public ScannedDevice(BluetoothDevice device, int rssi, byte[] scanRecord) {
    setDevice(device);
    this.rssi = rssi;
    this.scanRecord = scanRecord;
  }

  public BluetoothDevice getDevice() {
    return device;
  }

  public void setDevice(BluetoothDevice device) {
    this.device = device;
    // A null device leaves address and name as they were, which is null if it came from the
    // constructor; the name can also be null when the device reports none.
    if (this.device != null) {
      this.address = this.device.getAddress();
      this.name = this.device.getName();
    }
  }

  public String getAddress() {
    return this.address;
  }

  public String getName() {
    return name;
  }

  public int getRssi() {
    return rssi;
  }

  public byte[] getScanRecord() {
    return scanRecord;
  }
}
