/*
 * Listener for command replies: by default it allows retries and ignores no packet, and subclasses
 * must handle received packets and error results.
 */
package com.norvavan.ble.callback;

import com.norvavan.ble.model.CommandResponse;
import com.norvavan.ble.model.ErrorResult;

/**
 * 写数据回调
 */
public abstract class DataCallback {

  public boolean shouldRetry() {
    return true;
  }

  public boolean shouldIgnore(CommandResponse packet) {
    return false;
  }

  public abstract void onPacketReceived(CommandResponse packet);

  public abstract void onDataReceived(ErrorResult errorResult);
}
