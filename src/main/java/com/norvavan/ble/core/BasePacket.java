/*
 * Field holder for a frame made of a prefix byte, type, command id, two length bytes, a checksum
 * byte and data. Subclasses fill these fields when they build or parse a packet, and the getters
 * return the stored arrays themselves. Prefix and type start as the header magic and the response
 * type.
 */
package com.norvavan.ble.core;

import com.norvavan.ble.util.HexUtils;

public class BasePacket {

  public static final byte BYTE_ZERO = 0x00;
  public static final byte BYTE_ONE = 0x01;
  public static final byte TYPE_RESPONSE = 0x11;
  public static final byte TYPE_COMMAND = 0x12;
  public static final byte CMD_25 = 0x19;

  public static final byte HEADER_MAGIC = (byte) 0xAA;

  protected byte prefix = HEADER_MAGIC;
  protected byte type = TYPE_RESPONSE;
  protected byte commandId;
  /**
   * Two-byte encoded data length; subclasses convert it with ByteUtils and keep dataLength as the
   * decoded value.
   */
  protected byte[] lengthBytes = new byte[2];
  protected short dataLength;
  protected byte checksum;
  protected byte[] data;
  /**
   * In CommandPacket, frame is the type, command id, length and data passed through the CRC
   * helper; rawBytes is the array the packet was built or parsed from.
   */
  protected byte[] frame;
  protected byte[] rawBytes;
  /**
   * Both are taken from rawBytes or the input hex, not from frame; only CommandPacket sets
   * hexSegments.
   */
  protected String hexString;
  protected String[] hexSegments;

  /**
   * @return prefix
   */
  public byte getPrefix() {
    return prefix;
  }

  /**
   * @return type
   */
  public byte getType() {
    return type;
  }

  /**
   * @param commandId command_id
   */
  public void setCommandId(byte commandId) {
    this.commandId = commandId;
  }

  /**
   * @return commandId
   */
  public byte getCommandId() {
    return commandId;
  }

  /**
   * @return 2字节的数据
   */
  public byte[] getLengthBytes() {
    return lengthBytes;
  }

  /**
   * @return byteArray类型的数据段
   */
  public byte[] getData() {
    return data;
  }

  public String getDataHex() {
    return HexUtils.bytesToHex(data);
  }

  public byte[] getFrame() {
    return frame;
  }

  public byte[] getRawBytes() {
    return rawBytes;
  }

  /**
   * @return rawbyte 生成的hex值
   */
  public String getHexString() {
    return hexString;
  }

  public String[] getHexSegments() {
    return hexSegments;
  }

  public byte getChecksum() {
    return checksum;
  }
}
