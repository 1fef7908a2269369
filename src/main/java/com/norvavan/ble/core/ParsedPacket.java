/*
 * Parses a received frame laid out as prefix, type, command id, two length bytes, a checksum byte
 * and payload. update appends more bytes and reparses the whole buffer each time. parse reports
 * whether a full payload was extracted, but the constructors discard that result, so callers check
 * isComplete.
 */
package com.norvavan.ble.core;

import com.norvavan.ble.util.ArrayUtils;
import com.norvavan.ble.util.ByteUtils;
import com.norvavan.ble.util.HexUtils;

public class ParsedPacket extends BasePacket {

  private boolean valid = true;

  public ParsedPacket() {
  }

  public ParsedPacket(String hexCommandBytes) {
    this.rawBytes = HexUtils.hexToBytes(hexCommandBytes);
    this.hexString = hexCommandBytes;
    parse(rawBytes);
  }

  public ParsedPacket(byte[] commandBytes) {
    this.rawBytes = commandBytes;
    this.hexString = HexUtils.bytesToHex(commandBytes);
    parse(rawBytes);
  }

  private boolean parse(byte[] responseBytes) {
    // Fewer than 6 bytes cannot hold the header, so every field keeps its earlier value and data
    // may stay null.
    if (responseBytes == null || responseBytes.length < 6) {
      return false;
    }
    this.prefix = responseBytes[0];
    this.type = responseBytes[1];
    this.commandId = responseBytes[2];
    this.lengthBytes = new byte[] { responseBytes[3], responseBytes[4] };
    this.checksum = responseBytes[5];
    this.dataLength = ByteUtils.readShort(lengthBytes, 0);
    if (dataLength < 1) {
      this.data = new byte[0];
      return false;
    }
    // The payload gets dataLength - 1 bytes starting at index 6; a length of 4 gives 3 payload
    // bytes, and a length below 1 leaves an empty payload and reports failure.
    this.data = new byte[dataLength - 1];

    // The array is sized before this check, so an incomplete packet keeps a zero-filled data array
    // of the final size; with a length of 4, at least 11 raw bytes are needed.
    if (isComplete()) {
      System.arraycopy(this.rawBytes, 6, data, 0, dataLength - 1);
    } else {
      return false;
    }

    return true;
  }

  /**
   * @return 判断数据包是否完整(并不判断包是否正确)
   */
  public boolean isComplete() {
    // check if all bytes have arrived
    return 5 + dataLength + 2 <= rawBytes.length;
  }

  /**
   * Appends to the stored raw bytes and parses again from the start; hexString is not updated and
   * still shows the constructor's input.
   */
  public boolean update(byte[] appendBytes) {
    this.rawBytes = ArrayUtils.concatBytes(this.rawBytes, appendBytes);
    return parse(this.rawBytes);
  }

  /**
   * valid starts as true and changes only through setValid; parsing never sets it.
   */
  public boolean isValid() {
    return valid;
  }

  public void setValid(boolean valid) {
    this.valid = valid;
  }
}
