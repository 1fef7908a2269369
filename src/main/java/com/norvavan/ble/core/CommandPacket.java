/*
 * Builds an outgoing packet either from raw bytes laid out as prefix, type, command id, two length
 * bytes and data, or from a type flag, a command id and data. Each constructor that sets data, and
 * each setter, calls buildFrame. buildFrame rewrites the length bytes from data.length and
 * recomputes frame from type, command id, length and data, which keeps those fields consistent
 * with each other.
 */
package com.norvavan.ble.core;

import com.norvavan.ble.util.ArrayUtils;
import com.norvavan.ble.util.ByteUtils;
import com.norvavan.ble.util.HexUtils;
import com.norvavan.ble.util.TextUtils2;

/**
 * 单帧数据包
 *
 */
public class CommandPacket extends BasePacket {
  public CommandPacket() {
  }

  public CommandPacket(String hexCommandBytes) {
    this(HexUtils.hexToBytes(hexCommandBytes));
  }

  public CommandPacket(byte[] commandBytes) {
    this.rawBytes = commandBytes;
    // Byte 0 is not read, so prefix keeps its default value instead of taking the input's first
    // byte.
    this.type = commandBytes[1];
    this.commandId = commandBytes[2];
    this.lengthBytes = new byte[] { commandBytes[3], commandBytes[4] };
    this.dataLength = ByteUtils.readShort(lengthBytes, 0);
    // The input must hold 5 bytes plus the decoded length; with a length of 3, bytes 5 to 7 are
    // copied, and a shorter array makes arraycopy throw.
    this.data = new byte[dataLength];
    System.arraycopy(commandBytes, 5, data, 0, data.length);

    buildFrame();
  }

  public CommandPacket(byte commandId, byte[] data) {
    // The two-argument form always builds a response-type packet.
    this(true, commandId, data);
  }

  public CommandPacket(boolean isResponse, byte commandId, byte[] data) {
    if (isResponse) {
      this.type = TYPE_RESPONSE;
    } else {
      this.type = TYPE_COMMAND;
    }

    this.commandId = commandId;
    this.data = data;

    buildFrame();
  }

  private void buildFrame() {
    // The length field always follows data.length, replacing any length read from the input; 3
    // data bytes give a dataLength of 3.
    ByteUtils.writeShort(lengthBytes, (short) data.length, 0);
    dataLength = ByteUtils.readShort(lengthBytes, 0);
    // The frame covers only type, command id, length and data, so setPrefix rebuilds it without
    // changing its contents.
    byte[] header = new byte[] { type, commandId };
    byte[] headerAndData = ArrayUtils.concatAllBytes(header, lengthBytes, data);
    frame = TextUtils2.crc16Bytes(headerAndData);
    // Setters never change rawBytes, so hexString keeps showing the bytes given to the byte-array
    // constructor.
    hexString = HexUtils.bytesToHex(rawBytes);
    hexSegments = TextUtils2.splitIntoChunks(hexString);
  }

  public void setPrefix(byte prefix) {
    this.prefix = prefix;

    buildFrame();
  }

  public void setType(byte type) {
    this.type = type;

    buildFrame();
  }

  @Override
  public void setCommandId(byte commandId) {
    this.commandId = commandId;

    buildFrame();
  }

  public void setData(byte[] data) {
    this.data = data;

    buildFrame();
  }
}
