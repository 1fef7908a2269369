/*
 * Connection state listener with four hooks; each logs a fixed message by default, at info level
 * for the two service states and at error level for disconnect and failed connection, and
 * subclasses override the ones they need.
 */
package com.norvavan.ble.callback;

import com.norvavan.ble.util.BleLog;

/**
 * 根据蓝牙连接状态，回调
 */
public abstract class ConnectionCallback {
  /**
   * 蓝牙连接中...
   */
  public void onServicesDiscovering() {
    BleLog.info("蓝牙连接中...连接成功，准备获取服务，不可执行指令");
  }

  /**
   * 蓝牙连接成功
   */
  public void onServicesReady() {
    BleLog.info("蓝牙连接成功，已获得服务，可以执行指令");
  }

  /**
   * 连接->断开
   */
  public void onDisconnected() {
    BleLog.error("蓝牙连接断开 连接->断开");
  }

  /**
   * 蓝牙连接失败
   */
  public void onConnectFailed() {
    BleLog.error("蓝牙连接失败 未连接上");
  }
}
